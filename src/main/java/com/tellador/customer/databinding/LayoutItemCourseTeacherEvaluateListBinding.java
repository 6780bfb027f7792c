/*
 * Binds the five child views of a list item with a ConstraintLayout root. bind looks up the ids in
 * order and returns a binding only when all are present; otherwise it throws NullPointerException
 * carrying the resource name of the first id it missed. No inflate method exists here, so the root
 * comes from the caller.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemCourseTeacherEvaluateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id bgView; the field name and the id differ, so searching for the id
   * will not find this field by name.
   */
  @NonNull
  public final Space background;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private LayoutItemCourseTeacherEvaluateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space background, @NonNull ImageView imgIv, @NonNull TextView subTitleTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.background = background;
    this.imgIv = imgIv;
    this.subTitleTv = subTitleTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCourseTeacherEvaluateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.bgView;
      Space background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after all five lookups succeed; a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new LayoutItemCourseTeacherEvaluateListBinding((ConstraintLayout) rootView,
          background, imgIv, subTitleTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
