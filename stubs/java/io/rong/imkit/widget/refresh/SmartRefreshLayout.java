// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

/** A frame around the list that asks for older messages when refreshed. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) { super(context); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * The header and footer views are ignored and nothing is drawn or pulled, unlike the real
     * layout.
     */
    public RefreshLayout setRefreshHeader(View header) { return this; }

    public RefreshLayout setRefreshFooter(View footer) { return this; }

    public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }

    /**
     * The load-more listener is stored but never called, and finishing a load does nothing.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; return this; }

    /** Starts a refresh as a pull would. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null) return false;
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    public boolean isRefreshing() { return refreshing; }

    @Override
    public RefreshLayout finishRefresh() { refreshing = false; return this; }

    @Override
    public RefreshLayout finishLoadMore() { return this; }
}
