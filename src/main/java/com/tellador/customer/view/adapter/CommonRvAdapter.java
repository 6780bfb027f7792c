/*
 * Shows plain strings in the platform's single-text list row and reports the tapped position to an
 * optional consumer. Rows use the built-in simple_list_item_1 layout. bindItem writes the string
 * at the bound position into its text1 view, and a tap passes that position to itemClickConsumer
 * when it is set.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.ArrayList;

/**
 * 通用适配器
 */
public class CommonRvAdapter extends RecyclerBaseAdapter<String> {
    /**
     * When true, each newly created row has its padding set to zero on every side.
     */
    private boolean paddingEnabled = false;
    public CommonRvAdapter(@NonNull Context context, @NonNull ArrayList<String> items) {
        super(context, items);
    }

    private void clearPadding(View view){
        ViewCompat.setPaddingRelative(view, 0, 0, 0, 0);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayoutFromView(parent, android.R.layout.simple_list_item_1, parent);
        if(paddingEnabled) clearPadding(view);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(ViewHolder holder, String item, int pos) {
        // The lambda captures the position as it was at bind time; it is not looked up again when
        // the click happens.
        holder.itemView.setOnClickListener(v->onItemClick(pos, v));
        TextView textView = (TextView) holder.findView(android.R.id.text1);
        // The text comes from getItem(pos) rather than the item argument, and the null check skips
        // a row that has no text1 view.
        if(textView != null) textView.setText(getItem(pos));
    }

    /**
     * Public and read at click time; null means taps are ignored.
     */
    public Consumer<Integer> itemClickConsumer;

    private void onItemClick(int position, View view){
        if(itemClickConsumer != null){
            itemClickConsumer.accept(position);
        }
    }
}
