/*
 * Holds typed references to the eight views of an order complaint screen that sits under a
 * LinearLayout root. bind looks up each id, all prefixed activityOrderComplain, in a fixed order
 * and calls the private constructor only when every one is present. Otherwise the last id tried is
 * reported in a NullPointerException. Field names differ from both the ids and the constructor
 * parameters, so the constructor's positional order is what links them.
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

public final class ActivityOrderComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText complainDescEdit;

  @NonNull
  public final RecyclerView imageRecycler;

  /**
   * Bound from R.id.activityOrderComplainPrice and passed to the constructor as priceText.
   */
  @NonNull
  public final TextView refundAmountText;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Typed as a LinearLayout, not a button widget, and bound from R.id.activityOrderComplainSubmit.
   */
  @NonNull
  public final LinearLayout submitBtn;

  /**
   * Assigns by position: the fourth argument becomes refundAmountText and the eighth becomes
   * submitBtn. productLayout, reasonLayout and submitButton are all LinearLayout, so swapping any
   * two still compiles but binds the wrong view.
   */
  private ActivityOrderComplainBinding(@NonNull LinearLayout root,
      @NonNull ImageView backButton, @NonNull EditText descInput,
      @NonNull RecyclerView imageList, @NonNull TextView priceText,
      @NonNull LinearLayout productLayout, @NonNull TextView reasonText,
      @NonNull LinearLayout reasonLayout, @NonNull LinearLayout submitButton) {
    this.root = root;
    this.backBtn = backButton;
    this.complainDescEdit = descInput;
    this.imageRecycler = imageList;
    this.refundAmountText = priceText;
    this.productLayout = productLayout;
    this.reasonText = reasonText;
    this.reasonLayout = reasonLayout;
    this.submitBtn = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderComplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.activityOrderComplainBack;
      // findViewById checks rootView and its descendants. A view with this id but another type
      // throws ClassCastException on assignment instead of taking the missing-view path.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainDescInput;
      EditText descInput = rootView.findViewById(id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainImageRv;
      RecyclerView imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainPrice;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainProductLayout;
      LinearLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainReason;
      TextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.activityOrderComplainReasonLayout;
      LinearLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      // This is the last lookup. A failure here leaves id as R.id.activityOrderComplainSubmit for
      // the message below.
      id = R.id.activityOrderComplainSubmit;
      LinearLayout submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new ActivityOrderComplainBinding((LinearLayout) rootView, backButton, descInput,
          imageList, priceText, productLayout, reasonText, reasonLayout, submitButton);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
