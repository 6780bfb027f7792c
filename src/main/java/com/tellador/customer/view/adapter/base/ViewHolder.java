/*
 * Caches view lookups by id in a SparseArray, so findViewById runs once per id per row. putTag can
 * place any view into that cache. getView is another name for findView.
 */
package com.tellador.customer.view.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder shared by the adapters of the app: looks views up once per row and keeps them, and can
 * carry a binding of the row (containerView).
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    /** The binding (or other object) a row keeps for its views. */
    public Object containerView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // Misses are not cached, so an id absent from the row is searched for again on each
            // call.
            if (view != null) views.put(id, view);
        }
        // Unchecked cast: the caller's T must match the found view, or a ClassCastException
        // surfaces where the result is used.
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    /** Keeps a value for the row: a view becomes what findView(id) returns, anything else the item view's tag. */
    public void putTag(int id, Object value) {
        if (value instanceof View) {
            views.put(id, (View) value);
        } else {
            // setTag(int, Object) requires an application resource id as the key; the framework
            // throws IllegalArgumentException for other ids.
            itemView.setTag(id, value);
        }
    }

    public View getItemView() {
        return itemView;
    }
}
