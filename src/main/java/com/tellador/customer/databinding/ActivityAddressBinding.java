/*
 * Binds the address list screen: two buttons, a RecyclerView, a divider image and a frame
 * container under a LinearLayout root. bind checks the five ids in order and throws on the first
 * one that is absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.activity_address_add_layout; several fields here are named differently from
   * their ids, so search by id when tracing layout edits.
   */
  @NonNull
  public final LinearLayout addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final ImageView addressLine;

  @NonNull
  public final FrameLayout contentFrameContainer;

  /**
   * The parameters keep the id-based names and are stored into the shorter field names, for
   * example activityAddressListRv into addressRecycler.
   */
  private ActivityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAddressAddLayout, @NonNull ImageView activityAddressBack,
      @NonNull RecyclerView activityAddressListRv, @NonNull ImageView addressLine,
      @NonNull FrameLayout contentFrameContainer) {
    this.rootView = rootView;
    this.addButton = activityAddressAddLayout;
    this.backButton = activityAddressBack;
    this.addressRecycler = activityAddressListRv;
    this.addressLine = addressLine;
    this.contentFrameContainer = contentFrameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run add layout, back, list, addressLine, container; if both back and list are
    // missing, only the back id is reported.
    missingId: {
      id = R.id.activity_address_add_layout;
      LinearLayout activityAddressAddLayout = rootView.findViewById(id);
      if (activityAddressAddLayout == null) {
        break missingId;
      }

      id = R.id.activity_address_back;
      ImageView activityAddressBack = rootView.findViewById(id);
      if (activityAddressBack == null) {
        break missingId;
      }

      id = R.id.activity_address_list_rv;
      RecyclerView activityAddressListRv = rootView.findViewById(id);
      if (activityAddressListRv == null) {
        break missingId;
      }

      id = R.id.addressLine;
      ImageView addressLine = rootView.findViewById(id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.contentFrameContainer;
      FrameLayout contentFrameContainer = rootView.findViewById(id);
      if (contentFrameContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityAddressBinding((LinearLayout) rootView, activityAddressAddLayout,
          activityAddressBack, activityAddressListRv, addressLine, contentFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
