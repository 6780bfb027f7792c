/*
 * Appends one footer row after the items of a RecyclerBaseAdapter and binds it to the paging
 * state. Positions 0 to size-1 are items and position size is the footer. The footer is marked by
 * the negative view type -100, which keeps it apart from non-negative item types. An empty list
 * shows no footer, and item binding is forwarded through bindItem to bindDataItem.
 */
package com.tellador.customer.view.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerBaseAdapter with a footer row that tells the paging state (setLoadState): 1 loading,
 * 2 the last page was reached, 3 more pages can be loaded.
 */
public abstract class LoadMoreBaseAdapter<T> extends RecyclerBaseAdapter<T> {
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_MORE = 3;
    private static final int TYPE_FOOTER = -100;
    /**
     * Starts as STATE_MORE; any other value binds with the same text as STATE_MORE.
     */
    private int loadState = STATE_MORE;

    public LoadMoreBaseAdapter(@NonNull Context context, @NonNull List<T> items) {
        super(context, items);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer sits at position size, so only that row is rebound. With no items there is no
        // footer to refresh.
        if (!getItems().isEmpty()) notifyItemChanged(getItems().size());
    }

    @Override
    public int getItemCount() {
        int count = getItems().size();
        // Example: 10 items give 11 rows, with index 10 as the footer; 0 items give 0 rows.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItems().size() ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            // Converts 12dp to pixels using the screen density, for example 24 px at density 2.0;
            // the cast truncates any fraction.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer);
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The footer text is rebuilt on every bind from loadState. STATE_LOADING and STATE_END
        // each have their own text, and every other value gets the text for more.
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(loadState == STATE_LOADING ? "加载中..." : loadState == STATE_END ? "没有更多了" : "上拉加载更多");
            return;
        }
        // Item rows go to RecyclerBaseAdapter, which fetches the item and calls bindItem.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(ViewHolder holder, T item, int position) {
        bindDataItem(holder, item, position);
    }

    protected abstract ViewHolder createItemHolder(ViewGroup parent, int viewType);

    protected abstract void bindDataItem(ViewHolder holder, T item, int position);
}
