/*
 * Holds typed references to the children of a LinearLayout-rooted layout with two RecyclerViews
 * and two TextViews. bind finds each child by id under the given root, stops at the first absent
 * one, and passes the results to the private constructor. The root itself also fills the Rll
 * field, so getRoot and that field return one object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeUserSetSendProductTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityConfirmProductSubscribePopCancel;

  @NonNull
  public final TextView activityConfirmProductSubscribePopConfirm;

  @NonNull
  public final RecyclerView activityConfirmProductSubscribePopDateRv;

  /**
   * Not looked up by id: bind stores the cast root here, so it is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout activityConfirmProductSubscribePopRll;

  @NonNull
  public final RecyclerView activityConfirmProductSubscribePopTimeRv;

  private IncludeUserSetSendProductTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityConfirmProductSubscribePopCancel,
      @NonNull TextView activityConfirmProductSubscribePopConfirm,
      @NonNull RecyclerView activityConfirmProductSubscribePopDateRv,
      @NonNull LinearLayout activityConfirmProductSubscribePopRll,
      @NonNull RecyclerView activityConfirmProductSubscribePopTimeRv) {
    this.rootView = rootView;
    this.activityConfirmProductSubscribePopCancel = activityConfirmProductSubscribePopCancel;
    this.activityConfirmProductSubscribePopConfirm = activityConfirmProductSubscribePopConfirm;
    this.activityConfirmProductSubscribePopDateRv = activityConfirmProductSubscribePopDateRv;
    this.activityConfirmProductSubscribePopRll = activityConfirmProductSubscribePopRll;
    this.activityConfirmProductSubscribePopTimeRv = activityConfirmProductSubscribePopTimeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserSetSendProductTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the failing id. A full pass
    // returns inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.activity_confirm_product_subscribe_pop_cancel;
      TextView activityConfirmProductSubscribePopCancel = rootView.findViewById(id);
      if (activityConfirmProductSubscribePopCancel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_pop_confirm;
      TextView activityConfirmProductSubscribePopConfirm = rootView.findViewById(id);
      if (activityConfirmProductSubscribePopConfirm == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_subscribe_pop_date_rv;
      RecyclerView activityConfirmProductSubscribePopDateRv = rootView.findViewById(id);
      if (activityConfirmProductSubscribePopDateRv == null) {
        break missingId;
      }

      // This cast has no preceding check, so a root that is not a LinearLayout throws
      // ClassCastException here, before the time RecyclerView is looked up.
      LinearLayout activityConfirmProductSubscribePopRll = (LinearLayout) rootView;

      id = R.id.activity_confirm_product_subscribe_pop_time_rv;
      RecyclerView activityConfirmProductSubscribePopTimeRv = rootView.findViewById(id);
      if (activityConfirmProductSubscribePopTimeRv == null) {
        break missingId;
      }

      // rootView and the Rll field receive the same argument, which is why they refer to one view.
      return new IncludeUserSetSendProductTimeBinding(activityConfirmProductSubscribePopRll,
          activityConfirmProductSubscribePopCancel, activityConfirmProductSubscribePopConfirm,
          activityConfirmProductSubscribePopDateRv, activityConfirmProductSubscribePopRll,
          activityConfirmProductSubscribePopTimeRv);
    }
    // For example, if the date RecyclerView is missing, id still equals
    // activity_confirm_product_subscribe_pop_date_rv, and getResourceName expands it for the
    // message. Views checked after it are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
