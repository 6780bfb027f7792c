/*
 * Binds a shop price list item rooted at a LinearLayout, exposing an image, a divider and ten text
 * views for name, prices, sales, score and similar values. bind finds each child by its
 * item_shop_price_* id, one at a time in field order. On success it builds an immutable binding
 * holding all twelve views and the root. The first lookup that returns null ends the search, and
 * bind throws with that id's resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Callers fill the public views directly; getRoot gives the LinearLayout to attach to a list row.
 */
public final class ItemShopPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView priceBad;

  /**
   * Declared as a plain View, so the layout may use any view class for it without a cast failure.
   */
  @NonNull
  public final View priceDivide;

  @NonNull
  public final TextView priceDistance;

  @NonNull
  public final TextView priceEnter;

  @NonNull
  public final TextView priceGood;

  @NonNull
  public final ImageView priceImg;

  @NonNull
  public final TextView priceMonthSale;

  @NonNull
  public final TextView priceName;

  @NonNull
  public final TextView pricePrice;

  @NonNull
  public final TextView pricePriceOrigin;

  @NonNull
  public final TextView pricePriceUnit;

  @NonNull
  public final TextView priceScore;

  /**
   * Takes the twelve child views in the same order bind resolves them; bind is the only caller.
   */
  private ItemShopPriceBinding(@NonNull LinearLayout root, @NonNull TextView priceBad,
      @NonNull View priceDivide, @NonNull TextView priceDistance, @NonNull TextView priceEnter,
      @NonNull TextView priceGood, @NonNull ImageView priceImg, @NonNull TextView priceMonthSale,
      @NonNull TextView priceName, @NonNull TextView pricePrice, @NonNull TextView pricePriceOrigin,
      @NonNull TextView pricePriceUnit, @NonNull TextView priceScore) {
    this.root = root;
    this.priceBad = priceBad;
    this.priceDivide = priceDivide;
    this.priceDistance = priceDistance;
    this.priceEnter = priceEnter;
    this.priceGood = priceGood;
    this.priceImg = priceImg;
    this.priceMonthSale = priceMonthSale;
    this.priceName = priceName;
    this.pricePrice = pricePrice;
    this.pricePriceOrigin = pricePriceOrigin;
    this.pricePriceUnit = pricePriceUnit;
    this.priceScore = priceScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout, because the return statement casts it. Each typed local also
   * casts its lookup result, so a TextView id that points to, for example, an ImageView throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ItemShopPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this block skips construction and reaches the error path with id still set
    // to the id just tried.
    missingId: {
      id = R.id.item_shop_price_bad;
      TextView priceBad = rootView.findViewById(id);
      if (priceBad == null) {
        break missingId;
      }

      // The priceDivide field is filled from the resource named item_shop_price_devide; a rename
      // must change both spellings together.
      id = R.id.item_shop_price_devide;
      View priceDivide = rootView.findViewById(id);
      if (priceDivide == null) {
        break missingId;
      }

      id = R.id.item_shop_price_distance;
      TextView priceDistance = rootView.findViewById(id);
      if (priceDistance == null) {
        break missingId;
      }

      id = R.id.item_shop_price_enter;
      TextView priceEnter = rootView.findViewById(id);
      if (priceEnter == null) {
        break missingId;
      }

      id = R.id.item_shop_price_good;
      TextView priceGood = rootView.findViewById(id);
      if (priceGood == null) {
        break missingId;
      }

      id = R.id.item_shop_price_img;
      ImageView priceImg = rootView.findViewById(id);
      if (priceImg == null) {
        break missingId;
      }

      id = R.id.item_shop_price_month_sale;
      TextView priceMonthSale = rootView.findViewById(id);
      if (priceMonthSale == null) {
        break missingId;
      }

      id = R.id.item_shop_price_name;
      TextView priceName = rootView.findViewById(id);
      if (priceName == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price;
      TextView pricePrice = rootView.findViewById(id);
      if (pricePrice == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price_origin;
      TextView pricePriceOrigin = rootView.findViewById(id);
      if (pricePriceOrigin == null) {
        break missingId;
      }

      id = R.id.item_shop_price_price_unit;
      TextView pricePriceUnit = rootView.findViewById(id);
      if (pricePriceUnit == null) {
        break missingId;
      }

      id = R.id.item_shop_price_score;
      TextView priceScore = rootView.findViewById(id);
      if (priceScore == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. Example: when item_shop_price_score is
      // the only absent id, the eleven earlier lookups pass, the twelfth breaks, and this line is
      // skipped.
      return new ItemShopPriceBinding((LinearLayout) rootView, priceBad, priceDivide,
          priceDistance, priceEnter, priceGood, priceImg, priceMonthSale, priceName, pricePrice,
          pricePriceOrigin, pricePriceUnit, priceScore);
    }
    // Converts the failing integer id into its package:id/name form so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
