/*
 * Stand-in for GSYVideoPlayer's exo2 module ExoSourceManager (not served): builds ExoPlayer media
 * sources for a URL or a local path, with the request headers, an optional disk cache shared per
 * folder, looping and the media id the callers give.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ExoSourceManager {
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    private static final int TIMEOUT_MS = 8000;
    private static final Map<String, Cache> CACHES = new HashMap<>();
    @Nullable private static ExoMediaSourceInterceptListener interceptListener;

    private final Context context;
    @Nullable private final Map<String, String> headers;

    private ExoSourceManager(Context context, @Nullable Map<String, String> headers) {
        this.context = context.getApplicationContext();
        this.headers = headers;
    }

    public static ExoSourceManager newInstance(Context context, @Nullable Map<String, String> headers) {
        return new ExoSourceManager(context, headers);
    }

    public static void setExoMediaSourceInterceptListener(@Nullable ExoMediaSourceInterceptListener listener) {
        interceptListener = listener;
    }

    /** The one disk cache of [cacheDir] (SimpleCache allows one per folder), or null without a folder. */
    @Nullable
    public static synchronized Cache getCacheSingleInstance(Context context, @Nullable File cacheDir) {
        if (cacheDir == null) return null;
        String key = cacheDir.getAbsolutePath();
        Cache cache = CACHES.get(key);
        if (cache == null) {
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                    new ExoDatabaseProvider(context.getApplicationContext()));
            CACHES.put(key, cache);
        }
        return cache;
    }

    public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
            @Nullable File cacheDir, @Nullable String overrideExtension) {
        return buildMediaSource(dataSource, preview, cacheEnable, isLooping, cacheDir, overrideExtension).build();
    }

    public Builder buildMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
            @Nullable File cacheDir, @Nullable String overrideExtension) {
        return new Builder().alignExoSourceManager(this).mapHeadData(headers).dataSource(dataSource)
                .preview(preview).setEnableCache(cacheEnable).isLooping(isLooping).cacheDir(cacheDir)
                .overrideExtension(overrideExtension);
    }

    private DataSource.Factory dataSourceFactory(String url, boolean cacheEnable, @Nullable File cacheDir,
            @Nullable Map<String, String> requestHeaders) {
        boolean hasHeaders = requestHeaders != null && !requestHeaders.isEmpty();
        String userAgent = Util.getUserAgent(context, "ExoSourceManager");
        HttpDataSource.Factory http = interceptListener == null ? null
                : interceptListener.getHttpDataSourceFactory(userAgent, null, TIMEOUT_MS, TIMEOUT_MS, hasHeaders);
        if (http == null) {
            http = new DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                    .setConnectTimeoutMs(TIMEOUT_MS).setReadTimeoutMs(TIMEOUT_MS)
                    .setAllowCrossProtocolRedirects(true);
        }
        if (hasHeaders) http.setDefaultRequestProperties(requestHeaders);
        DataSource.Factory upstream = new DefaultDataSourceFactory(context, http);
        String scheme = Uri.parse(url).getScheme();
        boolean remote = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        Cache cache = cacheEnable && remote ? getCacheSingleInstance(context, cacheDir) : null;
        if (cache == null) return upstream;
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /** The parts of one media source, set one by one; build() makes it. */
    public static class Builder {
        @Nullable private ExoSourceManager manager;
        @Nullable private Map<String, String> headers;
        private String dataSource = "";
        private boolean preview;
        private boolean cacheEnable;
        private boolean looping;
        @Nullable private File cacheDir;
        @Nullable private String overrideExtension;
        @Nullable private String mediaItemId;

        public Builder alignExoSourceManager(ExoSourceManager manager) { this.manager = manager; return this; }
        public Builder mapHeadData(@Nullable Map<String, String> headers) { this.headers = headers; return this; }
        public Builder dataSource(String dataSource) { this.dataSource = dataSource; return this; }
        public Builder preview(boolean preview) { this.preview = preview; return this; }
        public Builder setEnableCache(boolean cacheEnable) { this.cacheEnable = cacheEnable; return this; }
        public Builder isLooping(boolean looping) { this.looping = looping; return this; }
        public Builder cacheDir(@Nullable File cacheDir) { this.cacheDir = cacheDir; return this; }
        public Builder overrideExtension(@Nullable String overrideExtension) { this.overrideExtension = overrideExtension; return this; }
        /** The media id the player reports for this source; the URL when none is given. */
        public Builder setMediaItemId(@Nullable String mediaItemId) { this.mediaItemId = mediaItemId; return this; }

        public MediaSource build() {
            if (interceptListener != null) {
                MediaSource own = interceptListener.getMediaSource(dataSource, preview, cacheEnable, looping, cacheDir);
                if (own != null) return own;
            }
            ExoSourceManager m = manager != null ? manager
                    : newInstance(com.ixsatix.bclient.stores.enhance.AppContextHolder.getContext(), headers);
            MediaItem item = new MediaItem.Builder().setUri(dataSource)
                    .setMediaId(mediaItemId != null ? mediaItemId : dataSource).build();
            // Every source is progressive here, whatever the URL or overrideExtension says,
            // whereas the library's manager infers the content type from the URL or the override
            // and builds DASH, HLS or SmoothStreaming sources for those types.
            MediaSource source = new ProgressiveMediaSource.Factory(
                    m.dataSourceFactory(dataSource, cacheEnable, cacheDir, headers)).createMediaSource(item);
            return looping ? new LoopingMediaSource(source) : source;
        }
    }
}
