/*
 * Records whether the list moved downward, then checks the last visible row when scrolling stops.
 * Only LinearLayoutManager, including its subclass GridLayoutManager, is handled. Other managers
 * never trigger onLoadMore.
 */
package com.tellador.customer.view.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a list scrolled down has come to rest with its last row in view.
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private boolean scrolledDown;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolling does not clear the flag; only the check at rest does.
        if (dy > 0) scrolledDown = true;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrolledDown) return;
        scrolledDown = false;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Compared with getItemCount() - 1, so a footer row such as LoadMoreBaseAdapter's counts
        // as the last row.
        if (lm instanceof LinearLayoutManager && adapter != null
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
