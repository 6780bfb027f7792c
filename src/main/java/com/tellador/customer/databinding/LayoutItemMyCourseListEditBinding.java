/*
 * Binds the eighteen child views of a list item layout with a ConstraintLayout root, including an
 * ExoPlayer PlayerView and a custom EllipsizeEndTextView. bind performs one findViewById per id,
 * in the ASCII order of the id names, and stops at the first absent view, throwing
 * NullPointerException with that view's resource name. Only when all lookups succeed is the root
 * cast and the binding built, so each public field is non-null afterwards. Several fields take
 * names that differ from their ids, so match them through bind rather than by name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class LayoutItemMyCourseListEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView commentAction;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView collectVideo;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView lessonDesc;

  @NonNull
  public final EllipsizeEndTextView lessonName;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final TextView praiseAction;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final TextView shareAction;

  @NonNull
  public final TextView uploadTime;

  /**
   * The delete and edit actions each use two required views, an ImageView icon and a separate
   * plain View with the matching Click id; both must exist in the layout or bind fails.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View deleteClick;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final View editClick;

  private LayoutItemMyCourseListEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expandText, @NonNull View bottomDivider, @NonNull TextView commentAction,
      @NonNull TextView commentCount, @NonNull TextView collectVideo, @NonNull TextView index,
      @NonNull TextView lessonDesc, @NonNull EllipsizeEndTextView lessonName,
      @NonNull TextView playCount, @NonNull PlayerView player, @NonNull TextView praiseAction,
      @NonNull TextView praiseCount, @NonNull TextView shareAction, @NonNull TextView uploadTime,
      @NonNull ImageView deleteIcon, @NonNull View deleteClick, @NonNull ImageView editIcon,
      @NonNull View editClick) {
    this.rootView = rootView;
    this.expandText = expandText;
    this.bottomDivider = bottomDivider;
    this.commentAction = commentAction;
    this.commentCount = commentCount;
    this.collectVideo = collectVideo;
    this.index = index;
    this.lessonDesc = lessonDesc;
    this.lessonName = lessonName;
    this.playCount = playCount;
    this.player = player;
    this.praiseAction = praiseAction;
    this.praiseCount = praiseCount;
    this.shareAction = shareAction;
    this.uploadTime = uploadTime;
    this.deleteIcon = deleteIcon;
    this.deleteClick = deleteClick;
    this.editIcon = editIcon;
    this.editClick = editClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyCourseListEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.IdTextExpandTv;
      TextView expandText = rootView.findViewById(id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentAction = rootView.findViewById(id);
      if (commentAction == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      // ex_collectVideoV feeds collectVideo and must be a TextView; a view of another class with
      // this id throws ClassCastException at this assignment, not the missing-view error.
      id = R.id.ex_collectVideoV;
      TextView collectVideo = rootView.findViewById(id);
      if (collectVideo == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      id = R.id.lessonDescTV;
      TextView lessonDesc = rootView.findViewById(id);
      if (lessonDesc == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      // The view with this id must be an EllipsizeEndTextView or a subclass; a plain TextView here
      // throws ClassCastException.
      EllipsizeEndTextView lessonName = rootView.findViewById(id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The lookup only needs a PlayerView in the tree; the binding attaches no player to it, so
      // that stays the caller's job.
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseAction = rootView.findViewById(id);
      if (praiseAction == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCount = rootView.findViewById(id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.shareActionTv;
      TextView shareAction = rootView.findViewById(id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTime = rootView.findViewById(id);
      if (uploadTime == null) {
        break missingId;
      }

      id = R.id.videoDeleteIv;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.videoDeleteIvClick;
      // Typed as plain View, so any widget with this id serves as the delete click target.
      View deleteClick = rootView.findViewById(id);
      if (deleteClick == null) {
        break missingId;
      }

      id = R.id.videoEditIv;
      ImageView editIcon = rootView.findViewById(id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.videoEditIvClick;
      View editClick = rootView.findViewById(id);
      if (editClick == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a
      // different root type fails here with ClassCastException.
      return new LayoutItemMyCourseListEditBinding((ConstraintLayout) rootView, expandText,
          bottomDivider, commentAction, commentCount, collectVideo, index, lessonDesc, lessonName,
          playCount, player, praiseAction, praiseCount, shareAction, uploadTime, deleteIcon,
          deleteClick, editIcon, editClick);
    }
    // Example: a layout lacking both playerView and videoEditIv reports only playerView, since it
    // is checked earlier; videoEditIv surfaces on the next run once playerView is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
