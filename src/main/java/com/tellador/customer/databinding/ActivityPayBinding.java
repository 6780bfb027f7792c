/*
 * Holds typed references to the views of a payment screen rooted in a LinearLayout: two
 * payment-method check boxes and their rows, order and shop sections, price, time and store-name
 * texts, and a confirm layout. Instances are built only by bind, which resolves each id under the
 * given root in a fixed order. bind fails with the name of the first id it cannot find. The
 * private constructor copies the found views into final fields, so callers read them directly
 * without further lookups.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * The Alipay and WeChat options are two independent CheckBox references; nothing in this class
   * links their checked states.
   */
  @NonNull
  public final CheckBox alipayCheckBox;

  @NonNull
  public final CheckBox wechatCheckBox;

  /**
   * A LinearLayout used as the confirm control, so click handling is set on the layout rather than
   * on a Button.
   */
  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout shopLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout shopDetailLayout;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final LinearLayout wechatPayLayout;

  /**
   * Parameters come in id order. Ids without the screen prefix keep their own names as parameters,
   * such as shopDetailInfo, storeNameTv and wxPayLayout, while the fields use the shorter
   * descriptive names.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView activityPayBack,
      @NonNull CheckBox activityPayCheckAlipay, @NonNull CheckBox activityPayCheckWechat,
      @NonNull LinearLayout activityPayConfirm,
      @NonNull LinearLayout activityPayOrderLayout, @NonNull TextView activityPayPrice,
      @NonNull LinearLayout activityPayShopLayout, @NonNull TextView activityPayTime,
      @NonNull LinearLayout alipayLayout, @NonNull LinearLayout shopDetailInfo,
      @NonNull TextView storeNameTv, @NonNull LinearLayout wxPayLayout) {
    this.rootView = rootView;
    this.backImage = activityPayBack;
    this.alipayCheckBox = activityPayCheckAlipay;
    this.wechatCheckBox = activityPayCheckWechat;
    this.confirmButton = activityPayConfirm;
    this.orderLayout = activityPayOrderLayout;
    this.priceText = activityPayPrice;
    this.shopLayout = activityPayShopLayout;
    this.timeText = activityPayTime;
    this.alipayLayout = alipayLayout;
    this.shopDetailLayout = shopDetailInfo;
    this.storeNameText = storeNameTv;
    this.wechatPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves twelve ids in the order written, which is alphabetical by id name. For example,
   * activityPay ids come before alipayLayout, and wxPayLayout comes last. If both activityPayTime
   * and storeNameTv are missing, the break happens at activityPayTime, so only that id is
   * reported.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityPayBack;
      ImageView activityPayBack = rootView.findViewById(id);
      if (activityPayBack == null) {
        break missingId;
      }

      id = R.id.activityPayCheckAlipay;
      CheckBox activityPayCheckAlipay = rootView.findViewById(id);
      if (activityPayCheckAlipay == null) {
        break missingId;
      }

      id = R.id.activityPayCheckWechat;
      CheckBox activityPayCheckWechat = rootView.findViewById(id);
      if (activityPayCheckWechat == null) {
        break missingId;
      }

      id = R.id.activityPayConfirm;
      LinearLayout activityPayConfirm = rootView.findViewById(id);
      if (activityPayConfirm == null) {
        break missingId;
      }

      id = R.id.activityPayOrderLayout;
      LinearLayout activityPayOrderLayout = rootView.findViewById(id);
      if (activityPayOrderLayout == null) {
        break missingId;
      }

      id = R.id.activityPayPrice;
      TextView activityPayPrice = rootView.findViewById(id);
      if (activityPayPrice == null) {
        break missingId;
      }

      id = R.id.activityPayShopLayout;
      LinearLayout activityPayShopLayout = rootView.findViewById(id);
      if (activityPayShopLayout == null) {
        break missingId;
      }

      id = R.id.activityPayTime;
      TextView activityPayTime = rootView.findViewById(id);
      if (activityPayTime == null) {
        break missingId;
      }

      id = R.id.alipayLayout;
      LinearLayout alipayLayout = rootView.findViewById(id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.shopDetailInfo;
      LinearLayout shopDetailInfo = rootView.findViewById(id);
      if (shopDetailInfo == null) {
        break missingId;
      }

      id = R.id.storeNameTv;
      TextView storeNameTv = rootView.findViewById(id);
      if (storeNameTv == null) {
        break missingId;
      }

      id = R.id.wxPayLayout;
      LinearLayout wxPayLayout = rootView.findViewById(id);
      if (wxPayLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityPayBinding((LinearLayout) rootView, activityPayBack, activityPayCheckAlipay,
          activityPayCheckWechat, activityPayConfirm, activityPayOrderLayout, activityPayPrice,
          activityPayShopLayout, activityPayTime, alipayLayout, shopDetailInfo, storeNameTv,
          wxPayLayout);
    }
    // id still holds the id whose lookup returned null, because each assignment precedes its
    // lookup and a break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
