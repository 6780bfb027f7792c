/*
 * Shows map search results as rows, one POI per row with its title and administrative area name,
 * and passes the tapped POI to a listener. onCreateViewHolder inflates the row layout. bindItem
 * sets the texts and a click handler on the whole row each time a row is bound, so a recycled row
 * always reports the item it currently shows.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.tellador.customer.R;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

/**
 * 地图定位获取列表
 */
public class AddressMapListAdapter extends RecyclerBaseAdapter<PoiItem> {
    public AddressMapListAdapter(@NonNull Context context, @NonNull List<PoiItem> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, PoiItem item, int pos) {
        TextView textView = (TextView) holder.findView(R.id.item_address_map_list_name);
        textView.setText(item.getTitle());
        textView = (TextView) holder.findView(R.id.item_address_map_list_address);
        textView.setText(item.getAdName());
        // The handler captures this item and reads the listener only when clicked, so a listener
        // set after binding still receives taps; with none set, taps are ignored.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onPoiClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_address_map_list, parent, false);
        return new ViewHolder(view);
    }

    private OnPoiClickListener onItemClickListener;

    /**
     * Replaces any earlier listener; passing null turns off click reporting.
     */
    public void setOnItemClickListener(OnPoiClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnPoiClickListener {
        void onPoiClick(PoiItem poi);
    }
}
