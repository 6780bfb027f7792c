/*
 * Keeps final references to the prompt row's service text, status, price, product image, time and
 * title, stored once by the protected constructor. ItemOrderListPromptBindingImpl fills them.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_order_list_prompt (a promoted order row of SimplePromtOrderFragment).
 */
public abstract class ItemOrderListPromptBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView callServiceView;

  @NonNull
  public final android.widget.TextView orderStatusTextTv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productImgIv;

  @NonNull
  public final android.widget.TextView timeTv;

  @NonNull
  public final android.widget.TextView titleTv;


  /**
   * Parameters follow the field order rather than the order of the views in the layout, so the
   * subclass has to pick each array slot by name. Five are TextViews, so a mismatch would still
   * compile.
   */
  protected ItemOrderListPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView callServiceView,
      android.widget.TextView orderStatusTextTv,
      android.widget.TextView priceTv,
      android.widget.ImageView productImgIv,
      android.widget.TextView timeTv,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callServiceView = callServiceView;
    this.orderStatusTextTv = orderStatusTextTv;
    this.priceTv = priceTv;
    this.productImgIv = productImgIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }
}
