/*
 * Binds a ConstraintLayout root holding a ProgressBar and a Button. Callers inflate the layout
 * themselves and pass its root to bind, which throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityLocalVideoProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button selectVideoFileButton;

  private ActivityLocalVideoProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Button selectVideoFileButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.selectVideoFileButton = selectVideoFileButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalVideoProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The field name differs from the id: progressBar is looked up under R.id.mProgressBar, so
      // the thrown message names mProgressBar when that view is missing.
      id = R.id.mProgressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // In the same way, selectVideoFileButton comes from R.id.selectVideoFileBtn.
      id = R.id.selectVideoFileBtn;
      Button selectVideoFileButton = (Button) rootView.findViewById(id);
      if (selectVideoFileButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with a ClassCastException for a root of
      // another type.
      return new ActivityLocalVideoProcessBinding((ConstraintLayout) rootView, progressBar,
          selectVideoFileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
