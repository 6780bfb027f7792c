/*
 * Gives typed access to a FrameLayout for empty-state content and two RecyclerViews under a
 * LinearLayout root. bind checks the three ids in order and throws at the first one missing, so a
 * returned instance holds all three views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityFindYourLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  @NonNull
  public final RecyclerView productRv;

  @NonNull
  public final RecyclerView recommendRv;

  /**
   * productRv and recommendRv share a type, so their order here and in bind must stay aligned, or
   * the lists would be swapped without a compile error.
   */
  private ActivityFindYourLikeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyLayoutContainer, @NonNull RecyclerView productRv,
      @NonNull RecyclerView recommendRv) {
    this.rootView = rootView;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.productRv = productRv;
    this.recommendRv = recommendRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException, after the lookups succeed, if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityFindYourLikeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is written in snake case while the field uses camel case, so renaming one does not
      // rename the other.
      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = rootView.findViewById(R.id.empty_layout_container);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.productRv;
      RecyclerView productRv = rootView.findViewById(R.id.productRv);
      if (productRv == null) {
        break missingId;
      }

      id = R.id.recommendRv;
      RecyclerView recommendRv = rootView.findViewById(R.id.recommendRv);
      if (recommendRv == null) {
        break missingId;
      }

      return new ActivityFindYourLikeBinding((LinearLayout) rootView, emptyLayoutContainer,
          productRv, recommendRv);
    }
    // For example, if empty_layout_container is present but productRv is missing, the message
    // names productRv and recommendRv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
