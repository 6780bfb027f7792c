/*
 * Gives typed access to twelve views of a LinearLayout-rooted layout: five LinearLayouts, an
 * EditText, a RecyclerView, three TextViews and two ImageViews. bind resolves each one under an id
 * prefixed activityComment, in a fixed order, and throws on the first one absent. Only a fully
 * resolved set reaches the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout deliverStarLayout;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final LinearLayout goodStarLayout;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout serveStarLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView shopImg;

  @NonNull
  public final TextView salesVolumeText;

  @NonNull
  public final TextView shopNameText;

  /**
   * Despite the Btn suffix, this field is a LinearLayout, filled from the id
   * activityCommentSubmit.
   */
  @NonNull
  public final LinearLayout submitBtn;

  /**
   * Parameter names follow the layout ids while fields use other names, for example
   * shopMonthSaleText stored as salesVolumeText and descInput as commentEdit. With five
   * LinearLayout parameters, reordering either this list or the call in bind would still compile
   * but put views in the wrong fields.
   */
  private ActivityCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout deliverScoreLayout, @NonNull EditText descInput,
      @NonNull LinearLayout goodScoreLayout, @NonNull RecyclerView imgRecyclerView,
      @NonNull LinearLayout productLayout, @NonNull LinearLayout serveScoreLayout,
      @NonNull TextView shopDistanceText, @NonNull ImageView shopImage,
      @NonNull TextView shopMonthSaleText, @NonNull TextView shopNameText,
      @NonNull LinearLayout submitLayout) {
    this.rootView = rootView;
    this.backBtn = backIcon;
    this.deliverStarLayout = deliverScoreLayout;
    this.commentEdit = descInput;
    this.goodStarLayout = goodScoreLayout;
    this.imageRecycler = imgRecyclerView;
    this.productLayout = productLayout;
    this.serveStarLayout = serveScoreLayout;
    this.distanceText = shopDistanceText;
    this.shopImg = shopImage;
    this.salesVolumeText = shopMonthSaleText;
    this.shopNameText = shopNameText;
    this.submitBtn = submitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in this order. If activityCommentShopImg and activityCommentSubmit are
    // both absent, the message names only activityCommentShopImg, since the block is left at the
    // first null.
    missingId: {
      id = R.id.activityCommentBack;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.activityCommentDeliverScore;
      LinearLayout deliverScoreLayout = rootView.findViewById(id);
      if (deliverScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentDescInput;
      EditText descInput = rootView.findViewById(id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.activityCommentGoodScore;
      LinearLayout goodScoreLayout = rootView.findViewById(id);
      if (goodScoreLayout == null) {
        break missingId;
      }

      // A view under activityCommentImgRv that is not a RecyclerView fails this assignment with
      // ClassCastException rather than being reported as missing.
      id = R.id.activityCommentImgRv;
      RecyclerView imgRecyclerView = rootView.findViewById(id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityCommentProductLayout;
      LinearLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentServeScore;
      LinearLayout serveScoreLayout = rootView.findViewById(id);
      if (serveScoreLayout == null) {
        break missingId;
      }

      id = R.id.activityCommentShopDistance;
      TextView shopDistanceText = rootView.findViewById(id);
      if (shopDistanceText == null) {
        break missingId;
      }

      id = R.id.activityCommentShopImg;
      ImageView shopImage = rootView.findViewById(id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.activityCommentShopMonthSale;
      TextView shopMonthSaleText = rootView.findViewById(id);
      if (shopMonthSaleText == null) {
        break missingId;
      }

      id = R.id.activityCommentShopName;
      TextView shopNameText = rootView.findViewById(id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.activityCommentSubmit;
      LinearLayout submitLayout = rootView.findViewById(id);
      if (submitLayout == null) {
        break missingId;
      }

      // The arguments follow the lookup order above and line up with the constructor by position
      // only, and that alone keeps each LinearLayout in its intended field.
      return new ActivityCommentBinding((LinearLayout) rootView, backIcon, deliverScoreLayout,
          descInput, goodScoreLayout, imgRecyclerView, productLayout, serveScoreLayout,
          shopDistanceText, shopImage, shopMonthSaleText, shopNameText, submitLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
