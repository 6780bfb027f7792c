/*
 * Keeps final references to the row's picture, title, info, price and count texts, add and minus
 * images, a RoundTextView background and a frame for external video. They are set once through the
 * protected constructor. bind(view) hands the view to DataBindingUtil, which works out the layout
 * from the tag on the view rather than from a layout id passed here.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the layout IndustryItemProductDetailShowBindingImpl binds; the views come in the order its
 * constructor passes them.
 */
public abstract class IndustryItemProductDetailShowBinding extends ViewDataBinding {
  @NonNull
  public final com.ixsatix.bclient.stores.widget.RoundTextView bgView;

  @NonNull
  public final android.widget.TextView countTv;

  @NonNull
  public final android.widget.TextView dollerTv;

  @NonNull
  public final android.widget.FrameLayout externalVideoLayout;

  @NonNull
  public final android.widget.TextView infoTextTv;

  @NonNull
  public final android.widget.ImageView picImgIv;

  @NonNull
  public final android.widget.TextView priceTv;

  @NonNull
  public final android.widget.ImageView productAddImgIv;

  @NonNull
  public final android.widget.ImageView productMinusImgIv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Parameters and fields share one order. Several are TextViews or ImageViews, so a swapped
   * argument compiles and binds the wrong view.
   */
  protected IndustryItemProductDetailShowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixsatix.bclient.stores.widget.RoundTextView bgView, android.widget.TextView countTv, android.widget.TextView dollerTv, android.widget.FrameLayout externalVideoLayout, android.widget.TextView infoTextTv, android.widget.ImageView picImgIv, android.widget.TextView priceTv, android.widget.ImageView productAddImgIv, android.widget.ImageView productMinusImgIv, android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.countTv = countTv;
    this.dollerTv = dollerTv;
    this.externalVideoLayout = externalVideoLayout;
    this.infoTextTv = infoTextTv;
    this.picImgIv = picImgIv;
    this.priceTv = priceTv;
    this.productAddImgIv = productAddImgIv;
    this.productMinusImgIv = productMinusImgIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static IndustryItemProductDetailShowBinding bind(@NonNull View view) {
    // The result type is inferred from this method's return type, so a view whose tag names
    // another layout fails here with ClassCastException.
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
