/*
 * Shows cart entries as rows with the product's image, name and a "数量：" quantity label.
 * onCreateViewHolder inflates each row and bindItem fills it from the entry's product. If the
 * product is null, bindItem sets nothing, and the recycled row keeps whatever it last showed. The
 * rows have no click handling.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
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
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ShopPriceShoppingCartAdapter extends RecyclerBaseAdapter<ShoppingCartResult> {

    public ShopPriceShoppingCartAdapter(@NonNull Context context, @NonNull List<ShoppingCartResult> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(ViewHolder holder, ShoppingCartResult item, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.item_shop_price_shopping_cart_img);
        ProductResult productResult = item.getProduct();
        // The quantity label is also written only inside this branch, so an entry without a
        // product shows no number of its own.
        if (productResult != null) {
            ImageLoaderProxy.INSTANCE.loadImage(imageView, productResult.getImg());
            ((TextView) holder.findView(R.id.item_shop_price_shopping_cart_name)).setText(productResult.name);
            ((TextView) holder.findView(R.id.item_shop_price_shopping_cart_count)).setText("数量：" + item.getNumber());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // without adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_price_shopping_cart, parent, false);
        return new ViewHolder(view);
    }
}
