/*
 * Binds a FrameLayout root to two ImageViews and a TextView looked up by id, and also exposes the
 * root a second time as containerLayout. bind checks arrowV, checkImgParentV and titleNameTv in
 * that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemSelectCourseMainSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowV;

  @NonNull
  public final ImageView checkImgParentV;

  /**
   * Not a separate child: bind assigns the root itself here, so containerLayout and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleNameTv;

  private LayoutItemSelectCourseMainSessionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowV, @NonNull ImageView checkImgParentV,
      @NonNull FrameLayout containerLayout, @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.arrowV = arrowV;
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
  public static LayoutItemSelectCourseMainSessionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.arrowV;
      ImageView arrowV = (ImageView) rootView.findViewById(id);
      if (arrowV == null) {
        break missingId;
      }

      id = R.id.checkImgParentV;
      ImageView checkImgParentV = (ImageView) rootView.findViewById(id);
      if (checkImgParentV == null) {
        break missingId;
      }

      // Needs no lookup and no null check, because rootView is the caller's non-null root. id
      // keeps the checkImgParentV value, and no break can occur before titleNameTv reassigns it.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.titleNameTv;
      TextView titleNameTv = (TextView) rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      return new LayoutItemSelectCourseMainSessionBinding((FrameLayout) rootView, arrowV,
          checkImgParentV, containerLayout, titleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
