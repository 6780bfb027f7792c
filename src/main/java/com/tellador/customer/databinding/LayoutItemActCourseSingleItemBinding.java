/*
 * Holds typed references to the nine child views of an item layout whose root is a
 * ConstraintLayout. bind looks each id up in a fixed order and stops at the first one absent, so
 * any binding it returns has every field non-null. It keeps no other state and inflates nothing;
 * callers pass an already inflated root.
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

public final class LayoutItemActCourseSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addVoteTv;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final ImageView headImgV;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankLabelIv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ImageView videoImgV;

  @NonNull
  public final TextView voteTextV;

  private LayoutItemActCourseSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addVoteTv, @NonNull Space bottomGuide, @NonNull ImageView headImgV,
      @NonNull View line1, @NonNull TextView nameTv, @NonNull TextView rankLabelIv,
      @NonNull TextView teacherNameTv, @NonNull ImageView videoImgV, @NonNull TextView voteTextV) {
    this.rootView = rootView;
    this.addVoteTv = addVoteTv;
    this.bottomGuide = bottomGuide;
    this.headImgV = headImgV;
    this.line1 = line1;
    this.nameTv = nameTv;
    this.rankLabelIv = rankLabelIv;
    this.teacherNameTv = teacherNameTv;
    this.videoImgV = videoImgV;
    this.voteTextV = voteTextV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemActCourseSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.addVoteTv;
      TextView addVoteTv = rootView.findViewById(id);
      if (addVoteTv == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      // findViewById returns the type of the variable it is assigned to, so a view with this id of
      // another class throws ClassCastException here rather than taking the missing-view path.
      Space bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.headImgV;
      ImageView headImgV = rootView.findViewById(id);
      if (headImgV == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 is typed as plain View, so whatever widget carries this id is accepted; only its
      // absence fails.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rankLabelIv;
      // rankLabelIv is bound as a TextView, so the layout must give this id a TextView or a
      // subclass of it.
      TextView rankLabelIv = rootView.findViewById(id);
      if (rankLabelIv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.videoImgV;
      ImageView videoImgV = rootView.findViewById(id);
      if (videoImgV == null) {
        break missingId;
      }

      id = R.id.voteTextV;
      TextView voteTextV = rootView.findViewById(id);
      if (voteTextV == null) {
        break missingId;
      }

      return new LayoutItemActCourseSingleItemBinding((ConstraintLayout) rootView, addVoteTv,
          bottomGuide, headImgV, line1, nameTv, rankLabelIv, teacherNameTv, videoImgV, voteTextV);
    }
    // Example: with headImgV and nameTv both absent, the checks stop at headImgV, so only that
    // name appears in the message; nameTv is reported on the next run once headImgV is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
