/*
 * Binds YouLikeResult items into grid cells of a BaseAdapter, reusing inflated cells through a tag
 * that holds their binding. Two kinds of tap are routed out by position: a tap on the count text
 * goes to OnCartClickListener, a tap on the whole cell to itemClickListener. The adapter keeps the
 * list it was given, so callers change contents through getItems and then call
 * notifyDataSetChanged.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.util.Consumer;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ItemHomeYouLikeGridBinding;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.util.CollectionUtils;

import java.util.List;

/**
 * "You may like" product grid showing image, price, special label and cart count, with separate
 * callbacks for cart taps and cell taps.
 */
public class HomeYouLikeGridAdapter extends BaseAdapter {

    /**
     * Set by the constructor and replaceable through setCartListener; while null, cart taps do
     * nothing.
     */
    private OnCartClickListener cartListener;

    private Context context;
    /**
     * Held by reference, so changes to the caller's list show on the next redraw.
     */
    private List<YouLikeResult> items;

    /**
     * Receives the position of a tapped cell; null means cell taps are ignored.
     */
    public Consumer<Integer> itemClickListener;


    /**
     * The view argument is not passed on; listeners only get the position.
     */
    private void notifyCartClick(int position, View view) {
        if (cartListener != null) {
            cartListener.onCartAdd(position);
        }
    }

    private void notifyItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.accept(position);
        }
    }

    public HomeYouLikeGridAdapter(Context context, List<YouLikeResult> items, OnCartClickListener listener) {
        this.context = context;
        this.items = items;
        this.cartListener = listener;
    }

    public List<YouLikeResult> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // Throws if items is null, since no check is made here, unlike in getItem.
        return items.size();
    }

    @Override
    public YouLikeResult getItem(int i) {
        if (CollectionUtils.isNotEmptyCollection(items)) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // All cells share id 0; listeners identify cells by position instead.
        return 0;
    }

    public void setCartListener(OnCartClickListener cartListener) {
        this.cartListener = cartListener;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        YouLikeViewHolder vh;
        // A recycled view without a holder tag is inflated anew, just like a null one.
        if (view == null || view.getTag() == null) {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_home_you_like_grid, null);
            vh = new YouLikeViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (YouLikeViewHolder) view.getTag();
        }

        // getItem returns null only for an empty list, and getView is not asked for a position in
        // an empty list, so item is not null here.
        YouLikeResult item = getItem(index);
        String url = item.img;
        if (!TextUtils.isEmpty(url)) {
            // Every bind sets the image, either loaded or the default, so a reused cell never
            // keeps the previous item's picture.
            ImageLoaderProxy.INSTANCE.loadImage(vh.binding.youLikeImg, url);
        } else {
            vh.binding.youLikeImg.setImageResource(R.mipmap.default_image_load);
        }
        int dateCount = item.cartCount;
        // The cart badge is INVISIBLE rather than GONE, so the cell layout keeps the same size
        // whether or not a count is shown.
        if (dateCount > 0) {
            vh.binding.addCartCountTv.setText(String.valueOf(dateCount));
            vh.binding.addCartCountTv.setVisibility(View.VISIBLE);
        } else {
            vh.binding.addCartCountTv.setVisibility(View.INVISIBLE);
        }

        // Same object that getItem returned above.
        YouLikeResult youLikeResult = items.get(index);
        vh.binding.youLikeNameTv.setText(youLikeResult.name);
        vh.binding.gridPriceTv.setText(String.valueOf(youLikeResult.price));
        if (!TextUtils.isEmpty(youLikeResult.specialName)) {
            vh.binding.gridSpecialTv.setText(youLikeResult.specialName);
            vh.binding.gridSpecialTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, as with the cart badge.
            vh.binding.gridSpecialTv.setVisibility(View.INVISIBLE);
        }
        // number and cartCount are separate fields: number goes on the tappable count text,
        // cartCount on the badge.
        vh.binding.gridCountTv.setText(String.valueOf(youLikeResult.number));
        // Index is captured on every bind so reused cells report their current position.
        vh.binding.gridCountTv.setOnClickListener(v -> notifyCartClick(index, v));
        view.setOnClickListener(v -> notifyItemClick(index, v));
        return view;
    }

    /**
     * Holds the binding made once per inflated cell, bound on the cell root.
     */
    static class YouLikeViewHolder {
        ItemHomeYouLikeGridBinding binding;

        public YouLikeViewHolder(View view) {
            binding = ItemHomeYouLikeGridBinding.bind(view);
        }
    }

    /**
     * Receives only the position; the item is found through getItems().
     */
    public interface OnCartClickListener {
        void onCartAdd(int position);
    }
}
