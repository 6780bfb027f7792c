/*
 * Gives typed access to a layout with a FrameLayout root: address text and image views,
 * LinearLayout sections, a Button, a ScrollListView, a NestedScrollView, a plain View and three
 * included sub-layouts. bind resolves seventeen ids in a fixed order. It passes the three included
 * roots to their own binding classes, so the matching fields hold nested bindings rather than
 * views. The first lookup that returns null ends the walk with a NullPointerException naming that
 * id; otherwise the private constructor stores all eighteen references, the root included.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.ScrollListView;

public final class ActivityConfirmProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView addressFullDetail;

  @NonNull
  public final LinearLayout addressFullLayout;

  @NonNull
  public final TextView addressFullName;

  @NonNull
  public final ImageView addressFullTag;

  @NonNull
  public final TextView addressFullTel;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout addressNoneLayout;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as the com.tellador.customer.view.widget ScrollListView class, so the view with this id
   * must be that class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ScrollListView shoppingCartList;

  @NonNull
  public final TextView subscribeDatetime;

  @NonNull
  public final LinearLayout subscribeLayout;

  /**
   * Set from activity_product_all_scroll, which is passed to the constructor as productScroll.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  /**
   * Typed as plain View, so bind does no cast and any view class with the shadowBgView id is
   * accepted.
   */
  @NonNull
  public final View shadowBgView;

  /**
   * Nested binding built from the view with id showAddress. That sub-layout's children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final IncludeShowUserSelectAddressBinding addressPanel;

  /**
   * Nested binding built from the view with id showTime.
   */
  @NonNull
  public final IncludeUserSetSendProductTimeBinding timePanel;

  /**
   * Set from the id toolbarContainer, while the toolbarLayout field below comes from toolbarIn and
   * is a nested binding.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final CommonWhiteToolbarBinding toolbarLayout;

  /**
   * The argument order in bind must match this parameter order. Several parameters share a type,
   * such as the four TextViews and four LinearLayouts, so a swap would still compile and put views
   * in the wrong fields.
   */
  private ActivityConfirmProductBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView addressFullDetail, @NonNull LinearLayout addressFullLayout,
      @NonNull TextView addressFullName, @NonNull ImageView addressFullTag,
      @NonNull TextView addressFullTel, @NonNull LinearLayout addressLayout,
      @NonNull LinearLayout addressNoneLayout, @NonNull Button confirmButton,
      @NonNull ScrollListView shoppingCartList, @NonNull TextView subscribeDatetime,
      @NonNull LinearLayout subscribeLayout, @NonNull NestedScrollView productScroll,
      @NonNull View shadowBgView, @NonNull IncludeShowUserSelectAddressBinding showAddressBinding,
      @NonNull IncludeUserSetSendProductTimeBinding showTimeBinding,
      @NonNull RelativeLayout toolbarContainer, @NonNull CommonWhiteToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.addressFullDetail = addressFullDetail;
    this.addressFullLayout = addressFullLayout;
    this.addressFullName = addressFullName;
    this.addressFullTag = addressFullTag;
    this.addressFullTel = addressFullTel;
    this.addressLayout = addressLayout;
    this.addressNoneLayout = addressNoneLayout;
    this.confirmButton = confirmButton;
    this.shoppingCartList = shoppingCartList;
    this.subscribeDatetime = subscribeDatetime;
    this.subscribeLayout = subscribeLayout;
    this.contentLayout = productScroll;
    this.shadowBgView = shadowBgView;
    this.addressPanel = showAddressBinding;
    this.timePanel = showTimeBinding;
    this.toolbarContainer = toolbarContainer;
    this.toolbarLayout = toolbarBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * For each included sub-layout, the view is first checked for presence and only then bound, so a
   * missing include is reported by its own id.
   */
  @NonNull
  public static ActivityConfirmProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_confirm_product_address_full_detail;
      TextView addressFullDetail = (TextView) rootView.findViewById(id);
      if (addressFullDetail == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_layout;
      LinearLayout addressFullLayout = (LinearLayout) rootView.findViewById(id);
      if (addressFullLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_name;
      TextView addressFullName = (TextView) rootView.findViewById(id);
      if (addressFullName == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tag;
      ImageView addressFullTag = (ImageView) rootView.findViewById(id);
      if (addressFullTag == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tel;
      TextView addressFullTel = (TextView) rootView.findViewById(id);
      if (addressFullTel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_layout;
      LinearLayout addressLayout = (LinearLayout) rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_none_layout;
      LinearLayout addressNoneLayout = (LinearLayout) rootView.findViewById(id);
      if (addressNoneLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_btn;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_shopping_cart_list;
      ScrollListView shoppingCartList = (ScrollListView) rootView.findViewById(id);
      if (shoppingCartList == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_datetime;
      TextView subscribeDatetime = (TextView) rootView.findViewById(id);
      if (subscribeDatetime == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_layout;
      LinearLayout subscribeLayout = (LinearLayout) rootView.findViewById(id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.activity_product_all_scroll;
      NestedScrollView productScroll = (NestedScrollView) rootView.findViewById(id);
      if (productScroll == null) {
        break missingId;
      }

      id = R.id.shadowBgView;
      // No cast here, matching the View type of the field.
      View shadowBgView = rootView.findViewById(id);
      if (shadowBgView == null) {
        break missingId;
      }

      id = R.id.showAddress;
      View showAddress = rootView.findViewById(id);
      if (showAddress == null) {
        break missingId;
      }
      // Runs right after the presence check and before showTime is looked up, so this nested bind
      // has already run when a later id turns out to be missing.
      IncludeShowUserSelectAddressBinding showAddressBinding = IncludeShowUserSelectAddressBinding.bind(showAddress);

      id = R.id.showTime;
      View showTime = rootView.findViewById(id);
      if (showTime == null) {
        break missingId;
      }
      IncludeUserSetSendProductTimeBinding showTimeBinding = IncludeUserSetSendProductTimeBinding.bind(showTime);

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = (RelativeLayout) rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarInCommon = rootView.findViewById(id);
      if (toolbarInCommon == null) {
        break missingId;
      }
      CommonWhiteToolbarBinding toolbarBinding = CommonWhiteToolbarBinding.bind(toolbarInCommon);

      // rootView is cast to FrameLayout only here, after all seventeen lookups succeeded; a root
      // of another class throws ClassCastException at this point.
      return new ActivityConfirmProductBinding((FrameLayout) rootView, addressFullDetail,
          addressFullLayout, addressFullName, addressFullTag, addressFullTel, addressLayout,
          addressNoneLayout, confirmButton, shoppingCartList, subscribeDatetime, subscribeLayout,
          productScroll, shadowBgView, showAddressBinding, showTimeBinding, toolbarContainer,
          toolbarBinding);
    }
    // Example: if showTime is absent, showAddress has already been bound and the message names
    // showTime. toolbarContainer and toolbarIn are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
