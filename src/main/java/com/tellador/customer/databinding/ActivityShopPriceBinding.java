/*
 * Holds direct references to the views of a screen rooted at a LinearLayout, so callers can reach
 * them without repeated lookups. The static bind method takes a root that is already inflated and
 * finds each required child by resource ID in a fixed order. It wraps the included item layout in
 * its own ItemShopPriceBinding and passes everything to the private constructor, which copies it
 * into final fields. If any lookup returns null, bind stops there and throws with the resource
 * name of that ID, so any binding it returns has every field set.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.StickyView;
import com.zhy.view.flowlayout.FlowLayout;

public final class ActivityShopPriceBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed only through getRoot; it must really be a
   * LinearLayout, or the cast at the end of bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not always match the view IDs they come from: this one is found by
   * R.id.activityShopPriceBack, and the constructor maps each activityShopPrice-prefixed parameter
   * to a shorter field. Search by field name when editing callers and by ID when editing the
   * layout or bind.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bottomCount;

  @NonNull
  public final TextView bottomMaxSave;

  @NonNull
  public final LinearLayout bottomMaxSaveLayout;

  /**
   * Looked up by R.id.activityShopPriceBottomPay, an ID without the Layout suffix the field name
   * has, so renaming that ID means changing bind, not this field.
   */
  @NonNull
  public final LinearLayout bottomPayLayout;

  @NonNull
  public final TextView bottomPopCouponCancel;

  @NonNull
  public final TextView bottomPopCouponConfirm;

  /**
   * One of four bottomPopCoupon fields, each from its own ID with the same prefix; the binding
   * only stores the references and changes neither content nor visibility of any view.
   */
  @NonNull
  public final LinearLayout bottomPopCouponLayout;

  @NonNull
  public final RecyclerView bottomPopCouponRv;

  /**
   * Typed as the third-party FlowLayout, so the view under R.id.activityShopPriceBottomPriceLayout
   * must be that class or a subclass; findViewById's generic result gets an implicit cast on
   * assignment, and a different class throws ClassCastException there.
   */
  @NonNull
  public final FlowLayout bottomPriceLayout;

  @NonNull
  public final TextView bottomSave;

  @NonNull
  public final TextView bottomTotal;

  @NonNull
  public final RecyclerView horizontalRv;

  @NonNull
  public final LinearLayout horizontalRvLayout;

  /**
   * One of four RecyclerView fields, with bottomPopCouponRv, horizontalRv and shoppingCartRv, each
   * taken from its own ID; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView shopPriceRv;

  @NonNull
  public final TextView shopInfoAddress1;

  @NonNull
  public final TextView shopInfoAddress2;

  @NonNull
  public final LinearLayout shopInfoCouponLayout;

  @NonNull
  public final LinearLayout shopInfoCouponSelectLayout;

  @NonNull
  public final TextView shopInfoCouponValue;

  /**
   * Unlike the other fields this is a nested binding, not a View: bind finds the include's root by
   * R.id.activityShopPriceShopInfoInclude and passes it to ItemShopPriceBinding.bind, so the
   * included views are reached through this object.
   */
  @NonNull
  public final ItemShopPriceBinding shopInfoInclude;

  @NonNull
  public final LinearLayout shopInfoItemLayout;

  @NonNull
  public final LinearLayout shopInfoLayout;

  @NonNull
  public final TextView shopInfoNeedTime;

  @NonNull
  public final TextView shopInfoPrice;

  @NonNull
  public final TextView shopInfoPriceSave;

  @NonNull
  public final TextView shopInfoService;

  @NonNull
  public final LinearLayout shopInfoShopCouponLayout;

  @NonNull
  public final TextView shopInfoShopCouponValue;

  @NonNull
  public final TextView shopInfoTime;

  @NonNull
  public final LinearLayout shoppingCartLayout;

  @NonNull
  public final RecyclerView shoppingCartRv;

  /**
   * Typed as the app's own StickyView, so the layout must use that class for
   * R.id.activityShopPriceSticky, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StickyView sticky;

  @NonNull
  public final ImageView stickyClose;

  /**
   * Looked up by R.id.emptyLayout; this field and the five after it use IDs without the
   * activityShopPrice prefix.
   */
  @NonNull
  public final FrameLayout emptyLayout;

  /**
   * Field name equals its ID, R.id.scrollContenViewLL, so a rename in the layout needs the same
   * rename in bind.
   */
  @NonNull
  public final LinearLayout scrollContenViewLL;

  /**
   * The four sort fields come from IDs sortByPriceLL, sortByScore, sortBySoldCount and sortByTime;
   * only the field names carry the Layout suffix.
   */
  @NonNull
  public final LinearLayout sortByPriceLayout;

  @NonNull
  public final LinearLayout sortByScoreLayout;

  @NonNull
  public final LinearLayout sortBySoldCountLayout;

  @NonNull
  public final LinearLayout sortByTimeLayout;

  /**
   * All 40 arguments after the root arrive by position, and many share a type (15 TextViews, 15
   * LinearLayouts). Swapping two of the same type still compiles but wires the wrong view to a
   * field, so keep this parameter list, the assignments below and the call in bind in the same
   * order.
   */
  private ActivityShopPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityShopPriceBack,
      @NonNull TextView activityShopPriceBottomCount,
      @NonNull TextView activityShopPriceBottomMaxSave,
      @NonNull LinearLayout activityShopPriceBottomMaxSaveLayout,
      @NonNull LinearLayout activityShopPriceBottomPay,
      @NonNull TextView activityShopPriceBottomPopCouponCancel,
      @NonNull TextView activityShopPriceBottomPopCouponConfirm,
      @NonNull LinearLayout activityShopPriceBottomPopCouponLayout,
      @NonNull RecyclerView activityShopPriceBottomPopCouponRv,
      @NonNull FlowLayout activityShopPriceBottomPriceLayout,
      @NonNull TextView activityShopPriceBottomSave, @NonNull TextView activityShopPriceBottomTotal,
      @NonNull RecyclerView activityShopPriceHorizontalRv,
      @NonNull LinearLayout activityShopPriceHorizontalRvLayout,
      @NonNull RecyclerView activityShopPriceRv,
      @NonNull TextView activityShopPriceShopInfoAddress1,
      @NonNull TextView activityShopPriceShopInfoAddress2,
      @NonNull LinearLayout activityShopPriceShopInfoCouponLayout,
      @NonNull LinearLayout activityShopPriceShopInfoCouponSelectLayout,
      @NonNull TextView activityShopPriceShopInfoCouponValue,
      @NonNull ItemShopPriceBinding activityShopPriceShopInfoInclude,
      @NonNull LinearLayout activityShopPriceShopInfoItemLayout,
      @NonNull LinearLayout activityShopPriceShopInfoLayout,
      @NonNull TextView activityShopPriceShopInfoNeedTime,
      @NonNull TextView activityShopPriceShopInfoPrice,
      @NonNull TextView activityShopPriceShopInfoPriceSave,
      @NonNull TextView activityShopPriceShopInfoService,
      @NonNull LinearLayout activityShopPriceShopInfoShopCouponLayout,
      @NonNull TextView activityShopPriceShopInfoShopCouponValue,
      @NonNull TextView activityShopPriceShopInfoTime,
      @NonNull LinearLayout activityShopPriceShoppingCartLayout,
      @NonNull RecyclerView activityShopPriceShoppingCartRv,
      @NonNull StickyView activityShopPriceSticky, @NonNull ImageView activityShopPriceStickyClose,
      @NonNull FrameLayout emptyLayout, @NonNull LinearLayout scrollContenViewLL,
      @NonNull LinearLayout sortByPriceLL, @NonNull LinearLayout sortByScore,
      @NonNull LinearLayout sortBySoldCount, @NonNull LinearLayout sortByTime) {
    // Plain assignments only; no view is touched, so building the binding has no visible effect on
    // the screen.
    this.rootView = rootView;
    this.backButton = activityShopPriceBack;
    this.bottomCount = activityShopPriceBottomCount;
    this.bottomMaxSave = activityShopPriceBottomMaxSave;
    this.bottomMaxSaveLayout = activityShopPriceBottomMaxSaveLayout;
    this.bottomPayLayout = activityShopPriceBottomPay;
    this.bottomPopCouponCancel = activityShopPriceBottomPopCouponCancel;
    this.bottomPopCouponConfirm = activityShopPriceBottomPopCouponConfirm;
    this.bottomPopCouponLayout = activityShopPriceBottomPopCouponLayout;
    this.bottomPopCouponRv = activityShopPriceBottomPopCouponRv;
    this.bottomPriceLayout = activityShopPriceBottomPriceLayout;
    this.bottomSave = activityShopPriceBottomSave;
    this.bottomTotal = activityShopPriceBottomTotal;
    this.horizontalRv = activityShopPriceHorizontalRv;
    this.horizontalRvLayout = activityShopPriceHorizontalRvLayout;
    this.shopPriceRv = activityShopPriceRv;
    this.shopInfoAddress1 = activityShopPriceShopInfoAddress1;
    this.shopInfoAddress2 = activityShopPriceShopInfoAddress2;
    this.shopInfoCouponLayout = activityShopPriceShopInfoCouponLayout;
    this.shopInfoCouponSelectLayout = activityShopPriceShopInfoCouponSelectLayout;
    this.shopInfoCouponValue = activityShopPriceShopInfoCouponValue;
    this.shopInfoInclude = activityShopPriceShopInfoInclude;
    this.shopInfoItemLayout = activityShopPriceShopInfoItemLayout;
    this.shopInfoLayout = activityShopPriceShopInfoLayout;
    this.shopInfoNeedTime = activityShopPriceShopInfoNeedTime;
    this.shopInfoPrice = activityShopPriceShopInfoPrice;
    this.shopInfoPriceSave = activityShopPriceShopInfoPriceSave;
    this.shopInfoService = activityShopPriceShopInfoService;
    this.shopInfoShopCouponLayout = activityShopPriceShopInfoShopCouponLayout;
    this.shopInfoShopCouponValue = activityShopPriceShopInfoShopCouponValue;
    this.shopInfoTime = activityShopPriceShopInfoTime;
    this.shoppingCartLayout = activityShopPriceShoppingCartLayout;
    this.shoppingCartRv = activityShopPriceShoppingCartRv;
    this.sticky = activityShopPriceSticky;
    this.stickyClose = activityShopPriceStickyClose;
    this.emptyLayout = emptyLayout;
    this.scrollContenViewLL = scrollContenViewLL;
    this.sortByPriceLayout = sortByPriceLL;
    this.sortByScoreLayout = sortByScore;
    this.sortBySoldCountLayout = sortBySoldCount;
    this.sortByTimeLayout = sortByTime;
  }

  /**
   * Returns the exact root given to bind, narrowed from View to LinearLayout by a covariant
   * override so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on an already inflated view: the root must be a LinearLayout and must contain every
   * listed ID, either on itself or on a descendant, since findViewById searches the root and its
   * whole subtree.
   */
  @NonNull
  public static ActivityShopPriceBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Labelled block used as the single failure exit: any break jumps past the return straight to
    // the code that reports the missing ID, with no nested ifs or flags.
    missingId: {
      id = R.id.activityShopPriceBack;
      ImageView activityShopPriceBack = rootView.findViewById(id);
      // The first null ends the search, so only the first missing ID is reported even if several
      // are absent; lookups after it never run.
      if (activityShopPriceBack == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomCount;
      TextView activityShopPriceBottomCount = rootView.findViewById(id);
      if (activityShopPriceBottomCount == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomMaxSave;
      TextView activityShopPriceBottomMaxSave = rootView.findViewById(id);
      if (activityShopPriceBottomMaxSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomMaxSaveLayout;
      LinearLayout activityShopPriceBottomMaxSaveLayout = rootView.findViewById(id);
      if (activityShopPriceBottomMaxSaveLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPay;
      LinearLayout activityShopPriceBottomPay = rootView.findViewById(id);
      if (activityShopPriceBottomPay == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponCancel;
      TextView activityShopPriceBottomPopCouponCancel = rootView.findViewById(id);
      if (activityShopPriceBottomPopCouponCancel == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponConfirm;
      TextView activityShopPriceBottomPopCouponConfirm = rootView.findViewById(id);
      if (activityShopPriceBottomPopCouponConfirm == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponLayout;
      LinearLayout activityShopPriceBottomPopCouponLayout = rootView.findViewById(id);
      if (activityShopPriceBottomPopCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPopCouponRv;
      RecyclerView activityShopPriceBottomPopCouponRv = rootView.findViewById(id);
      if (activityShopPriceBottomPopCouponRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomPriceLayout;
      FlowLayout activityShopPriceBottomPriceLayout = rootView.findViewById(id);
      if (activityShopPriceBottomPriceLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomSave;
      TextView activityShopPriceBottomSave = rootView.findViewById(id);
      if (activityShopPriceBottomSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceBottomTotal;
      TextView activityShopPriceBottomTotal = rootView.findViewById(id);
      if (activityShopPriceBottomTotal == null) {
        break missingId;
      }

      id = R.id.activityShopPriceHorizontalRv;
      RecyclerView activityShopPriceHorizontalRv = rootView.findViewById(id);
      if (activityShopPriceHorizontalRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceHorizontalRvLayout;
      LinearLayout activityShopPriceHorizontalRvLayout = rootView.findViewById(id);
      if (activityShopPriceHorizontalRvLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceRv;
      RecyclerView activityShopPriceRv = rootView.findViewById(id);
      if (activityShopPriceRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoAddress1;
      TextView activityShopPriceShopInfoAddress1 = rootView.findViewById(id);
      if (activityShopPriceShopInfoAddress1 == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoAddress2;
      TextView activityShopPriceShopInfoAddress2 = rootView.findViewById(id);
      if (activityShopPriceShopInfoAddress2 == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponLayout;
      LinearLayout activityShopPriceShopInfoCouponLayout = rootView.findViewById(id);
      if (activityShopPriceShopInfoCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponSelectLayout;
      LinearLayout activityShopPriceShopInfoCouponSelectLayout = rootView.findViewById(id);
      if (activityShopPriceShopInfoCouponSelectLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoCouponValue;
      TextView activityShopPriceShopInfoCouponValue = rootView.findViewById(id);
      if (activityShopPriceShopInfoCouponValue == null) {
        break missingId;
      }

      // Fetched as a plain View because it only serves as the root handed to
      // ItemShopPriceBinding.bind; the null check comes first, so that call never receives null.
      id = R.id.activityShopPriceShopInfoInclude;
      View activityShopPriceShopInfoInclude = rootView.findViewById(id);
      if (activityShopPriceShopInfoInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups; if ItemShopPriceBinding.bind throws, the exception
      // propagates from here and the IDs below are never checked.
      ItemShopPriceBinding binding_activityShopPriceShopInfoInclude = ItemShopPriceBinding.bind(activityShopPriceShopInfoInclude);

      id = R.id.activityShopPriceShopInfoItemLayout;
      LinearLayout activityShopPriceShopInfoItemLayout = rootView.findViewById(id);
      if (activityShopPriceShopInfoItemLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoLayout;
      LinearLayout activityShopPriceShopInfoLayout = rootView.findViewById(id);
      if (activityShopPriceShopInfoLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoNeedTime;
      TextView activityShopPriceShopInfoNeedTime = rootView.findViewById(id);
      if (activityShopPriceShopInfoNeedTime == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoPrice;
      TextView activityShopPriceShopInfoPrice = rootView.findViewById(id);
      if (activityShopPriceShopInfoPrice == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoPriceSave;
      TextView activityShopPriceShopInfoPriceSave = rootView.findViewById(id);
      if (activityShopPriceShopInfoPriceSave == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoService;
      TextView activityShopPriceShopInfoService = rootView.findViewById(id);
      if (activityShopPriceShopInfoService == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoShopCouponLayout;
      LinearLayout activityShopPriceShopInfoShopCouponLayout = rootView.findViewById(id);
      if (activityShopPriceShopInfoShopCouponLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoShopCouponValue;
      TextView activityShopPriceShopInfoShopCouponValue = rootView.findViewById(id);
      if (activityShopPriceShopInfoShopCouponValue == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShopInfoTime;
      TextView activityShopPriceShopInfoTime = rootView.findViewById(id);
      if (activityShopPriceShopInfoTime == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShoppingCartLayout;
      LinearLayout activityShopPriceShoppingCartLayout = rootView.findViewById(id);
      if (activityShopPriceShoppingCartLayout == null) {
        break missingId;
      }

      id = R.id.activityShopPriceShoppingCartRv;
      RecyclerView activityShopPriceShoppingCartRv = rootView.findViewById(id);
      if (activityShopPriceShoppingCartRv == null) {
        break missingId;
      }

      id = R.id.activityShopPriceSticky;
      StickyView activityShopPriceSticky = rootView.findViewById(id);
      if (activityShopPriceSticky == null) {
        break missingId;
      }

      id = R.id.activityShopPriceStickyClose;
      ImageView activityShopPriceStickyClose = rootView.findViewById(id);
      if (activityShopPriceStickyClose == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.scrollContenViewLL;
      LinearLayout scrollContenViewLL = rootView.findViewById(id);
      if (scrollContenViewLL == null) {
        break missingId;
      }

      // Locals keep the raw ID names (sortByPriceLL, sortByScore, sortBySoldCount, sortByTime);
      // they become the ...Layout fields only through the constructor's positions.
      id = R.id.sortByPriceLL;
      LinearLayout sortByPriceLL = rootView.findViewById(id);
      if (sortByPriceLL == null) {
        break missingId;
      }

      id = R.id.sortByScore;
      LinearLayout sortByScore = rootView.findViewById(id);
      if (sortByScore == null) {
        break missingId;
      }

      id = R.id.sortBySoldCount;
      LinearLayout sortBySoldCount = rootView.findViewById(id);
      if (sortBySoldCount == null) {
        break missingId;
      }

      id = R.id.sortByTime;
      LinearLayout sortByTime = rootView.findViewById(id);
      if (sortByTime == null) {
        break missingId;
      }

      // The (LinearLayout) cast is checked only here, after every lookup has succeeded, so a root
      // of the wrong type throws ClassCastException rather than the missing-ID error.
      return new ActivityShopPriceBinding((LinearLayout) rootView, activityShopPriceBack,
          activityShopPriceBottomCount, activityShopPriceBottomMaxSave,
          activityShopPriceBottomMaxSaveLayout, activityShopPriceBottomPay,
          activityShopPriceBottomPopCouponCancel, activityShopPriceBottomPopCouponConfirm,
          activityShopPriceBottomPopCouponLayout, activityShopPriceBottomPopCouponRv,
          activityShopPriceBottomPriceLayout, activityShopPriceBottomSave,
          activityShopPriceBottomTotal, activityShopPriceHorizontalRv,
          activityShopPriceHorizontalRvLayout, activityShopPriceRv, activityShopPriceShopInfoAddress1,
          activityShopPriceShopInfoAddress2, activityShopPriceShopInfoCouponLayout,
          activityShopPriceShopInfoCouponSelectLayout, activityShopPriceShopInfoCouponValue,
          binding_activityShopPriceShopInfoInclude, activityShopPriceShopInfoItemLayout,
          activityShopPriceShopInfoLayout, activityShopPriceShopInfoNeedTime,
          activityShopPriceShopInfoPrice, activityShopPriceShopInfoPriceSave,
          activityShopPriceShopInfoService, activityShopPriceShopInfoShopCouponLayout,
          activityShopPriceShopInfoShopCouponValue, activityShopPriceShopInfoTime,
          activityShopPriceShoppingCartLayout, activityShopPriceShoppingCartRv,
          activityShopPriceSticky, activityShopPriceStickyClose, emptyLayout, scrollContenViewLL,
          sortByPriceLL, sortByScore, sortBySoldCount, sortByTime);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if only
    // R.id.activityShopPriceBottomSave is absent, every lookup before it succeeded and
    // getResourceName gives its package-qualified name in the form
    // package:id/activityShopPriceBottomSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding as a NullPointerException carrying that name;
    // nothing is returned, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
