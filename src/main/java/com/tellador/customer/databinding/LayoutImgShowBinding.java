/*
 * Binds a layout whose FrameLayout root holds two ImageViews and a ProgressBar. bind finds the
 * three views by id in a fixed order and builds the binding from them and the root. If a view is
 * absent, it throws an exception naming the first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutImgShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ProgressBar showProgress;

  @NonNull
  public final ImageView takePicIv;

  private LayoutImgShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImg,
      @NonNull ProgressBar showProgress, @NonNull ImageView takePicIv) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.showProgress = showProgress;
    this.takePicIv = takePicIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgShowBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the view that
    // was null. For example, it holds R.id.showProgress when closeImg was found but the second
    // lookup failed.
    int id;
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.showProgress;
      ProgressBar showProgress = rootView.findViewById(id);
      if (showProgress == null) {
        break missingId;
      }

      id = R.id.takePicIv;
      ImageView takePicIv = rootView.findViewById(id);
      if (takePicIv == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root type throws
      // ClassCastException even though all three lookups succeeded.
      return new LayoutImgShowBinding((FrameLayout) rootView, closeImg, showProgress, takePicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
