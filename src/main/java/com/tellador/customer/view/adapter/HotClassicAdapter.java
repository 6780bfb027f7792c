/*
 * Shows product entries as item_hot_classic cards with two separate tap targets on each card.
 * onCreateViewHolder inflates the card, applies the shared itemWidth and, from API 23, a ripple
 * foreground. bindItem then fills the image, title, sold count, price and cart badge from a
 * ProductListResult. A tap on the cart icon reports the holder's current adapter position to
 * itemClickListener. A tap anywhere else on the card converts the item to a YouLikeResult and
 * opens ProductDetailActivity with it in a Bundle.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.util.ActivityLauncher;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.util.List;

public class HotClassicAdapter extends RecyclerBaseAdapter<ProductListResult> {
    /**
     * Width given to each newly created card. -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so
     * cards wrap their content unless a caller sets another value before holders are created.
     */
    public int itemWidth = -2;

    /**
     * Receives the adapter position of the card whose cart icon was tapped. onItemClick invokes it
     * directly on every such tap.
     */
    public Consumer<Integer> itemClickListener;

    public HotClassicAdapter(@NonNull Context context, @NonNull List<ProductListResult> data) {
        super(context, data);
    }

    private void onItemClick(ViewHolder holder, View v) {
        // The position is read at click time rather than captured at bind time, so it stays
        // correct after items shift. It is RecyclerView.NO_POSITION (-1) if the holder is no
        // longer bound.
        this.itemClickListener.accept(holder.getBindingAdapterPosition());
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindItem(ViewHolder holder, ProductListResult item, int position) {
        if (item == null) {
            return;
        }
        // Binding is skipped entirely when the holder's view has no productImgIv.
        if (holder.itemView.findViewById(R.id.productImgIv) == null) {
            return;
        }
        ImageView productImgIv = (ImageView) holder.findView(R.id.productImgIv);
        TextView productTitleTv = (TextView) holder.findView(R.id.productTitleTv);
        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        TextView soldCountLabelV = (TextView) holder.findView(R.id.soldCountLabelV);
        ImageView addToCartIv = (ImageView) holder.findView(R.id.addToCartIv);
        TextView addCartCountIv = (TextView) holder.findView(R.id.addCartCountIv);

        ImageLoaderProxy.instance.loadImage(productImgIv, item.getImg());
        productTitleTv.setText(item.getName());
        int soldCount = item.getNumber();
        // The sold count is passed as the argument of a format string resource, so the wording
        // comes from resources, e.g. count 12 fills that format with 12.
        soldCountLabelV.setText(MyApplication.getInstance().getString(R.string.text_sold_count_format, soldCount));
        // The price is prefixed with the ¥ sign, e.g. 9.9 shows as "¥9.9".
        priceTv.setText("\u00a5" + item.getPrice());
        int cartCount = item.getCartCount();
        // The badge shows only positive counts. INVISIBLE keeps its space, so the card layout does
        // not shift between items with and without a badge.
        if (cartCount > 0) {
            addCartCountIv.setText(String.valueOf(cartCount));
            addCartCountIv.setVisibility(View.VISIBLE);
        } else {
            addCartCountIv.setVisibility(View.INVISIBLE);
        }
        addToCartIv.setOnClickListener(null);
        // The listener is reassigned on every bind so a recycled holder reports through the
        // current binding.
        addToCartIv.setOnClickListener(v -> onItemClick(holder, v));
        // The card listener captures this bind's item, so it is replaced on each rebind. The
        // detail screen receives the converted model under the key "YouLikeResult", and nothing is
        // launched if the view has no context.
        holder.itemView.setOnClickListener((v) -> {
            Context context = v.getContext();
            YouLikeResult model = item.convertToThis();
            Bundle bundle = new Bundle();
            bundle.putParcelable("YouLikeResult", model);
            if (context != null) {
                ActivityLauncher.instance.startActivityWithBundle(context, ProductDetailActivity.class, bundle);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_classic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Inflating against the parent with attachToRoot false creates layout params, so they are
        // non-null here and can take itemWidth.
        view.getLayoutParams().width = itemWidth;
        ImageView productImgIv = (ImageView) holder.findView(R.id.productImgIv);
        TextView productTitleTv = (TextView) holder.findView(R.id.productTitleTv);
        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        TextView soldCountLabelV = (TextView) holder.findView(R.id.soldCountLabelV);
        ImageView addToCartIv = (ImageView) holder.findView(R.id.addToCartIv);
        // View.setForeground is available only from API 23 (M), so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.itemView.setForeground(DensityUtil.getDrawable(R.drawable.ripple_bg));
        }
        return holder;
    }
}
