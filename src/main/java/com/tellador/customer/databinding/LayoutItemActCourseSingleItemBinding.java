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
 * Binds a course list item; all nine child views must exist, and the lookup order decides which
 * missing id is named in the error.
 */
public final class LayoutItemActCourseSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addVoteText;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView voteText;

  private LayoutItemActCourseSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addVoteText, @NonNull Space bottomGuide, @NonNull ImageView headImage,
      @NonNull View divider, @NonNull TextView nameText, @NonNull TextView rankLabel,
      @NonNull TextView teacherName, @NonNull ImageView videoImage, @NonNull TextView voteText) {
    this.rootView = rootView;
    this.addVoteText = addVoteText;
    this.bottomGuide = bottomGuide;
    this.headImage = headImage;
    this.divider = divider;
    this.nameText = nameText;
    this.rankLabel = rankLabel;
    this.teacherName = teacherName;
    this.videoImage = videoImage;
    this.voteText = voteText;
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
    // Lookups run in a fixed order and stop at the first null, so a layout missing both headImgV
    // and nameTv reports headImgV.
    missingId: {
      id = R.id.addVoteTv;
      TextView addVoteText = rootView.findViewById(id);
      if (addVoteText == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      Space bottomGuide = rootView.findViewById(id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.headImgV;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id is accepted.
      id = R.id.line1;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Although the id ends in Iv, the view must be a TextView; any other type makes the
      // assignment fail with ClassCastException.
      id = R.id.rankLabelIv;
      TextView rankLabel = rootView.findViewById(id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.videoImgV;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.voteTextV;
      TextView voteText = rootView.findViewById(id);
      if (voteText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found.
      return new LayoutItemActCourseSingleItemBinding((ConstraintLayout) rootView, addVoteText,
          bottomGuide, headImage, divider, nameText, rankLabel, teacherName, videoImage, voteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
