/*
 * Binds a ConstraintLayout that contains a ProgressBar, and exposes the root a second time as
 * layoutContainer. bind searches only for the progress bar, and names it in a NullPointerException
 * if it is absent. Otherwise the root, cast to ConstraintLayout, fills both rootLayout and
 * layoutContainer.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class UploadProcessFileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar busyProgressBar;

  @NonNull
  public final ConstraintLayout layoutContainer;

  private UploadProcessFileLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar busyProgressBar, @NonNull ConstraintLayout layoutContainer) {
    this.rootLayout = rootLayout;
    this.busyProgressBar = busyProgressBar;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UploadProcessFileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busyProgressBar;
      ProgressBar busyProgressBar = rootView.findViewById(id);
      if (busyProgressBar == null) {
        break missingId;
      }

      // No lookup happens here. The root view itself is used, so rootLayout and layoutContainer
      // refer to the same object, and a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      return new UploadProcessFileLayoutBinding((ConstraintLayout) rootView, busyProgressBar,
          layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
