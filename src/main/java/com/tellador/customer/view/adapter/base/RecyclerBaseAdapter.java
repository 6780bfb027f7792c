/*
 * Keeps a context and an item list, with edit methods that change the list and send the matching
 * RecyclerView notification. Edits need a mutable list, so a list that is not an ArrayList is
 * first copied into a new ArrayList. After that copy the adapter no longer shares the list with
 * the caller. onBindViewHolder maps a position to an item, or to null past the end, and hands it
 * to bindItem.
 */
package com.tellador.customer.view.adapter.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses create the holder and bind one item in bindItem.
 * The list handed in is the adapter's own (callers may add to it through getItems()).
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    private List<T> items;

    public RecyclerBaseAdapter(@NonNull Context context, @NonNull List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    /** Drops the context once the adapter is no longer shown. */
    public void detachContext() {
        // getContext returns null afterwards, so any later caller must allow for that.
        context = null;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public boolean isEmpty() {
        return getDataList().isEmpty();
    }

    public boolean isDataEmpty() {
        return isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<T> list) {
        if (list == null || list.isEmpty()) return;
        if (!(items instanceof ArrayList)) items = new ArrayList<>(items);
        int start = items.size();
        items.addAll(list);
        // The range starts at the old size: 5 items plus 3 new ones give
        // notifyItemRangeInserted(5, 3).
        notifyItemRangeInserted(start, list.size());
    }

    public void clearItems() {
        if (items.isEmpty()) return;
        // A list that is not an ArrayList is replaced by a new empty ArrayList rather than
        // cleared, so the caller's list is left unchanged.
        if (!(items instanceof ArrayList)) items = new ArrayList<>();
        items.clear();
        notifyDataSetChanged();
    }

    public void insertItems(List<T> list, int position) {
        if (list == null || list.isEmpty()) return;
        if (!(items instanceof ArrayList)) items = new ArrayList<>(items);
        // position must lie in 0..size; other values throw IndexOutOfBoundsException, whereas
        // removeItem ignores them.
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, and no notification is sent.
        if (position < 0 || position >= items.size()) return;
        if (!(items instanceof ArrayList)) items = new ArrayList<>(items);
        items.remove(position);
        notifyItemRemoved(position);
    }

    /** A slot past the list (an "add" cell a subclass counts in) is bound with a null item. */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position < items.size() ? getItem(position) : null, position);
    }

    protected abstract void bindItem(ViewHolder holder, T item, int position);
}
