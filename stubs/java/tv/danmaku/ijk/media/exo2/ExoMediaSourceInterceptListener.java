/*
 * Stand-in for GSYVideoPlayer's exo2 module (not served): lets the app replace the media source or
 * the HTTP data source factory that ExoSourceManager builds.
 */
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;

public interface ExoMediaSourceInterceptListener {
    /** A media source of its own for this URL, or null for the one ExoSourceManager builds. */
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir);

    HttpDataSource.BaseFactory getHttpDataSourceFactory(String userAgent, TransferListener listener,
            int connectTimeoutMillis, int readTimeoutMillis, boolean mapHeadData);
}
