/*
 * Holds typed references to the views of an order-confirmation layout, including three included
 * sub-layouts that each get their own binding object. The static bind method is the only caller of
 * the private constructor. It looks up every required view under the given root in a fixed order
 * and hands them all over together. The first lookup that returns null ends the search and throws
 * a NullPointerException that names that view's resource id, so later views are not checked. The
 * root itself must be a FrameLayout, because bind casts it before building the instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityConfirmProductPromptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, and this class does not
   * inflate or own a separate root.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView addressFullDetailText;

  @NonNull
  public final ConstraintLayout addressFullLayout;

  @NonNull
  public final TextView addressFullNameText;

  @NonNull
  public final ImageView addressFullTagImage;

  @NonNull
  public final TextView addressFullTelText;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout addressNoneLayout;

  @NonNull
  public final AppCompatTextView confirmProductButton;

  @NonNull
  public final RecyclerView shoppingCartList;

  @NonNull
  public final NestedScrollView productAllScroll;

  @NonNull
  public final View shadowBgView;

  @NonNull
  public final TextView shipPriceText;

  /**
   * Binding of the included layout found under id showAddress; reach its inner views through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final IncludeShowUserSelectAddressBinding showAddress;

  @NonNull
  public final IncludeUserSetSendProductTimeBinding showTime;

  @NonNull
  public final RelativeLayout toolbarContainer;

  /**
   * Built from the view with id toolbarIn, so the field name and the layout id differ; search for
   * toolbarIn when tracing it in the layout.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbar;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Only stores the references and checks nothing, so the non-null promise of every field rests on
   * bind having tested each lookup first.
   */
  private ActivityConfirmProductPromptBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView addressFullDetailText, @NonNull ConstraintLayout addressFullLayout,
      @NonNull TextView addressFullNameText, @NonNull ImageView addressFullTagImage,
      @NonNull TextView addressFullTelText, @NonNull LinearLayout addressLayout,
      @NonNull LinearLayout addressNoneLayout, @NonNull AppCompatTextView confirmProductButton,
      @NonNull RecyclerView shoppingCartList, @NonNull NestedScrollView productAllScroll,
      @NonNull View shadowBgView, @NonNull TextView shipPriceText,
      @NonNull IncludeShowUserSelectAddressBinding showAddress,
      @NonNull IncludeUserSetSendProductTimeBinding showTime,
      @NonNull RelativeLayout toolbarContainer, @NonNull CommonWhiteToolbarBinding toolbar,
      @NonNull TextView totalPriceText) {
    this.rootLayout = rootLayout;
    this.addressFullDetailText = addressFullDetailText;
    this.addressFullLayout = addressFullLayout;
    this.addressFullNameText = addressFullNameText;
    this.addressFullTagImage = addressFullTagImage;
    this.addressFullTelText = addressFullTelText;
    this.addressLayout = addressLayout;
    this.addressNoneLayout = addressNoneLayout;
    this.confirmProductButton = confirmProductButton;
    this.shoppingCartList = shoppingCartList;
    this.productAllScroll = productAllScroll;
    this.shadowBgView = shadowBgView;
    this.shipPriceText = shipPriceText;
    this.showAddress = showAddress;
    this.showTime = showTime;
    this.toolbarContainer = toolbarContainer;
    this.toolbar = toolbar;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Finds each view with findViewById, which searches rootView and its descendants. Assigning the
   * result to a typed local casts it, so a view with the right id but the wrong class throws
   * ClassCastException instead of the missing-view error. Example: if both shipPriceTv and
   * totalPriceTv are absent, the search stops at shipPriceTv and the message names only that id.
   */
  @NonNull
  public static ActivityConfirmProductPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.activity_confirm_product_address_full_detail;
      TextView addressFullDetailText = rootView.findViewById(id);
      if (addressFullDetailText == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_layout;
      ConstraintLayout addressFullLayout = rootView.findViewById(id);
      if (addressFullLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_name;
      TextView addressFullNameText = rootView.findViewById(id);
      if (addressFullNameText == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tag;
      ImageView addressFullTagImage = rootView.findViewById(id);
      if (addressFullTagImage == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_full_tel;
      TextView addressFullTelText = rootView.findViewById(id);
      if (addressFullTelText == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_layout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_none_layout;
      LinearLayout addressNoneLayout = rootView.findViewById(id);
      if (addressNoneLayout == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_btn;
      AppCompatTextView confirmProductButton = rootView.findViewById(id);
      if (confirmProductButton == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_shopping_cart_list;
      RecyclerView shoppingCartList = rootView.findViewById(id);
      if (shoppingCartList == null) {
        break missingId;
      }

      id = R.id.activity_product_all_scroll;
      NestedScrollView productAllScroll = rootView.findViewById(id);
      if (productAllScroll == null) {
        break missingId;
      }

      id = R.id.shadowBgView;
      View shadowBgView = rootView.findViewById(id);
      if (shadowBgView == null) {
        break missingId;
      }

      id = R.id.shipPriceTv;
      TextView shipPriceText = rootView.findViewById(id);
      if (shipPriceText == null) {
        break missingId;
      }

      id = R.id.showAddress;
      View showAddress = rootView.findViewById(id);
      if (showAddress == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check passes, so the nested binding is
      // never built from a null view.
      IncludeShowUserSelectAddressBinding binding_showAddress = IncludeShowUserSelectAddressBinding.bind(showAddress);

      id = R.id.showTime;
      View showTime = rootView.findViewById(id);
      if (showTime == null) {
        break missingId;
      }
      IncludeUserSetSendProductTimeBinding binding_showTime = IncludeUserSetSendProductTimeBinding.bind(showTime);

      id = R.id.toolbarContainer;
      RelativeLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The constructor receives this wrapped toolbar binding, not the raw toolbarIn view;
      // showAddress and showTime are handled the same way.
      CommonWhiteToolbarBinding binding_toolbar = CommonWhiteToolbarBinding.bind(toolbar);

      id = R.id.totalPriceTv;
      TextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed, so a root of another type gets
      // through all lookups and then throws ClassCastException.
      return new ActivityConfirmProductPromptBinding((FrameLayout) rootView, addressFullDetailText,
          addressFullLayout, addressFullNameText, addressFullTagImage, addressFullTelText,
          addressLayout, addressNoneLayout, confirmProductButton, shoppingCartList,
          productAllScroll, shadowBgView, shipPriceText, binding_showAddress, binding_showTime,
          toolbarContainer, binding_toolbar, totalPriceText);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
