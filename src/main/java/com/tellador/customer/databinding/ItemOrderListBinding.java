/*
 * Keeps final references to an order card's views, assigned once by a subclass through the
 * protected constructor. Parameter names follow the layout's ids while the fields carry shorter
 * names, so the constructor is the one place where the two naming schemes meet.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.view.widget.SuperButton;

/**
 * Data-binding base for one order card (item_order_list): shop, products, times, prices, status
 * and the two action buttons, under the names OrderListAdapter reads.
 */
public abstract class ItemOrderListBinding extends ViewDataBinding {
  @NonNull
  public final SuperButton itemOrderListBtnGray;

  @NonNull
  public final SuperButton itemOrderListBtnRed;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productCountTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView subscribeTimeTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView saveMoneyTv;

  @NonNull
  public final ImageView shopImg;

  @NonNull
  public final TextView shopNameTv;

  /**
   * itemOrderListOrderName1 becomes productNameTv and itemOrderListOrderName2 becomes
   * productCountTv. Price and PriceSave become priceTv and saveMoneyTv, and the two buttons keep
   * their names. Eight arguments are TextViews, so a subclass that passes them in another order
   * compiles yet fills the wrong fields.
   */
  protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperButton itemOrderListBtnGray, SuperButton itemOrderListBtnRed,
      TextView itemOrderListOrderCreateTime, TextView itemOrderListOrderName1,
      TextView itemOrderListOrderName2, TextView itemOrderListOrderStatus,
      TextView itemOrderListOrderSubscribeTime, TextView itemOrderListPrice,
      TextView itemOrderListPriceSave, ImageView itemOrderListShopImg,
      TextView itemOrderListShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOrderListBtnGray = itemOrderListBtnGray;
    this.itemOrderListBtnRed = itemOrderListBtnRed;
    this.createTimeTv = itemOrderListOrderCreateTime;
    this.productNameTv = itemOrderListOrderName1;
    this.productCountTv = itemOrderListOrderName2;
    this.statusTv = itemOrderListOrderStatus;
    this.subscribeTimeTv = itemOrderListOrderSubscribeTime;
    this.priceTv = itemOrderListPrice;
    this.saveMoneyTv = itemOrderListPriceSave;
    this.shopImg = itemOrderListShopImg;
    this.shopNameTv = itemOrderListShopName;
  }
}
