package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for one product row of an order (item_shop_price_shop_cart_info).
 * OrderDetailActivity reads its views under short field names, one letter each, in the order of
 * their ids' names:
 * <ul>
 * <li>{@code a}: {@code R.id.item_shop_price_shop_cart_info_complain}</li>
 * <li>{@code b}: {@code R.id.item_shop_price_shop_cart_info_complain_layout}</li>
 * <li>{@code c}: {@code R.id.item_shop_price_shop_cart_info_count}</li>
 * <li>{@code d}: {@code R.id.item_shop_price_shop_cart_info_divide}</li>
 * <li>{@code e}: {@code R.id.item_shop_price_shop_cart_info_img}</li>
 * <li>{@code f}: {@code R.id.item_shop_price_shop_cart_info_more_item_layout}</li>
 * <li>{@code g}: {@code R.id.item_shop_price_shop_cart_info_more_layout}</li>
 * <li>{@code h}: {@code R.id.item_shop_price_shop_cart_info_name}</li>
 * <li>{@code i}: {@code R.id.item_shop_price_shop_cart_info_price}</li>
 * <li>{@code j}: {@code R.id.item_shop_price_shop_cart_info_price_layout}</li>
 * <li>{@code k}: {@code R.id.item_shop_price_shop_cart_info_price_none}</li>
 * <li>{@code l}: {@code R.id.item_shop_price_shop_cart_info_price_origin}</li>
 * </ul>
 */
public abstract class ItemShopPriceShopCartInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final TextView c;

  @NonNull
  public final View d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  protected ItemShopPriceShopCartInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView a, LinearLayout b, TextView c,
      View d, ImageView e, LinearLayout f,
      LinearLayout g, TextView h, TextView i,
      LinearLayout j, TextView k, TextView l) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }
}
