/*
 * Shows price options in a horizontal load-more list with single selection. Each row shows a name
 * and current price, and all its text turns the accent colour when checked. The selection is
 * stored on the ShopPriceListResult items and can change two ways: a user tap, which also notifies
 * the listener, or selectItem, which does not.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ShopPriceHorizontalListAdapter extends LoadMoreBaseAdapter<ShopPriceListResult> {

    /**
     * Receives the selected price option object.
     */
    public interface ShopPriceSelectListener {
        void onShopPriceSelected(ShopPriceListResult shopPrice);
    }

    private ShopPriceSelectListener listener;

    public ShopPriceHorizontalListAdapter(@NonNull Context context, @NonNull List<ShopPriceListResult> arrayList) {
        super(context, arrayList);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_price_horizontal, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(ViewHolder h, final ShopPriceListResult t, final int position) {
        TextView nameTextView = (TextView) h.findView(R.id.item_shop_price_horizontal_name);
        nameTextView.setText(t.getName());
        TextView moneyTextView = (TextView) h.findView(R.id.item_shop_price_horizontal_money);
        TextView priceTextView = (TextView) h.findView(R.id.item_shop_price_horizontal_price);
        // Two decimals, so 8 shows "8.00". The money view only gets its colour here, not any text.
        priceTextView.setText(new DecimalFormat("0.00").format(t.getNowPrice()));
        // All three text views switch together between the accent colour and gray, and both states
        // are written so recycled rows are fully reset.
        if (t.isChecked()) {
            nameTextView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            moneyTextView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        } else {
            nameTextView.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
            moneyTextView.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.gray_9999A5));
        }

        // A tap clears every flag, checks this item, rebinds everything, then notifies the
        // listener.
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ShopPriceListResult shopPriceListResult : getItems()) {
                    shopPriceListResult.setChecked(false);
                }
                t.setChecked(true);
                notifyDataSetChanged();
                
                if (listener != null) {
                    listener.onShopPriceSelected(t);
                }
            }
        });
    }

    /**
     * Selects by id rather than by object, so an equal-id instance from elsewhere still highlights
     * the matching row. If no id matches, every item ends up unchecked. The listener is not
     * called.
     */
    public void selectItem(ShopPriceListResult shopPrice) {
        for (ShopPriceListResult s : getItems()) {
            if (shopPrice.getId() == s.getId()) {
                s.setChecked(true);
            } else {
                s.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnShopPriceSelectedListener(ShopPriceSelectListener listener) {
        this.listener = listener;
    }
}
