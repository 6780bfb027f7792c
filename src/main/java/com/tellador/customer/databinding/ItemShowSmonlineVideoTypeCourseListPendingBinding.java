/*
 * Binds a video course list item rooted at a ConstraintLayout: an ExoPlayer PlayerView,
 * upload-progress and pause controls, and teacher, lesson, comment, praise and share views. bind
 * resolves all 24 children by id in field order. It returns a binding holding every child and the
 * root, which do not change afterwards. If a lookup returns null, bind stops at that view and
 * throws with its resource name. The two Group fields are ConstraintLayout helpers whose
 * visibility applies to the views they reference, so callers can show or hide the pause or
 * progress set with one call.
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

public final class ItemShowSmonlineVideoTypeCourseListPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as ClickEventDispatchView, so the view behind R.id.clickCancelUpload must be that class
   * or the lookup's cast fails.
   */
  @NonNull
  public final ClickEventDispatchView clickCancelUpload;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  /**
   * Filled from the id ex_collectVideoV, whose spelling differs from the field name.
   */
  @NonNull
  public final TextView exCollectVideoV;

  @NonNull
  public final ImageView fullScreenIv;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView lessonDescTV;

  @NonNull
  public final TextView lessonNameTv;

  @NonNull
  public final ImageView myFocusIv;

  /**
   * A standard ProgressBar; the values it shows are set by code that holds this binding.
   */
  @NonNull
  public final ProgressBar pendingProgress;

  /**
   * ExoPlayer's PlayerView; a player is attached to it outside this class.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView shareActionTv;

  /**
   * Plain View, so any widget class may carry this id.
   */
  @NonNull
  public final View teachDetailRegion;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final View topHorizontalDivider;

  @NonNull
  public final ImageView uploadCancelIv;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * Changing this Group's visibility changes the visibility of every view it references in the
   * layout.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  /**
   * The second Group; like uploadPauseGroup, its visibility covers all views it references.
   */
  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind; keep the two lists
   * aligned when adding a view.
   */
  private ItemShowSmonlineVideoTypeCourseListPendingBinding(@NonNull ConstraintLayout root,
      @NonNull ClickEventDispatchView clickCancelUpload, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView exCollectVideoV,
      @NonNull ImageView fullScreenIv, @NonNull ImageView headImgIv, @NonNull TextView indexTv,
      @NonNull TextView lessonDescTV, @NonNull TextView lessonNameTv, @NonNull ImageView myFocusIv,
      @NonNull ProgressBar pendingProgress, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull View teachDetailRegion,
      @NonNull TextView teacherNameTv, @NonNull View topHorizontalDivider,
      @NonNull ImageView uploadCancelIv, @NonNull ImageView uploadCloseIv,
      @NonNull Group uploadPauseGroup, @NonNull TextView uploadPauseTextView,
      @NonNull Group uploadProgressGroup, @NonNull TextView uploadTimeTv) {
    this.root = root;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.fullScreenIv = fullScreenIv;
    this.headImgIv = headImgIv;
    this.indexTv = indexTv;
    this.lessonDescTV = lessonDescTV;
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
    return root;
  }

  /**
   * rootView must be the ConstraintLayout root, because the return statement casts it. Each lookup
   * result is cast to its declared local type, such as Group or PlayerView, so a type mismatch
   * throws ClassCastException before any null check.
   */
  @NonNull
  public static ItemShowSmonlineVideoTypeCourseListPendingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any of the 24 null checks breaks out of this block, leaving id at the id that failed and
    // skipping the return.
    missingId: {
      // Lookups run in field order, and that order decides which view gets reported. Example: if
      // both playerView and uploadTimeTv are absent, the eleven lookups before playerView succeed,
      // the twelfth breaks, and the message names playerView; uploadTimeTv is never looked up.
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

      // Underscore and camel case are mixed in this id; the resource name in any error message
      // will show it in that form.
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

      id = R.id.lessonDescTV;
      TextView lessonDescTV = rootView.findViewById(id);
      if (lessonDescTV == null) {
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

      // findViewById returns the Group helper itself, not the views it references.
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

      // Reached only after all 24 lookups have returned non-null views.
      return new ItemShowSmonlineVideoTypeCourseListPendingBinding((ConstraintLayout) rootView,
          clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV, fullScreenIv,
          headImgIv, indexTv, lessonDescTV, lessonNameTv, myFocusIv, pendingProgress, playerView,
          praiseActionTv, praiseCountTv, shareActionTv, teachDetailRegion, teacherNameTv,
          topHorizontalDivider, uploadCancelIv, uploadCloseIv, uploadPauseGroup,
          uploadPauseTextView, uploadProgressGroup, uploadTimeTv);
    }
    // getResourceName gives the package:id/name form of the failed id, which the exception then
    // appends to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
