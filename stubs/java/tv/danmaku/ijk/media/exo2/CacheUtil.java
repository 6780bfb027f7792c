/*
 * Stand-in for the CacheUtil.cache(...) call of the video player library the app used (not served):
 * fills the cache with the range of a DataSpec through ExoPlayer's CacheWriter, reporting progress,
 * waiting for higher-priority tasks, and stopping when the cancel flag is raised.
 */
package tv.danmaku.ijk.media.exo2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {}

    /**
     * Unlike the library call, cache, cacheKeyFactory and enableEOFException are not read here,
     * since CacheWriter writes through the cache of dataSource, and priorityTaskManager is asked
     * only once before copying, not before every chunk.
     */
    public static void cache(DataSpec dataSpec, Cache cache, @Nullable CacheKeyFactory cacheKeyFactory,
            CacheDataSource dataSource, byte[] buffer, @Nullable PriorityTaskManager priorityTaskManager,
            int priority, @Nullable ProgressListener listener, @Nullable AtomicBoolean isCanceled,
            boolean enableEOFException) throws IOException, InterruptedException {
        if (isCanceled != null && isCanceled.get()) return;
        if (priorityTaskManager != null) priorityTaskManager.proceed(priority);
        CacheWriter[] writer = new CacheWriter[1];
        writer[0] = new CacheWriter(dataSource, dataSpec, buffer, (requestLength, bytesCached, newBytesCached) -> {
            if (listener != null) listener.onProgress(requestLength, bytesCached, newBytesCached);
            if (isCanceled != null && isCanceled.get()) writer[0].cancel();
        });
        try {
            writer[0].cache();
        } catch (InterruptedIOException cancelled) {
            // cancelled through isCanceled
        }
    }
}
