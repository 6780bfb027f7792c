/*
 * Binds a layout rooted in a LinearLayout that contains a FrameLayout, an ImageView, a TabLayout
 * and a ConstraintLayout, giving callers typed final fields. bind looks the four views up by ID in
 * a fixed order and leaves the labeled block at the first null result. It then turns the saved id
 * into its resource name for the exception message.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityMineCollectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout childFragmentLL;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ConstraintLayout topContainer;

  private ActivityMineCollectListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout childFragmentLL, @NonNull ImageView commonBackIv,
      @NonNull TabLayout tab, @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.childFragmentLL = childFragmentLL;
    this.commonBackIv = commonBackIv;
    this.tab = tab;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * On success the given root itself, cast to LinearLayout, becomes the binding's root; no new
   * view is created.
   */
  @NonNull
  public static ActivityMineCollectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.childFragmentLL;
      FrameLayout childFragmentLL = rootView.findViewById(id);
      if (childFragmentLL == null) {
        break missingId;
      }

      id = R.id.commonBackIv;
      ImageView commonBackIv = rootView.findViewById(id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      return new ActivityMineCollectListBinding((LinearLayout) rootView, childFragmentLL,
          commonBackIv, tab, topContainer);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, and that
    // text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
