/*
 * Stand-in for ExoPlayer's extension-okhttp OkHttpDataSourceFactory (not served at 2.14.x): an HTTP
 * data source factory with the user agent, transfer listener and Cache-Control the callers give.
 * It hands the requests to ExoPlayer's own DefaultHttpDataSource instead of the OkHttp call factory.
 */
package com.google.android.exoplayer2.ext.okhttp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.CacheControl;
import okhttp3.Call;

public final class OkHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    @Nullable private final String userAgent;
    @Nullable private final TransferListener listener;
    @Nullable private final CacheControl cacheControl;

    /**
     * callFactory is never kept, so the interceptors, DNS and cache of the caller's OkHttp client
     * play no part here, whereas in the extension every request goes through that client.
     */
    public OkHttpDataSourceFactory(Call.Factory callFactory, @Nullable String userAgent,
            @Nullable TransferListener listener, @Nullable CacheControl cacheControl) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.cacheControl = cacheControl;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(listener)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot());
        DefaultHttpDataSource dataSource = factory.createDataSource();
        if (cacheControl != null) {
            dataSource.setRequestProperty("Cache-Control", cacheControl.toString());
        }
        return dataSource;
    }
}
