package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binds a teacher evaluation list item with five required child views under a ConstraintLayout
 * root.
 */
public final class LayoutItemCourseTeacherEvaluateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private LayoutItemCourseTeacherEvaluateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space background, @NonNull ImageView image, @NonNull TextView subTitle,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.subTitle = subTitle;
    this.time = time;
    this.title = title;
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
      // The bgView id must belong to a Space; a view of any other type fails the assignment with
      // ClassCastException, not with a missing id error.
      Space background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here, after all five lookups have succeeded.
      return new LayoutItemCourseTeacherEvaluateListBinding((ConstraintLayout) rootView,
          background, image, subTitle, time, title);
    }
    // id keeps the last lookup tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
