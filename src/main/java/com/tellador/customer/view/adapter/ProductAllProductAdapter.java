/*
 * Binds product rows with image, name, number, an optional price block and a cart badge. The add
 * button forwards the product and good ids to the ProductActionListener. Tapping the row opens
 * ProductDetailActivity directly, bypassing the listener.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.shoppingcart.ProductDetailActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import app.image.loader.ImageLoaderProxy;

public class ProductAllProductAdapter extends RecyclerBaseAdapter<ProductListResult> {

    public interface ProductActionListener {
        /**
         * Receives both the product id and the good id of the tapped row.
         */
        void onProductAddToCart(int productId, int goodId);
    }

    private ProductActionListener listener;

    public ProductAllProductAdapter(@NonNull Context context, @NonNull List<ProductListResult> arrayList) {
        super(context, arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder h, final ProductListResult t, final int position) {
        ImageView imageView = (ImageView) h.findView(R.id.item_product_all_product_img);
        ImageLoaderProxy.instance.loadImage(imageView, t.getImg());

        TextView nameView = (TextView) h.findView(R.id.item_product_all_product_name);
        nameView.setText(t.getName());

        TextView quantityView = (TextView) h.findView(R.id.item_product_all_product_number);
        // The number is shown as its plain string form, so 3 shows "3".
        quantityView.setText(String.valueOf(t.getNumber()));
        View discountInfoLL = h.findView(R.id.discountInfoLL);
        // A positive price shows the block, with the value written via String.valueOf, so 12.5
        // shows "12.5". A zero or negative price makes the block INVISIBLE, which keeps its space
        // so rows stay aligned.
        if (t.getPrice() > 0.0) {
            discountInfoLL.setVisibility(View.VISIBLE);
            TextView priceView = (TextView) h.findView(R.id.item_product_all_product_price);
            priceView.setText(String.valueOf(t.getPrice()));
        } else {
            discountInfoLL.setVisibility(View.INVISIBLE);
        }

        BGABadgeImageView quantityBtn = (BGABadgeImageView) h.findView(R.id.item_product_all_product_add);
        // The badge shows the cart count only when it is above zero, and is hidden otherwise so a
        // reused row does not keep an old count.
        if (t.getCartCount() > 0) {
            quantityBtn.showTextBadge(String.valueOf(t.getCartCount()));
        } else {
            quantityBtn.hiddenBadge();
        }
        quantityBtn.setOnClickListener(v -> onAddToCartClick(t, v));
        // Starts the detail screen with the clicked view's context and the converted product
        // result.
        h.itemView.setOnClickListener(v -> ProductDetailActivity.start(v.getContext(), t.convertToProductResult()));
    }

    /**
     * Does nothing while no listener is set.
     */
    private void onAddToCartClick(ProductListResult item, View view) {
        if (listener != null) {
            listener.onProductAddToCart(item.getId(), item.getGoodId());
        }
    }

    public void setOnProductActionListener(ProductActionListener listener) {
        this.listener = listener;
    }
}
