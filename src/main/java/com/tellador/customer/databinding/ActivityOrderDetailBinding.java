/*
 * Holds a typed reference to every view with an id in the order detail layout. A concrete subclass
 * fills them once through the constructor, and they are exposed as public final fields for the
 * screen to read and change. bind(view) attaches to a view of that layout that is already
 * inflated, using the default binding component, and returns the binding as this type. Many fields
 * share a type, so only the position of each constructor argument decides which view ends up in
 * which field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellador.customer.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data-binding base for the order detail screen (activity_order_detail).
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityOrderDetailBtnGray;

  @NonNull
  public final TextView activityOrderDetailBtnRed;

  @NonNull
  public final ImageView activityOrderDetailCommentImg;

  @NonNull
  public final LinearLayout activityOrderDetailCountdownLayout;

  /**
   * The four countdown values are all TextViews. Passing them in another order still compiles but
   * puts each value in the wrong field.
   */
  @NonNull
  public final TextView activityOrderDetailCountdownValue1;

  @NonNull
  public final TextView activityOrderDetailCountdownValue2;

  @NonNull
  public final TextView activityOrderDetailCountdownValue3;

  @NonNull
  public final TextView activityOrderDetailCountdownValue4;

  @NonNull
  public final TextView activityOrderDetailDesc;

  @NonNull
  public final ImageView activityOrderDetailFinishImg;

  @NonNull
  public final TextView activityOrderDetailOrderAddress1;

  @NonNull
  public final TextView activityOrderDetailOrderAddress2;

  @NonNull
  public final TextView activityOrderDetailOrderCreateTime;

  @NonNull
  public final TextView activityOrderDetailOrderNo;

  @NonNull
  public final TextView activityOrderDetailOrderSendTime;

  @NonNull
  public final LinearLayout activityOrderDetailOrderSendTimeLayout;

  @NonNull
  public final TextView activityOrderDetailPrice;

  @NonNull
  public final TextView activityOrderDetailPriceSave;

  @NonNull
  public final LinearLayout activityOrderDetailProductLayout;

  /**
   * The refund fail and success images are both ImageViews; only their constructor positions tell
   * them apart.
   */
  @NonNull
  public final ImageView activityOrderDetailRefundFailImg;

  @NonNull
  public final ImageView activityOrderDetailRefundSuccessImg;

  @NonNull
  public final TextView activityOrderDetailStatus;

  @NonNull
  public final LinearLayout activityOrderDetailSubscribeLayout;

  @NonNull
  public final TextView activityOrderDetailSubscribeValue;

  /**
   * dialInfoLayout and discountInfoLayout are LinearLayoutCompat, which extends ViewGroup rather
   * than LinearLayout. Code that handles them together with the LinearLayout fields can therefore
   * rely only on ViewGroup.
   */
  @NonNull
  public final LinearLayoutCompat dialInfoLayout;

  @NonNull
  public final LinearLayoutCompat discountInfoLayout;

  @NonNull
  public final TextView dollerLabelTv;

  @NonNull
  public final LinearLayout oprButtonLayout;

  @NonNull
  public final ImageView phoneDialIv;

  @NonNull
  public final LinearLayout shopDetailInfoLayout;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments arrive in the same order as the fields above. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, where the count sets how many observed fields
   * the binding can track.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityOrderDetailBtnGray, TextView activityOrderDetailBtnRed,
      ImageView activityOrderDetailCommentImg, LinearLayout activityOrderDetailCountdownLayout,
      TextView activityOrderDetailCountdownValue1, TextView activityOrderDetailCountdownValue2,
      TextView activityOrderDetailCountdownValue3, TextView activityOrderDetailCountdownValue4,
      TextView activityOrderDetailDesc, ImageView activityOrderDetailFinishImg,
      TextView activityOrderDetailOrderAddress1, TextView activityOrderDetailOrderAddress2,
      TextView activityOrderDetailOrderCreateTime, TextView activityOrderDetailOrderNo,
      TextView activityOrderDetailOrderSendTime,
      LinearLayout activityOrderDetailOrderSendTimeLayout, TextView activityOrderDetailPrice,
      TextView activityOrderDetailPriceSave, LinearLayout activityOrderDetailProductLayout,
      ImageView activityOrderDetailRefundFailImg, ImageView activityOrderDetailRefundSuccessImg,
      TextView activityOrderDetailStatus, LinearLayout activityOrderDetailSubscribeLayout,
      TextView activityOrderDetailSubscribeValue, LinearLayoutCompat dialInfoLayout,
      LinearLayoutCompat discountInfoLayout, TextView dollerLabelTv, LinearLayout oprButtonLayout,
      ImageView phoneDialIv, LinearLayout shopDetailInfoLayout, TextView shopNameTv,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOrderDetailBtnGray = activityOrderDetailBtnGray;
    this.activityOrderDetailBtnRed = activityOrderDetailBtnRed;
    this.activityOrderDetailCommentImg = activityOrderDetailCommentImg;
    this.activityOrderDetailCountdownLayout = activityOrderDetailCountdownLayout;
    this.activityOrderDetailCountdownValue1 = activityOrderDetailCountdownValue1;
    this.activityOrderDetailCountdownValue2 = activityOrderDetailCountdownValue2;
    this.activityOrderDetailCountdownValue3 = activityOrderDetailCountdownValue3;
    this.activityOrderDetailCountdownValue4 = activityOrderDetailCountdownValue4;
    this.activityOrderDetailDesc = activityOrderDetailDesc;
    this.activityOrderDetailFinishImg = activityOrderDetailFinishImg;
    this.activityOrderDetailOrderAddress1 = activityOrderDetailOrderAddress1;
    this.activityOrderDetailOrderAddress2 = activityOrderDetailOrderAddress2;
    this.activityOrderDetailOrderCreateTime = activityOrderDetailOrderCreateTime;
    this.activityOrderDetailOrderNo = activityOrderDetailOrderNo;
    this.activityOrderDetailOrderSendTime = activityOrderDetailOrderSendTime;
    this.activityOrderDetailOrderSendTimeLayout = activityOrderDetailOrderSendTimeLayout;
    this.activityOrderDetailPrice = activityOrderDetailPrice;
    this.activityOrderDetailPriceSave = activityOrderDetailPriceSave;
    this.activityOrderDetailProductLayout = activityOrderDetailProductLayout;
    this.activityOrderDetailRefundFailImg = activityOrderDetailRefundFailImg;
    this.activityOrderDetailRefundSuccessImg = activityOrderDetailRefundSuccessImg;
    this.activityOrderDetailStatus = activityOrderDetailStatus;
    this.activityOrderDetailSubscribeLayout = activityOrderDetailSubscribeLayout;
    this.activityOrderDetailSubscribeValue = activityOrderDetailSubscribeValue;
    this.dialInfoLayout = dialInfoLayout;
    this.discountInfoLayout = discountInfoLayout;
    this.dollerLabelTv = dollerLabelTv;
    this.oprButtonLayout = oprButtonLayout;
    this.phoneDialIv = phoneDialIv;
    this.shopDetailInfoLayout = shopDetailInfoLayout;
    this.shopNameTv = shopNameTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Calls ViewDataBinding's static bind with the layout id, so the binding class registered for
    // activity_order_detail builds the instance. The cast narrows the ViewDataBinding result and
    // throws ClassCastException if that class does not extend this one.
    return (ActivityOrderDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_order_detail);
  }
}
