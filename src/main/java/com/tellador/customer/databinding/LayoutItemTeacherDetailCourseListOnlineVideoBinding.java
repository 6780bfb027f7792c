/*
 * Holds typed references to the views of a course list item that shows an online video. The static
 * bind method resolves each view by id under the given root. Only when every lookup succeeds does
 * it call the private constructor, which stores the views in final public fields; getRoot returns
 * the root as a ConstraintLayout. Some field names differ from their ids: lessonNameTvFrame is
 * found under lessonNameTvFL, and exCollectVideoV under ex_collectVideoV.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class LayoutItemTeacherDetailCourseListOnlineVideoBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout there, so a root of any other
   * class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView IdTextExpandTv;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView lessonDescTv;

  /**
   * Typed as the project's EllipsizeEndTextView, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFrame;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView shareActionTv;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView videoReviewStatusTv;

  /**
   * Private, so only bind builds instances, and it does so only after it has checked each view for
   * null.
   */
  private LayoutItemTeacherDetailCourseListOnlineVideoBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView IdTextExpandTv,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull ImageView flagIv, @NonNull TextView lessonDescTv,
      @NonNull EllipsizeEndTextView lessonNameTv, @NonNull FrameLayout lessonNameTvFrame,
      @NonNull ImageView moreOprBtn, @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull TextView uploadTimeTv,
      @NonNull TextView videoReviewStatusTv) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.flagIv = flagIv;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFrame = lessonNameTvFrame;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.uploadTimeTv = uploadTimeTv;
    this.videoReviewStatusTv = videoReviewStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the views in field order and stops at the first one that is absent. id always holds
   * the id of the lookup in progress, so after a break it names the missing view. findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static LayoutItemTeacherDetailCourseListOnlineVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IdTextExpandTv;
      TextView IdTextExpandTv = rootView.findViewById(id);
      if (IdTextExpandTv == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = rootView.findViewById(id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.ex_collectVideoV;
      TextView exCollectVideoV = rootView.findViewById(id);
      if (exCollectVideoV == null) {
        break missingId;
      }

      id = R.id.flagIv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      // The field lessonDescTv is resolved from an id spelled lessonDescTV, with a capital V.
      id = R.id.lessonDescTV;
      TextView lessonDescTv = rootView.findViewById(id);
      if (lessonDescTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      EllipsizeEndTextView lessonNameTv = rootView.findViewById(id);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTvFL;
      FrameLayout lessonNameTvFrame = rootView.findViewById(id);
      if (lessonNameTvFrame == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = rootView.findViewById(id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseActionTv = rootView.findViewById(id);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = rootView.findViewById(id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.shareActionTv;
      TextView shareActionTv = rootView.findViewById(id);
      if (shareActionTv == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.videoReviewStatusTv;
      TextView videoReviewStatusTv = rootView.findViewById(id);
      if (videoReviewStatusTv == null) {
        break missingId;
      }

      // All sixteen child views were found, so every argument is non-null; the argument order must
      // match the constructor's parameter order.
      return new LayoutItemTeacherDetailCourseListOnlineVideoBinding((ConstraintLayout) rootView,
          IdTextExpandTv, commentActionTv, commentCountTv, exCollectVideoV, flagIv, lessonDescTv,
          lessonNameTv, lessonNameTvFrame, moreOprBtn, playCountTv, playerView, praiseActionTv,
          praiseCountTv, shareActionTv, uploadTimeTv, videoReviewStatusTv);
    }
    // Turns the numeric id into its full package:type/entry resource name. For an absent comment
    // counter, the message ends in id/commentCountTv. The method throws NullPointerException
    // instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
