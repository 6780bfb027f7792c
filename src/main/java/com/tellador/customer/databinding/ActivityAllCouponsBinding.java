/*
 * Binds the coupons screen, a frame container and a RecyclerView under a LinearLayout root. bind
 * returns the binding only when both ids resolve.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityAllCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id name, contentFrameContainer, is used in the address screen binding.
   */
  @NonNull
  public final FrameLayout contentFrameContainer;

  @NonNull
  public final RecyclerView myRecyclerView;

  private ActivityAllCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrameContainer, @NonNull RecyclerView myRecyclerView) {
    this.rootView = rootView;
    this.contentFrameContainer = contentFrameContainer;
    this.myRecyclerView = myRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCouponsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // contentFrameContainer is checked first, so when both views are missing its id is the one
    // reported.
    missingId: {
      id = R.id.contentFrameContainer;
      FrameLayout contentFrameContainer = rootView.findViewById(id);
      if (contentFrameContainer == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = rootView.findViewById(id);
      if (myRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAllCouponsBinding((LinearLayout) rootView, contentFrameContainer,
          myRecyclerView);
    }
    // The full resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
