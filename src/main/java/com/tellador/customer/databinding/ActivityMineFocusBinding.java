/*
 * Binds a LinearLayout root to a FrameLayout and a TabLayout found beneath it. bind checks each
 * one by ID, and the first that is missing ends the labeled block, after which its resource name
 * goes into a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityMineFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout typeTableLayout;

  private ActivityMineFocusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TabLayout typeTableLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.typeTableLayout = typeTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The two lookups run in order; if the first fails, the second is never tried, so the message
   * names only the earliest missing view.
   */
  @NonNull
  public static ActivityMineFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.typeTableLayoutLayout;
      TabLayout typeTableLayout = rootView.findViewById(id);
      if (typeTableLayout == null) {
        break missingId;
      }

      return new ActivityMineFocusBinding((LinearLayout) rootView, fragmentContainer,
          typeTableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
