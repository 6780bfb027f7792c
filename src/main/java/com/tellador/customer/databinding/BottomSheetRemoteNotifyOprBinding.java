/*
 * Binds a bottom sheet's root LinearLayout to bottomDeletePanel, a topIndicator ImageView and a
 * nested ItemLayoutNotifyAllBinding for an included layout. bind looks up bottomDeletePanel, then
 * the included content view, then topIndicator. It throws with the ID name on the first of these
 * not found and builds the binding through the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class BottomSheetRemoteNotifyOprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bottomDeletePanel;

  /**
   * Typed as a nested binding rather than a View; bind builds it from the view found under
   * R.id.contentLayout.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final ImageView topIndicator;

  private BottomSheetRemoteNotifyOprBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout bottomDeletePanel, @NonNull ItemLayoutNotifyAllBinding contentLayout,
      @NonNull ImageView topIndicator) {
    this.rootLayout = rootLayout;
    this.bottomDeletePanel = bottomDeletePanel;
    this.contentLayout = contentLayout;
    this.topIndicator = topIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetRemoteNotifyOprBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.bottomDeletePanel;
      LinearLayout bottomDeletePanel = rootView.findViewById(id);
      if (bottomDeletePanel == null) {
        break missingId;
      }

      // The included layout is looked up by the contentLayout ID and bound as its own binding.
      id = R.id.contentLayout;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // Runs only after the null check above, so ItemLayoutNotifyAllBinding.bind never receives
      // null; it also runs before topIndicator is looked up, so any exception it raises surfaces
      // first.
      ItemLayoutNotifyAllBinding contentLayout = ItemLayoutNotifyAllBinding.bind(contentView);

      id = R.id.topIndicator;
      ImageView topIndicator = rootView.findViewById(id);
      if (topIndicator == null) {
        break missingId;
      }

      return new BottomSheetRemoteNotifyOprBinding((LinearLayout) rootView, bottomDeletePanel,
          contentLayout, topIndicator);
    }
    // Only the three direct lookups reach this throw; id names whichever of bottomDeletePanel,
    // contentLayout or topIndicator was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
