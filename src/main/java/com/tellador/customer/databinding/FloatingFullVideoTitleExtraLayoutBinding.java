/*
 * Gives typed access to five views of a ConstraintLayout-rooted layout: three TextViews, a Space
 * and an ImageView. bind looks them up by ID in field order and returns a binding only when all
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID.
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

public final class FloatingFullVideoTitleExtraLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exTeachIntroTv;

  @NonNull
  public final TextView exTechNameTv;

  @NonNull
  public final TextView exUpTimeTv;

  @NonNull
  public final Space headSpace;

  @NonNull
  public final ImageView teacherHeadImgIv;

  /**
   * Private; only bind calls it, after every lookup succeeded, so no field is null.
   */
  private FloatingFullVideoTitleExtraLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exTeachIntroTv, @NonNull TextView exTechNameTv, @NonNull TextView exUpTimeTv,
      @NonNull Space headSpace, @NonNull ImageView teacherHeadImgIv) {
    this.rootView = rootView;
    this.exTeachIntroTv = exTeachIntroTv;
    this.exTechNameTv = exTechNameTv;
    this.exUpTimeTv = exUpTimeTv;
    this.headSpace = headSpace;
    this.teacherHeadImgIv = teacherHeadImgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A view found under an ID but of another class fails its cast with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static FloatingFullVideoTitleExtraLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.exTeachIntroTv;
      TextView exTeachIntroTv = (TextView) rootView.findViewById(id);
      if (exTeachIntroTv == null) {
        break missingId;
      }

      // Example: if exTechNameTv is absent, id already holds R.id.exTechNameTv when the block is
      // left, so the message names that resource.
      id = R.id.exTechNameTv;
      TextView exTechNameTv = (TextView) rootView.findViewById(id);
      if (exTechNameTv == null) {
        break missingId;
      }

      id = R.id.exUpTimeTv;
      TextView exUpTimeTv = (TextView) rootView.findViewById(id);
      if (exUpTimeTv == null) {
        break missingId;
      }

      id = R.id.headSpace;
      Space headSpace = (Space) rootView.findViewById(id);
      if (headSpace == null) {
        break missingId;
      }

      id = R.id.teacherHeadImgIv;
      ImageView teacherHeadImgIv = (ImageView) rootView.findViewById(id);
      if (teacherHeadImgIv == null) {
        break missingId;
      }

      // The root is cast only here, after the five lookups have passed.
      return new FloatingFullVideoTitleExtraLayoutBinding((ConstraintLayout) rootView,
          exTeachIntroTv, exTechNameTv, exUpTimeTv, headSpace, teacherHeadImgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
