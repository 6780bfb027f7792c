/*
 * Shows YouLikeResult entries in the same item_hot_classic card used for hot-classic products,
 * reading the item's public fields directly. onCreateViewHolder inflates the card and sets its
 * width to itemWidth. bindItem fills the image, title, sold count, price and cart badge. Only the
 * cart icon is clickable: it reports the holder's current position to itemClickListener, and the
 * card itself has no click action. The constructor is protected and passes null for both base
 * arguments.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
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
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

public class HotYourLikeAdapter extends RecyclerBaseAdapter<YouLikeResult> {
    /**
     * Pixel width given to each newly created card. It defaults to 0, so a value should be
     * assigned before holders are created.
     */
    public int itemWidth;

    public Consumer<Integer> itemClickListener;

    private void onItemClick(ViewHolder holder, View v) {
        // The position is read when the click happens, so it reflects any earlier insertions or
        // removals. It is -1 if the holder was unbound.
        this.itemClickListener.accept(holder.getBindingAdapterPosition());
    }

    protected HotYourLikeAdapter() {
        super(null, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindItem(ViewHolder holder, YouLikeResult item, int position) {
        if (item == null) {
            return;
        }
        // Binding is skipped when the inflated view has no productImgIv.
        if (holder.itemView.findViewById(R.id.productImgIv) == null) {
            return;
        }
        ImageView productImgIv = (ImageView) holder.findView(R.id.productImgIv);
        TextView productTitleTv = (TextView) holder.findView(R.id.productTitleTv);
        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        TextView soldCountLabelV = (TextView) holder.findView(R.id.soldCountLabelV);
        ImageView addToCartIv = (ImageView) holder.findView(R.id.addToCartIv);
        TextView addCartCountIv = (TextView) holder.findView(R.id.addCartCountIv);

        ImageLoaderProxy.instance.loadImage(productImgIv, item.img);
        productTitleTv.setText(item.name);
        int soldCount = item.number;
        soldCountLabelV.setText(MyApplication.getInstance().getString(R.string.text_sold_count_format, soldCount));
        // The price is shown as a bare number with no currency sign, e.g. 9.9 becomes "9.9".
        priceTv.setText("" + item.price);
        int cartCount = item.cartCount;
        // Positive counts show the badge. Zero or negative hides it with INVISIBLE, which keeps
        // the card layout stable.
        if (cartCount > 0) {
            addCartCountIv.setText(String.valueOf(cartCount));
            addCartCountIv.setVisibility(View.VISIBLE);
        } else {
            addCartCountIv.setVisibility(View.INVISIBLE);
        }
        addToCartIv.setOnClickListener(null);
        // Reassigned on each bind, so a recycled holder never keeps a stale listener.
        addToCartIv.setOnClickListener(v -> onItemClick(holder, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_classic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The params exist because the view was inflated against the parent without attaching.
        view.getLayoutParams().width = itemWidth;
        ImageView productImgIv = (ImageView) holder.findView(R.id.productImgIv);
        TextView productTitleTv = (TextView) holder.findView(R.id.productTitleTv);
        TextView priceTv = (TextView) holder.findView(R.id.priceTv);
        TextView soldCountLabelV = (TextView) holder.findView(R.id.soldCountLabelV);
        ImageView addToCartIv = (ImageView) holder.findView(R.id.addToCartIv);
        return holder;
    }
}
