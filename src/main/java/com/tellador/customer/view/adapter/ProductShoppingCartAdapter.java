/*
 * Binds shopping-cart entries into rows that show product image, name, parameter text and
 * quantity, with minus and plus buttons. Tapping a button never changes the entry itself: it
 * passes the entry's id and the proposed new quantity (current one less or one more) to the
 * registered OnCartChangeListener, which decides whether to apply it. With no listener set, the
 * buttons do nothing.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.view.adapter.base.ListBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ProductShoppingCartAdapter extends ListBaseAdapter<ShoppingCartResult> {

    public ProductShoppingCartAdapter(@NonNull Context context, @NonNull List<ShoppingCartResult> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_product_shopping_cart, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ShoppingCartResult item, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.item_product_shopping_cart_img);
        TextView explainTextView = (TextView) holder.findView(R.id.item_product_shopping_cart_parameter);
        // The product may be null; the image and parameter views are then left as the recycled row
        // last showed them, while the name is set to an empty string below.
        ProductResult productResult = item.getProduct();
        if (productResult != null) {
            ImageLoaderProxy.INSTANCE.loadImage(imageView, productResult.getImg());
            explainTextView.setText(productResult.parameter);
            // INVISIBLE, unlike GONE, keeps the view's space, so rows with and without parameter
            // text keep the same layout.
            if (TextUtils.isEmpty(productResult.parameter)) {
                explainTextView.setVisibility(View.INVISIBLE);
            } else {
                explainTextView.setVisibility(View.VISIBLE);
            }
        }

        ((TextView) holder.findView(R.id.item_product_shopping_cart_name)).setText(productResult != null ? productResult.name : "");
        ((TextView) holder.findView(R.id.item_product_shopping_cart_number)).setText(String.valueOf(item.getNumber()));
        ((ImageView) holder.findView(R.id.item_product_shopping_cart_sub)).setOnClickListener(v -> onSubClick(item, v));
        ((ImageView) holder.findView(R.id.item_product_shopping_cart_add)).setOnClickListener(v -> onAddClick(item, v));
    }

    /**
     * Sends a target quantity, not a change: an entry with number 1 reports 0. No lower bound is
     * checked here, so handling zero or below is up to the listener.
     */
    private void onSubClick(ShoppingCartResult shoppingCartResult, View view) {
        if (listener != null) {
            listener.onNumberDecrease(shoppingCartResult.getId(), shoppingCartResult.getNumber() - 1);
        }
    }

    /**
     * An entry with number 3 reports 4; no upper limit is applied here.
     */
    private void onAddClick(ShoppingCartResult shoppingCartResult, View view) {
        if (listener != null) {
            listener.onNumberIncrease(shoppingCartResult.getId(), shoppingCartResult.getNumber() + 1);
        }
    }


    /**
     * Holds a single listener: each call to setListener replaces the previous one, and null turns
     * the buttons off.
     */
    private OnCartChangeListener listener;

    public void setListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the cart entry id and the quantity it should end up with.
     */
    public interface OnCartChangeListener {

        void onNumberDecrease(int id, int number);

        void onNumberIncrease(int id, int number);
    }
}
