/*
 * Collects typed references for an all-products screen rooted in a FrameLayout. The screen has
 * main and sub-category lists, a product list inside a scroll view, discount and sales texts, a
 * distance seek bar with its text, and a product container. Three regions are kept as nested
 * binding objects rather than raw views: the bottom add-to-cart bar, the cart pop-up and the
 * toolbar. bind resolves each id under the root in alphabetical order. For those three regions it
 * builds the nested binding from the found view at once. The first missing id stops the process
 * with an exception naming it. Only a fully resolved tree reaches the private constructor, which
 * stores everything in final fields.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityProductAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView mainCategoryRecycler;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout subCategoryLayout;

  @NonNull
  public final ImageView subCategoryMoreImage;

  /**
   * Two "more" images and two sub-category lists are resolved separately, each by its own id, so
   * each pair must exist as distinct views in the layout.
   */
  @NonNull
  public final ImageView subCategoryMore2Image;

  @NonNull
  public final RecyclerView subCategoryRecycler;

  @NonNull
  public final RecyclerView subCategoryRecycler2;

  @NonNull
  public final FrameLayout adjustDisInfoPanel;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the bottom cart
   * region, and its getRoot gives that region's root.
   */
  @NonNull
  public final IncludeBottomAddShoppingCartBinding bottomCartBinding;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LayoutIncludeShoppingCartPopBinding cartPopBinding;

  @NonNull
  public final TextView saleVolumeText;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final TextView searchDistanceText;

  @NonNull
  public final AppCompatSeekBar distanceSeekBar;

  @NonNull
  public final FrameLayout productContainer;

  /**
   * Held as a plain View, so the layout may use any view type for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View subCategoryEmptyBg;

  @NonNull
  public final IncludeLayoutProductAllToolbarBinding toolbarBinding;

  @NonNull
  public final ImageView userSelectDistanceImage;

  /**
   * Private, so callers go through bind. The three nested-binding parameters receive objects
   * already built by their own bind calls, not the raw views found for those ids.
   */
  private ActivityProductAllBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityProductAllBottomLayout,
      @NonNull RecyclerView activityProductAllMainCategoryRv,
      @NonNull RecyclerView activityProductAllProductRv,
      @NonNull NestedScrollView activityProductAllScroll,
      @NonNull LinearLayout activityProductAllSubCategoryLayout2,
      @NonNull ImageView activityProductAllSubCategoryMore,
      @NonNull ImageView activityProductAllSubCategoryMore2,
      @NonNull RecyclerView activityProductAllSubCategoryRv,
      @NonNull RecyclerView activityProductAllSubCategoryRv2,
      @NonNull FrameLayout adjustDisInfoPanel,
      @NonNull IncludeBottomAddShoppingCartBinding bottomShopCartLayout,
      @NonNull TextView discountTv,
      @NonNull LayoutIncludeShoppingCartPopBinding includeShopCartPop,
      @NonNull TextView saleVolumeTv, @NonNull LinearLayout scrollContentLL,
      @NonNull TextView searchProductDisTv,
      @NonNull AppCompatSeekBar selectDistanceSeekbar,
      @NonNull FrameLayout shopProductRightContainer, @NonNull View subCategoryEmptyBg,
      @NonNull IncludeLayoutProductAllToolbarBinding toolbarIn,
      @NonNull ImageView userSelectDistanceV) {
    this.rootView = rootView;
    this.bottomLayout = activityProductAllBottomLayout;
    this.mainCategoryRecycler = activityProductAllMainCategoryRv;
    this.productRecycler = activityProductAllProductRv;
    this.scrollView = activityProductAllScroll;
    this.subCategoryLayout = activityProductAllSubCategoryLayout2;
    this.subCategoryMoreImage = activityProductAllSubCategoryMore;
    this.subCategoryMore2Image = activityProductAllSubCategoryMore2;
    this.subCategoryRecycler = activityProductAllSubCategoryRv;
    this.subCategoryRecycler2 = activityProductAllSubCategoryRv2;
    this.adjustDisInfoPanel = adjustDisInfoPanel;
    this.bottomCartBinding = bottomShopCartLayout;
    this.discountText = discountTv;
    this.cartPopBinding = includeShopCartPop;
    this.saleVolumeText = saleVolumeTv;
    this.scrollContentLayout = scrollContentLL;
    this.searchDistanceText = searchProductDisTv;
    this.distanceSeekBar = selectDistanceSeekbar;
    this.productContainer = shopProductRightContainer;
    this.subCategoryEmptyBg = subCategoryEmptyBg;
    this.toolbarBinding = toolbarIn;
    this.userSelectDistanceImage = userSelectDistanceV;
  }

  /**
   * Returns the view passed to bind, narrowed to FrameLayout by the cast at construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves twenty-one ids in alphabetical order: first the activityProductAll ids, then
   * adjustDisInfoPanel through userSelectDistanceV. Any failure raised by a nested bind call
   * escapes this method directly, because only the null checks lead to the labelled break.
   * Example: if discountTv and toolbarIn are both missing, discountTv is checked first and is the
   * one reported.
   */
  @NonNull
  public static ActivityProductAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityProductAllBottomLayout;
      LinearLayout activityProductAllBottomLayout = rootView.findViewById(id);
      if (activityProductAllBottomLayout == null) {
        break missingId;
      }

      id = R.id.activityProductAllMainCategoryRv;
      RecyclerView activityProductAllMainCategoryRv = rootView.findViewById(id);
      if (activityProductAllMainCategoryRv == null) {
        break missingId;
      }

      id = R.id.activityProductAllProductRv;
      RecyclerView activityProductAllProductRv = rootView.findViewById(id);
      if (activityProductAllProductRv == null) {
        break missingId;
      }

      id = R.id.activityProductAllScroll;
      NestedScrollView activityProductAllScroll = rootView.findViewById(id);
      if (activityProductAllScroll == null) {
        break missingId;
      }

      id = R.id.activityProductAllSubCategoryLayout2;
      LinearLayout activityProductAllSubCategoryLayout2 = rootView.findViewById(id);
      if (activityProductAllSubCategoryLayout2 == null) {
        break missingId;
      }

      id = R.id.activityProductAllSubCategoryMore;
      ImageView activityProductAllSubCategoryMore = rootView.findViewById(id);
      if (activityProductAllSubCategoryMore == null) {
        break missingId;
      }

      id = R.id.activityProductAllSubCategoryMore2;
      ImageView activityProductAllSubCategoryMore2 = rootView.findViewById(id);
      if (activityProductAllSubCategoryMore2 == null) {
        break missingId;
      }

      id = R.id.activityProductAllSubCategoryRv;
      RecyclerView activityProductAllSubCategoryRv = rootView.findViewById(id);
      if (activityProductAllSubCategoryRv == null) {
        break missingId;
      }

      id = R.id.activityProductAllSubCategoryRv2;
      RecyclerView activityProductAllSubCategoryRv2 = rootView.findViewById(id);
      if (activityProductAllSubCategoryRv2 == null) {
        break missingId;
      }

      id = R.id.adjustDisInfoPanel;
      FrameLayout adjustDisInfoPanel = rootView.findViewById(id);
      if (adjustDisInfoPanel == null) {
        break missingId;
      }

      id = R.id.bottomShopCartLayout;
      // Looked up as a plain View because it is only handed to the nested binding's bind below,
      // never stored directly.
      View bottomShopCartLayout = rootView.findViewById(id);
      if (bottomShopCartLayout == null) {
        break missingId;
      }
      // Built right after its own null check and before discountTv is looked up, so a failure
      // inside this nested bind stops the method before any later id is checked.
      IncludeBottomAddShoppingCartBinding binding_bottomShopCartLayout = IncludeBottomAddShoppingCartBinding.bind(bottomShopCartLayout);

      id = R.id.discountTv;
      TextView discountTv = rootView.findViewById(id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.includeShopCartPop;
      View includeShopCartPop = rootView.findViewById(id);
      if (includeShopCartPop == null) {
        break missingId;
      }
      // Same pattern as the bottom cart region: the raw view is checked for null, then wrapped in
      // its own binding before lookups continue.
      LayoutIncludeShoppingCartPopBinding binding_includeShopCartPop = LayoutIncludeShoppingCartPopBinding.bind(includeShopCartPop);

      id = R.id.saleVolumeTv;
      TextView saleVolumeTv = rootView.findViewById(id);
      if (saleVolumeTv == null) {
        break missingId;
      }

      id = R.id.scrollContentLL;
      LinearLayout scrollContentLL = rootView.findViewById(id);
      if (scrollContentLL == null) {
        break missingId;
      }

      id = R.id.searchProductDisTv;
      TextView searchProductDisTv = rootView.findViewById(id);
      if (searchProductDisTv == null) {
        break missingId;
      }

      id = R.id.selectDistanceSeekbar;
      AppCompatSeekBar selectDistanceSeekbar = rootView.findViewById(id);
      if (selectDistanceSeekbar == null) {
        break missingId;
      }

      id = R.id.shopProductRightContainer;
      FrameLayout shopProductRightContainer = rootView.findViewById(id);
      if (shopProductRightContainer == null) {
        break missingId;
      }

      id = R.id.subCategoryEmptyBg;
      View subCategoryEmptyBg = rootView.findViewById(id);
      if (subCategoryEmptyBg == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding here, so screen code reaches the toolbar views
      // through toolbarBinding rather than through fields on this class.
      IncludeLayoutProductAllToolbarBinding binding_toolbarIn = IncludeLayoutProductAllToolbarBinding.bind(toolbarIn);

      id = R.id.userSelectDistanceV;
      ImageView userSelectDistanceV = rootView.findViewById(id);
      if (userSelectDistanceV == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other type throws ClassCastException here after
      // all lookups succeeded.
      return new ActivityProductAllBinding((FrameLayout) rootView, activityProductAllBottomLayout,
          activityProductAllMainCategoryRv, activityProductAllProductRv, activityProductAllScroll,
          activityProductAllSubCategoryLayout2, activityProductAllSubCategoryMore,
          activityProductAllSubCategoryMore2, activityProductAllSubCategoryRv,
          activityProductAllSubCategoryRv2, adjustDisInfoPanel, binding_bottomShopCartLayout,
          discountTv, binding_includeShopCartPop, saleVolumeTv, scrollContentLL,
          searchProductDisTv, selectDistanceSeekbar, shopProductRightContainer, subCategoryEmptyBg,
          binding_toolbarIn, userSelectDistanceV);
    }
    // Reached only through the break; id holds the last id assigned, which is the one that
    // returned null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
