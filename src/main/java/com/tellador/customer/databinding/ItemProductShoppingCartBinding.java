/*
 * Exposes the six views of a cart-popup row as public final fields, set once by the constructor.
 * ItemProductShoppingCartBindingImpl finds the views through its id map and passes them in. The
 * fields are marked non-null, so callers read them without checks.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_product_shopping_cart (a product row of the cart popup).
 */
public abstract class ItemProductShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView itemProductShoppingCartAdd;

  @NonNull
  public final android.widget.ImageView itemProductShoppingCartImg;

  @NonNull
  public final android.widget.TextView itemProductShoppingCartName;

  @NonNull
  public final android.widget.TextView itemProductShoppingCartNumber;

  @NonNull
  public final android.widget.TextView itemProductShoppingCartParameter;

  @NonNull
  public final android.widget.ImageView itemProductShoppingCartSub;


  /**
   * Parameters follow field order, not slot order. The subclass passes bindings[6] first because
   * the add button sits in slot 6, so reordering either list means changing the other to match.
   */
  protected ItemProductShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView itemProductShoppingCartAdd,
      android.widget.ImageView itemProductShoppingCartImg,
      android.widget.TextView itemProductShoppingCartName,
      android.widget.TextView itemProductShoppingCartNumber,
      android.widget.TextView itemProductShoppingCartParameter,
      android.widget.ImageView itemProductShoppingCartSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemProductShoppingCartAdd = itemProductShoppingCartAdd;
    this.itemProductShoppingCartImg = itemProductShoppingCartImg;
    this.itemProductShoppingCartName = itemProductShoppingCartName;
    this.itemProductShoppingCartNumber = itemProductShoppingCartNumber;
    this.itemProductShoppingCartParameter = itemProductShoppingCartParameter;
    this.itemProductShoppingCartSub = itemProductShoppingCartSub;
  }
}
