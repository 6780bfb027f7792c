/*
 * Fills a paged list of shop price entries; each row shows the image, name, distance, current
 * price, score, monthly sales, a struck-through original price and counts of good and bad reviews.
 * Tapping a row hands its entry to an optional OnItemClickListener. checkItem marks the entries
 * whose id matches the given one as checked, clears every other entry, then refreshes the whole
 * list.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ShopPriceListAdapter extends LoadMoreBaseAdapter<ShopPriceListResult> {

    /**
     * Prints at most one decimal and drops a trailing zero: a score of 4.56 prints "4.6" and 4.0
     * prints "4".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("#.#");

    public ShopPriceListAdapter(@NonNull Context context, @NonNull List<ShopPriceListResult> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_price, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(ViewHolder holder, ShopPriceListResult item, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.item_shop_price_img);
        ImageLoaderProxy.INSTANCE.loadImage(imageView, item.getImg());
        ((TextView) holder.findView(R.id.item_shop_price_name)).setText(item.getName());
        ((TextView) holder.findView(R.id.item_shop_price_distance)).setText(String.valueOf(item.getDistance()));
        ((TextView) holder.findView(R.id.item_shop_price_price))
                .setText(new DecimalFormat("0.00").format(item.getNowPrice()));
        ((TextView) holder.findView(R.id.item_shop_price_score)).setText(scoreFormat.format(item.getScore()) + "分");
        ((TextView) holder.findView(R.id.item_shop_price_month_sale)).setText(String.valueOf(item.getSales_volume_month()));

        TextView originPriceTextView = (TextView) holder.findView(R.id.item_shop_price_price_origin);
        originPriceTextView.setText("¥" + new DecimalFormat("0.00").format(item.getOriginalPrice()));
        // setFlags overwrites the paint's whole flag set with only the strike-through bit.
        originPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ((TextView) holder.findView(R.id.item_shop_price_good)).setText("好评(" + item.getGoodCount() + ")");
        ((TextView) holder.findView(R.id.item_shop_price_bad)).setText("差评(" + item.getBadCount() + ")");

        // The listener field is read when the click happens, so one set after binding still
        // receives taps.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Ids are compared with ==, so every entry sharing the id is checked; if none matches, all
     * entries end up unchecked.
     */
    public void checkItem(ShopPriceListResult shopPriceListResult) {
        List<ShopPriceListResult> dataList = getItems();
        for (ShopPriceListResult result : dataList) {
            if (shopPriceListResult.getId() == result.getId()) {
                result.setChecked(true);
            } else {
                result.setChecked(false);
            }
        }
        // Refreshes every row, not just the two whose checked state changed.
        notifyDataSetChanged();
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ShopPriceListResult shopPriceListResult);
    }
}
