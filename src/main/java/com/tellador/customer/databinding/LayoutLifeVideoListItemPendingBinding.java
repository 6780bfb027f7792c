/*
 * Gives typed access to the views of a pending video list item. Alongside the player, counters and
 * action labels, the item carries upload state: a progress bar, pause and progress groups, and
 * cancel and close icons. bind walks the root's tree for each of the 24 child ids in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Otherwise bind passes all
 * views to the private constructor, and getRoot returns the root cast to ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;

public final class LayoutLifeVideoListItemPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClickEventDispatchView from another package, so the view under this id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ClickEventDispatchView clickCancelUpload;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final ImageView fullScreenIv;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView lessonDescTv;

  @NonNull
  public final TextView lessonNameTv;

  @NonNull
  public final ImageView myFocusIv;

  @NonNull
  public final ProgressBar pendingProgress;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView shareActionTv;

  /**
   * Typed as a plain View, so any widget under this id is accepted and bind checks only that it
   * exists.
   */
  @NonNull
  public final View teachDetailRegion;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * This is also a plain View, so bind can fail on this field only when the view is absent, never
   * because of its class.
   */
  @NonNull
  public final View topHorizontalDivider;

  @NonNull
  public final ImageView uploadCancelIv;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * A ConstraintLayout Group; it switches the visibility of the views it references rather than
   * drawing content of its own.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field ends up non-null. Keep
   * the parameter order in step with the argument order in bind: many parameters share the type
   * TextView, so a swap would still compile but attach the wrong views.
   */
  private LayoutLifeVideoListItemPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickEventDispatchView clickCancelUpload, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView exCollectVideoV,
      @NonNull ImageView fullScreenIv, @NonNull ImageView headImgIv, @NonNull TextView indexTv,
      @NonNull TextView lessonDescTv, @NonNull TextView lessonNameTv,
      @NonNull ImageView myFocusIv, @NonNull ProgressBar pendingProgress,
      @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
      @NonNull TextView praiseCountTv, @NonNull TextView shareActionTv,
      @NonNull View teachDetailRegion, @NonNull TextView teacherNameTv,
      @NonNull View topHorizontalDivider, @NonNull ImageView uploadCancelIv,
      @NonNull ImageView uploadCloseIv, @NonNull Group uploadPauseGroup,
      @NonNull TextView uploadPauseTextView, @NonNull Group uploadProgressGroup,
      @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.fullScreenIv = fullScreenIv;
    this.headImgIv = headImgIv;
    this.indexTv = indexTv;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.myFocusIv = myFocusIv;
    this.pendingProgress = pendingProgress;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherNameTv = teacherNameTv;
    this.topHorizontalDivider = topHorizontalDivider;
    this.uploadCancelIv = uploadCancelIv;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadPauseGroup = uploadPauseGroup;
    this.uploadPauseTextView = uploadPauseTextView;
    this.uploadProgressGroup = uploadProgressGroup;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in field order, and the first failing lookup decides the error. If both
   * uploadCloseIv and uploadTimeTv are absent, the message names uploadCloseIv. Each found view is
   * cast to its declared type on assignment, so a view of the wrong class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutLifeVideoListItemPendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickCancelUpload;
      ClickEventDispatchView clickCancelUpload = rootView.findViewById(id);
      if (clickCancelUpload == null) {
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

      id = R.id.fullScreenIv;
      ImageView fullScreenIv = rootView.findViewById(id);
      if (fullScreenIv == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = rootView.findViewById(id);
      if (indexTv == null) {
        break missingId;
      }

      // The id is spelled lessonDescTV while the field is lessonDescTv.
      id = R.id.lessonDescTV;
      TextView lessonDescTv = rootView.findViewById(id);
      if (lessonDescTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      TextView lessonNameTv = rootView.findViewById(id);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView myFocusIv = rootView.findViewById(id);
      if (myFocusIv == null) {
        break missingId;
      }

      id = R.id.pendingProgress;
      ProgressBar pendingProgress = rootView.findViewById(id);
      if (pendingProgress == null) {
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

      id = R.id.teachDetailRegion;
      View teachDetailRegion = rootView.findViewById(id);
      if (teachDetailRegion == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topHorizontalDivider;
      View topHorizontalDivider = rootView.findViewById(id);
      if (topHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.uploadCancelIv;
      ImageView uploadCancelIv = rootView.findViewById(id);
      if (uploadCancelIv == null) {
        break missingId;
      }

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = rootView.findViewById(id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      id = R.id.uploadPauseGroup;
      Group uploadPauseGroup = rootView.findViewById(id);
      if (uploadPauseGroup == null) {
        break missingId;
      }

      id = R.id.uploadPauseTextView;
      TextView uploadPauseTextView = rootView.findViewById(id);
      if (uploadPauseTextView == null) {
        break missingId;
      }

      id = R.id.uploadProgressGroup;
      Group uploadProgressGroup = rootView.findViewById(id);
      if (uploadProgressGroup == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // The root itself is never looked up by id, so its own id plays no part; it only has to be a
      // ConstraintLayout for this cast.
      return new LayoutLifeVideoListItemPendingBinding((ConstraintLayout) rootView,
          clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV, fullScreenIv,
          headImgIv, indexTv, lessonDescTv, lessonNameTv, myFocusIv, pendingProgress, playerView,
          praiseActionTv, praiseCountTv, shareActionTv, teachDetailRegion, teacherNameTv,
          topHorizontalDivider, uploadCancelIv, uploadCloseIv, uploadPauseGroup,
          uploadPauseTextView, uploadProgressGroup, uploadTimeTv);
    }
    // id still holds the id of the failed lookup, and getResourceName expands it to
    // package:type/entry form. For example, the message ends in id/pendingProgress when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
