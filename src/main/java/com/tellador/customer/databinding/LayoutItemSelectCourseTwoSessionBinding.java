/*
 * Binds a FrameLayout root to an ImageView and a TextView found by id, and exposes the root again
 * as containerLayout. bind reports the first missing id through a NullPointerException. The root
 * itself needs no lookup.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemSelectCourseTwoSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImgParentV;

  /**
   * Same object as getRoot(): bind passes the root in for this parameter instead of searching for
   * a child.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleNameTv;

  private LayoutItemSelectCourseTwoSessionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkImgParentV, @NonNull FrameLayout containerLayout,
      @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.checkImgParentV = checkImgParentV;
    this.containerLayout = containerLayout;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectCourseTwoSessionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.checkImgParentV;
      ImageView checkImgParentV = (ImageView) rootView.findViewById(id);
      if (checkImgParentV == null) {
        break missingId;
      }

      // Cast without a null check, since the root is the caller's own view; if it is not a
      // FrameLayout, the ClassCastException is thrown here, before titleNameTv is looked up.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.titleNameTv;
      TextView titleNameTv = (TextView) rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      return new LayoutItemSelectCourseTwoSessionBinding((FrameLayout) rootView, checkImgParentV,
          containerLayout, titleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
