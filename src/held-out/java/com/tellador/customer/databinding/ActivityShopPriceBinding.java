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

/**
 * Holds one reference per required view of the shop price screen; every field is non-null because
 * bind() throws before construction if any lookup fails.
 */
public final class ActivityShopPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityShopPriceBack;

  @NonNull
  public final TextView activityShopPriceBottomCount;

  @NonNull
  public final TextView activityShopPriceBottomMaxSave;

  @NonNull
  public final LinearLayout activityShopPriceBottomMaxSaveLayout;

  @NonNull
  public final LinearLayout activityShopPriceBottomPay;

  @NonNull
  public final TextView activityShopPriceBottomPopCouponCancel;

  @NonNull
  public final TextView activityShopPriceBottomPopCouponConfirm;

  @NonNull
  public final LinearLayout activityShopPriceBottomPopCouponLayout;

  @NonNull
  public final RecyclerView activityShopPriceBottomPopCouponRv;

  @NonNull
  public final FlowLayout activityShopPriceBottomPriceLayout;

  @NonNull
  public final TextView activityShopPriceBottomSave;

  @NonNull
  public final TextView activityShopPriceBottomTotal;

  @NonNull
  public final RecyclerView activityShopPriceHorizontalRv;

  @NonNull
  public final LinearLayout activityShopPriceHorizontalRvLayout;

  @NonNull
  public final RecyclerView activityShopPriceRv;

  @NonNull
  public final TextView activityShopPriceShopInfoAddress1;

  @NonNull
  public final TextView activityShopPriceShopInfoAddress2;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoCouponLayout;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoCouponSelectLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoCouponValue;

  @NonNull
  public final ItemShopPriceBinding activityShopPriceShopInfoInclude;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoItemLayout;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoNeedTime;

  @NonNull
  public final TextView activityShopPriceShopInfoPrice;

  @NonNull
  public final TextView activityShopPriceShopInfoPriceSave;

  @NonNull
  public final TextView activityShopPriceShopInfoService;

  @NonNull
  public final LinearLayout activityShopPriceShopInfoShopCouponLayout;

  @NonNull
  public final TextView activityShopPriceShopInfoShopCouponValue;

  @NonNull
  public final TextView activityShopPriceShopInfoTime;

  @NonNull
  public final LinearLayout activityShopPriceShoppingCartLayout;

  @NonNull
  public final RecyclerView activityShopPriceShoppingCartRv;

  @NonNull
  public final StickyView activityShopPriceSticky;

  @NonNull
  public final ImageView activityShopPriceStickyClose;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final LinearLayout scrollContenViewLL;

  @NonNull
  public final LinearLayout sortByPriceLL;

  @NonNull
  public final LinearLayout sortByScore;

  @NonNull
  public final LinearLayout sortBySoldCount;

  @NonNull
  public final LinearLayout sortByTime;

  /**
   * Private so the only way to build an instance is bind(), which guarantees every argument was
   * found; argument order must match the call in bind() exactly, since several neighbours share a
   * type and a swap would still compile.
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
    this.rootView = rootView;
    this.activityShopPriceBack = activityShopPriceBack;
    this.activityShopPriceBottomCount = activityShopPriceBottomCount;
    this.activityShopPriceBottomMaxSave = activityShopPriceBottomMaxSave;
    this.activityShopPriceBottomMaxSaveLayout = activityShopPriceBottomMaxSaveLayout;
    this.activityShopPriceBottomPay = activityShopPriceBottomPay;
    this.activityShopPriceBottomPopCouponCancel = activityShopPriceBottomPopCouponCancel;
    this.activityShopPriceBottomPopCouponConfirm = activityShopPriceBottomPopCouponConfirm;
    this.activityShopPriceBottomPopCouponLayout = activityShopPriceBottomPopCouponLayout;
    this.activityShopPriceBottomPopCouponRv = activityShopPriceBottomPopCouponRv;
    this.activityShopPriceBottomPriceLayout = activityShopPriceBottomPriceLayout;
    this.activityShopPriceBottomSave = activityShopPriceBottomSave;
    this.activityShopPriceBottomTotal = activityShopPriceBottomTotal;
    this.activityShopPriceHorizontalRv = activityShopPriceHorizontalRv;
    this.activityShopPriceHorizontalRvLayout = activityShopPriceHorizontalRvLayout;
    this.activityShopPriceRv = activityShopPriceRv;
    this.activityShopPriceShopInfoAddress1 = activityShopPriceShopInfoAddress1;
    this.activityShopPriceShopInfoAddress2 = activityShopPriceShopInfoAddress2;
    this.activityShopPriceShopInfoCouponLayout = activityShopPriceShopInfoCouponLayout;
    this.activityShopPriceShopInfoCouponSelectLayout = activityShopPriceShopInfoCouponSelectLayout;
    this.activityShopPriceShopInfoCouponValue = activityShopPriceShopInfoCouponValue;
    this.activityShopPriceShopInfoInclude = activityShopPriceShopInfoInclude;
    this.activityShopPriceShopInfoItemLayout = activityShopPriceShopInfoItemLayout;
    this.activityShopPriceShopInfoLayout = activityShopPriceShopInfoLayout;
    this.activityShopPriceShopInfoNeedTime = activityShopPriceShopInfoNeedTime;
    this.activityShopPriceShopInfoPrice = activityShopPriceShopInfoPrice;
    this.activityShopPriceShopInfoPriceSave = activityShopPriceShopInfoPriceSave;
    this.activityShopPriceShopInfoService = activityShopPriceShopInfoService;
    this.activityShopPriceShopInfoShopCouponLayout = activityShopPriceShopInfoShopCouponLayout;
    this.activityShopPriceShopInfoShopCouponValue = activityShopPriceShopInfoShopCouponValue;
    this.activityShopPriceShopInfoTime = activityShopPriceShopInfoTime;
    this.activityShopPriceShoppingCartLayout = activityShopPriceShoppingCartLayout;
    this.activityShopPriceShoppingCartRv = activityShopPriceShoppingCartRv;
    this.activityShopPriceSticky = activityShopPriceSticky;
    this.activityShopPriceStickyClose = activityShopPriceStickyClose;
    this.emptyLayout = emptyLayout;
    this.scrollContenViewLL = scrollContenViewLL;
    this.sortByPriceLL = sortByPriceLL;
    this.sortByScore = sortByScore;
    this.sortBySoldCount = sortBySoldCount;
    this.sortByTime = sortByTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView and builds the binding. The order of lookups only
   * decides which ID is reported when several are missing: the first absent one wins.
   */
  @NonNull
  public static ActivityShopPriceBinding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below;
    // reaching the return inside means all lookups succeeded.
    missingId: {
      id = R.id.activityShopPriceBack;
      ImageView activityShopPriceBack = rootView.findViewById(id);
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

      id = R.id.activityShopPriceShopInfoInclude;
      // Fetched as a plain View because it is the root of an included layout; its children are
      // then bound by the nested binding's own bind().
      View activityShopPriceShopInfoInclude = rootView.findViewById(id);
      if (activityShopPriceShopInfoInclude == null) {
        break missingId;
      }
      // The nested bind() runs its own required-view checks and throws on its own missing IDs, so
      // a failure here reports an ID from the included layout rather than from this one.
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

      // The cast assumes the passed root is a LinearLayout; any other root type throws
      // ClassCastException here even when every ID was found.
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
    // Only reached through a break, so id holds the first ID that was not found; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails fast here rather than leaving a null field, which is what keeps the
    // NonNull annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
