/*
 * Abstract data-binding base for a product-selection layout holding a title, an image, two price
 * rows with their labels, plain View dividers and backgrounds, a RecyclerView list, a total text
 * and a submit text. A generated subclass passes in the views it maps. The constructor stores them
 * after handing the component, root and field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutFlaotSelectProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView doller1Label;

  @NonNull
  public final TextView doller2Label;

  /**
   * Typed only as View, so callers can change its visibility or background but must cast to reach
   * anything more specific; innerBg, labelDivider and topDivider are typed the same way.
   */
  @NonNull
  public final View emptyLayout;

  @NonNull
  public final ImageView imageLoadIv;

  @NonNull
  public final View innerBg;

  @NonNull
  public final View labelDivider;

  @NonNull
  public final TextView price1Tv;

  @NonNull
  public final TextView price2Tv;

  @NonNull
  public final TextView productTotalInfoLayout;

  @NonNull
  public final RecyclerView selectProductList;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topDivider;

  protected LayoutFlaotSelectProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView doller1Label, TextView doller2Label, View emptyLayout,
      ImageView imageLoadIv, View innerBg, View labelDivider, TextView price1Tv, TextView price2Tv,
      TextView productTotalInfoLayout, RecyclerView selectProductList, TextView submitButton,
      TextView titleTv, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doller1Label = doller1Label;
    this.doller2Label = doller2Label;
    this.emptyLayout = emptyLayout;
    this.imageLoadIv = imageLoadIv;
    this.innerBg = innerBg;
    this.labelDivider = labelDivider;
    this.price1Tv = price1Tv;
    this.price2Tv = price2Tv;
    this.productTotalInfoLayout = productTotalInfoLayout;
    this.selectProductList = selectProductList;
    this.submitButton = submitButton;
    this.titleTv = titleTv;
    this.topDivider = topDivider;
  }
}
