/*
 * Keeps final references to a product row's count, price, image and title views, stored once by
 * the protected constructor. ItemProductConfirmActivityLayoutBindingImpl fills them.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_product_confirm_activity_layout (a product row of ConfirmProductActivityEt).
 */
public abstract class ItemProductConfirmActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countTv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productImgIv;

  @NonNull
  public final android.widget.TextView titleTv;


  /**
   * Three arguments are TextViews, so their order alone decides which becomes countTv, priceTv or
   * titleTv.
   */
  protected ItemProductConfirmActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView countTv,
      android.widget.TextView priceTv,
      android.widget.ImageView productImgIv,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.priceTv = priceTv;
    this.productImgIv = productImgIv;
    this.titleTv = titleTv;
  }
}
