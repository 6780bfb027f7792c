/*
 * Holds the eight views of a product row as public final fields, so callers reach them without
 * lookups. The abstract class is the typed face of the binding: ItemProductDetailShowBindingImpl
 * finds the views through its id-to-slot map and passes them to the constructor, which stores each
 * one once.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_product_detail_show (a product row of HotPromoteActivity).
 */
public abstract class ItemProductDetailShowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countTv;

  @NonNull
  public final android.widget.FrameLayout externalVideoLayout;

  @NonNull
  public final android.widget.TextView infoTextTv;

  @NonNull
  public final android.widget.ImageView plusImgIv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productImgIv;

  @NonNull
  public final android.widget.ImageView productMinusImgIv;

  @NonNull
  public final android.widget.TextView titleTv;


  /**
   * Views come in field order. Several share a type, so a swapped pair of TextViews or ImageViews
   * would still compile but point a field at the wrong view.
   */
  protected ItemProductDetailShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView countTv,
      android.widget.FrameLayout externalVideoLayout,
      android.widget.TextView infoTextTv,
      android.widget.ImageView plusImgIv,
      android.widget.TextView priceTv,
      android.widget.ImageView productImgIv,
      android.widget.ImageView productMinusImgIv,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.externalVideoLayout = externalVideoLayout;
    this.infoTextTv = infoTextTv;
    this.plusImgIv = plusImgIv;
    this.priceTv = priceTv;
    this.productImgIv = productImgIv;
    this.productMinusImgIv = productMinusImgIv;
    this.titleTv = titleTv;
  }
}
