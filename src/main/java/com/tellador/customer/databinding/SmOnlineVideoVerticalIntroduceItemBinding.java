/*
 * Binds a ConstraintLayout item holding an image, two text views, a plain background view and two
 * Space views. bind checks the six children in field order and stops at the first id that is not
 * found, naming it in a NullPointerException. Otherwise it passes all six, plus the root cast to
 * ConstraintLayout, to the private constructor.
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

public final class SmOnlineVideoVerticalIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class carrying
   * this id satisfies the lookup.
   */
  @NonNull
  public final View bottomBgV;

  /**
   * Space views draw nothing, so this reference and topSpace are useful only for reading or
   * changing size and visibility.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView teachDescTv;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView videoNameTv;

  private SmOnlineVideoVerticalIntroduceItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bottomBgV, @NonNull Space bottomSpace, @NonNull ImageView imgIv,
      @NonNull TextView teachDescTv, @NonNull Space topSpace, @NonNull TextView videoNameTv) {
    this.rootLayout = rootLayout;
    this.bottomBgV = bottomBgV;
    this.bottomSpace = bottomSpace;
    this.imgIv = imgIv;
    this.teachDescTv = teachDescTv;
    this.topSpace = topSpace;
    this.videoNameTv = videoNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SmOnlineVideoVerticalIntroduceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first. For example, if topSpace is absent, the videoNameTv lookup
    // never runs and the error names topSpace.
    missingId: {
      id = R.id.bottomBgV;
      View bottomBgV = rootView.findViewById(id);
      if (bottomBgV == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.teachDescTv;
      TextView teachDescTv = rootView.findViewById(id);
      if (teachDescTv == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.videoNameTv;
      TextView videoNameTv = rootView.findViewById(id);
      if (videoNameTv == null) {
        break missingId;
      }

      return new SmOnlineVideoVerticalIntroduceItemBinding((ConstraintLayout) rootView, bottomBgV,
          bottomSpace, imgIv, teachDescTv, topSpace, videoNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
