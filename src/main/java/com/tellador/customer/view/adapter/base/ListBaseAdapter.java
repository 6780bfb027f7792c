/*
 * Adapts a list to ListView's getView contract using the RecyclerView-style ViewHolder. Subclasses
 * implement onCreateHolder and onBindViewHolder, as with RecyclerBaseAdapter. The list is kept by
 * reference, so edits made through getItems show after notifyDataSetChanged.
 */
package com.tellador.customer.view.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * ListView adapter over a list with the same ViewHolder as the RecyclerView adapters: a row's
 * holder is made once (onCreateHolder) and kept on its view.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public ListBaseAdapter(@NonNull Context context, @NonNull List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView is taken to carry the holder tag set below.
        if (convertView == null) {
            // getItemViewType is 0 here unless a subclass overrides it together with
            // getViewTypeCount.
            holder = onCreateHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, getItem(position), position);
        return holder.itemView;
    }

    @NonNull
    public abstract ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(ViewHolder holder, T item, int position);
}
