/*
 * Gives typed access to the child views of a layout whose root is a LinearLayout. The static bind
 * method looks up fifteen required children by resource id under a root view the caller already
 * has. The private constructor copies them into final fields, which callers then read directly or
 * reach through getRoot. Lookups stop at the first id that finds nothing and end in an exception
 * naming it, so an instance exists only when every listed view was found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityCommentFinishBinding implements ViewBinding {
  /**
   * The same object passed to bind; it is returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  /**
   * Set from the view with id activityCommentFinishOrderName1. Field, parameter and id names
   * differ here, so trace the constructor assignments when mapping a field back to the layout.
   */
  @NonNull
  public final TextView goodsName;

  /**
   * Set from activityCommentFinishOrderName2.
   */
  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final LinearLayout deliverStars;

  @NonNull
  public final TextView deliverScore;

  @NonNull
  public final LinearLayout goodStars;

  @NonNull
  public final TextView goodScore;

  @NonNull
  public final LinearLayout serveStars;

  @NonNull
  public final TextView serveScore;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView shopName;

  /**
   * Set from activityCommentFinishShopTime.
   */
  @NonNull
  public final TextView orderTime;

  /**
   * Set from activityCommentGoodScore, a different id from activityCommentFinishScoreGoodLayout,
   * which fills goodStars.
   */
  @NonNull
  public final LinearLayout goodScoreLayout;

  @NonNull
  public final LinearLayout productLayout;

  /**
   * Private so that only bind creates instances. It does no null checks of its own and relies on
   * bind having rejected every missing view first.
   */
  private ActivityCommentFinishBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView backImage, @NonNull TextView orderName1, @NonNull TextView orderName2,
      @NonNull TextView orderPrice, @NonNull LinearLayout scoreDeliverLayout,
      @NonNull TextView scoreDeliverValue, @NonNull LinearLayout scoreGoodLayout,
      @NonNull TextView scoreGoodValue, @NonNull LinearLayout scoreServeLayout,
      @NonNull TextView scoreServeValue, @NonNull ImageView shopImage, @NonNull TextView shopName,
      @NonNull TextView shopTime, @NonNull LinearLayout goodScoreLayout,
      @NonNull LinearLayout productLayout) {
    this.rootLayout = rootLayout;
    this.backButton = backImage;
    this.goodsName = orderName1;
    this.goodsCount = orderName2;
    this.orderPrice = orderPrice;
    this.deliverStars = scoreDeliverLayout;
    this.deliverScore = scoreDeliverValue;
    this.goodStars = scoreGoodLayout;
    this.goodScore = scoreGoodValue;
    this.serveStars = scoreServeLayout;
    this.serveScore = scoreServeValue;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.orderTime = shopTime;
    this.goodScoreLayout = goodScoreLayout;
    this.productLayout = productLayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommentFinishBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when the block is left by break it still holds the id that
    // failed.
    int id;
    // The normal path returns from inside this block, and break is the only way to reach the throw
    // below.
    missingId: {
      id = R.id.activityCommentFinishBack;
      // findViewById searches the root and its descendants. A match of another class fails this
      // cast with ClassCastException instead of reaching the null check.
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderName1;
      TextView orderName1 = (TextView) rootView.findViewById(id);
      if (orderName1 == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderName2;
      TextView orderName2 = (TextView) rootView.findViewById(id);
      if (orderName2 == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishOrderPrice;
      TextView orderPrice = (TextView) rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreDeliverLayout;
      LinearLayout scoreDeliverLayout = (LinearLayout) rootView.findViewById(id);
      if (scoreDeliverLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreDeliverValue;
      TextView scoreDeliverValue = (TextView) rootView.findViewById(id);
      if (scoreDeliverValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreGoodLayout;
      LinearLayout scoreGoodLayout = (LinearLayout) rootView.findViewById(id);
      if (scoreGoodLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreGoodValue;
      TextView scoreGoodValue = (TextView) rootView.findViewById(id);
      if (scoreGoodValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreServeLayout;
      LinearLayout scoreServeLayout = (LinearLayout) rootView.findViewById(id);
      if (scoreServeLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishScoreServeValue;
      TextView scoreServeValue = (TextView) rootView.findViewById(id);
      if (scoreServeValue == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopImg;
      ImageView shopImage = (ImageView) rootView.findViewById(id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopName;
      TextView shopName = (TextView) rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.activityCommentFinishShopTime;
      TextView shopTime = (TextView) rootView.findViewById(id);
      if (shopTime == null) {
        break missingId;
      }

      id = R.id.activityCommentGoodScore;
      LinearLayout goodScoreLayout = (LinearLayout) rootView.findViewById(id);
      if (goodScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentProductLayout;
      LinearLayout productLayout = (LinearLayout) rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is only tried after all fifteen lookups succeed, and
      // it throws ClassCastException for a root of any other class.
      return new ActivityCommentFinishBinding((LinearLayout) rootView, backImage, orderName1,
          orderName2, orderPrice, scoreDeliverLayout, scoreDeliverValue, scoreGoodLayout,
          scoreGoodValue, scoreServeLayout, scoreServeValue, shopImage, shopName, shopTime,
          goodScoreLayout, productLayout);
    }
    // getResourceName gives the full package:type/entry name. For example, if the first three
    // lookups succeed and activityCommentFinishOrderPrice is absent, the message names that id and
    // no later id is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
