/*
 * Holds twelve views of an order's product row as public final fields, for the code that fills in
 * the row. The class is abstract and declares no bind or inflate. A subclass finds the views and
 * passes them to the protected constructor, which hands the binding component, root and local
 * field count to ViewDataBinding and then stores each view once.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for one product row of an order (item_shop_price_shop_cart_info).
 */
public abstract class ItemShopPriceShopCartInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemShopPriceShopCartInfoComplain;

  @NonNull
  public final LinearLayout itemShopPriceShopCartInfoComplainLayout;

  @NonNull
  public final TextView itemShopPriceShopCartInfoCount;

  /**
   * A plain View, not a TextView or layout, so only View methods such as setVisibility apply to
   * it.
   */
  @NonNull
  public final View itemShopPriceShopCartInfoDivide;

  @NonNull
  public final ImageView itemShopPriceShopCartInfoImg;

  @NonNull
  public final LinearLayout itemShopPriceShopCartInfoMoreItemLayout;

  @NonNull
  public final LinearLayout itemShopPriceShopCartInfoMoreLayout;

  @NonNull
  public final TextView itemShopPriceShopCartInfoName;

  @NonNull
  public final TextView itemShopPriceShopCartInfoPrice;

  @NonNull
  public final LinearLayout itemShopPriceShopCartInfoPriceLayout;

  /**
   * This class never sets any of the three price TextViews; choosing which of them to show falls
   * to whoever fills the row.
   */
  @NonNull
  public final TextView itemShopPriceShopCartInfoPriceNone;

  @NonNull
  public final TextView itemShopPriceShopCartInfoPriceOrigin;

  /**
   * Views are taken in field order. Six are TextViews and four are LinearLayouts, so passing two
   * of the same type in swapped order still compiles but binds each field to the wrong view.
   */
  protected ItemShopPriceShopCartInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemShopPriceShopCartInfoComplain,
      LinearLayout itemShopPriceShopCartInfoComplainLayout, TextView itemShopPriceShopCartInfoCount,
      View itemShopPriceShopCartInfoDivide, ImageView itemShopPriceShopCartInfoImg,
      LinearLayout itemShopPriceShopCartInfoMoreItemLayout,
      LinearLayout itemShopPriceShopCartInfoMoreLayout, TextView itemShopPriceShopCartInfoName,
      TextView itemShopPriceShopCartInfoPrice, LinearLayout itemShopPriceShopCartInfoPriceLayout,
      TextView itemShopPriceShopCartInfoPriceNone, TextView itemShopPriceShopCartInfoPriceOrigin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShopPriceShopCartInfoComplain = itemShopPriceShopCartInfoComplain;
    this.itemShopPriceShopCartInfoComplainLayout = itemShopPriceShopCartInfoComplainLayout;
    this.itemShopPriceShopCartInfoCount = itemShopPriceShopCartInfoCount;
    this.itemShopPriceShopCartInfoDivide = itemShopPriceShopCartInfoDivide;
    this.itemShopPriceShopCartInfoImg = itemShopPriceShopCartInfoImg;
    this.itemShopPriceShopCartInfoMoreItemLayout = itemShopPriceShopCartInfoMoreItemLayout;
    this.itemShopPriceShopCartInfoMoreLayout = itemShopPriceShopCartInfoMoreLayout;
    this.itemShopPriceShopCartInfoName = itemShopPriceShopCartInfoName;
    this.itemShopPriceShopCartInfoPrice = itemShopPriceShopCartInfoPrice;
    this.itemShopPriceShopCartInfoPriceLayout = itemShopPriceShopCartInfoPriceLayout;
    this.itemShopPriceShopCartInfoPriceNone = itemShopPriceShopCartInfoPriceNone;
    this.itemShopPriceShopCartInfoPriceOrigin = itemShopPriceShopCartInfoPriceOrigin;
  }
}
