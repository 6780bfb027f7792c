/*
 * Gives a sub-product row's twelve views as public final fields, set once in the protected
 * constructor. A row is bound through the static bind, which goes through DataBindingUtil, so the
 * binding class tied to the view's layout is created and returned as this type.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_show_sub_product_item_layout (a sub-product row: name, prices,
 * the count with its minus and plus buttons); ItemShowSubProductItemLayoutBindingImpl fills it in
 * the order its constructor passes the views.
 */
public abstract class ItemShowSubProductItemLayoutBinding extends ViewDataBinding {
  /**
   * An EditText, unlike the TextView count of ItemProductDetailShowBinding, so the user can type a
   * count here.
   */
  @NonNull
  public final EditText countTv;

  @NonNull
  public final TextView finalPriceLabel;

  @NonNull
  public final TextView infoTextTv;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView productAddImgIv;

  @NonNull
  public final TextView productIntroductTv;

  @NonNull
  public final ImageView productMinusImgIv;

  @NonNull
  public final TextView startOrderCountTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayoutCompat topPanel;

  @NonNull
  public final TextView unitSubText;

  /**
   * Views come in field order. Eight share the TextView type, so a swap among them still compiles
   * but binds the wrong view.
   */
  protected ItemShowSubProductItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText countTv, TextView finalPriceLabel, TextView infoTextTv, TextView originPriceTv,
      TextView priceTv, ImageView productAddImgIv, TextView productIntroductTv,
      ImageView productMinusImgIv, TextView startOrderCountTv, TextView titleTv,
      LinearLayoutCompat topPanel, TextView unitSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.finalPriceLabel = finalPriceLabel;
    this.infoTextTv = infoTextTv;
    this.originPriceTv = originPriceTv;
    this.priceTv = priceTv;
    this.productAddImgIv = productAddImgIv;
    this.productIntroductTv = productIntroductTv;
    this.productMinusImgIv = productMinusImgIv;
    this.startOrderCountTv = startOrderCountTv;
    this.titleTv = titleTv;
    this.topPanel = topPanel;
    this.unitSubText = unitSubText;
  }

  @NonNull
  public static ItemShowSubProductItemLayoutBinding bind(@NonNull View view) {
    // DataBindingUtil returns the binding already kept on the view if there is one. The return
    // type is inferred, so a view from another layout fails here with a ClassCastException.
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
