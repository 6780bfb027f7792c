/*
 * Holds direct references to a root ConstraintLayout and twenty-four child views, so callers read
 * views as fields instead of searching the tree each time. The static bind method is the only way
 * to build an instance. It looks up every child by resource id under the given root and passes
 * them all to the private constructor. If any child is absent, it throws a NullPointerException
 * naming the first id it did not find. Every field is final and set once, so a binding stays tied
 * to the one view tree it was created from.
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

public final class LayoutItemMyCourseListPendingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the caller's view to ConstraintLayout and
   * stores it here, so this is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Typed as ClickEventDispatchView, so bind casts the found view to that class; a different view
   * type under this id fails with ClassCastException rather than the missing-view exception.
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
  public final TextView lessonDescTV;

  @NonNull
  public final TextView lessonNameTv;

  @NonNull
  public final ProgressBar pendingProgress;

  @NonNull
  public final TextView playCountTv;

  /**
   * An ExoPlayer PlayerView; bind only looks it up, and nothing in this class attaches a player to
   * it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView shareActionTv;

  @NonNull
  public final View topHorizontalDivider;

  @NonNull
  public final ImageView uploadCancelIv;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * A ConstraintLayout Group found like any other child; the binding holds it but never changes
   * the visibility of the views it references.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final ImageView videoDeleteIv;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast; the same
   * holds for videoEditIvClick, topHorizontalDivider and bottomDivider.
   */
  @NonNull
  public final View videoDeleteIvClick;

  @NonNull
  public final ImageView videoEditIv;

  @NonNull
  public final View videoEditIvClick;

  private LayoutItemMyCourseListPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ClickEventDispatchView clickCancelUpload,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull TextView lessonDescTV,
      @NonNull TextView lessonNameTv, @NonNull ProgressBar pendingProgress,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull View topHorizontalDivider,
      @NonNull ImageView uploadCancelIv, @NonNull ImageView uploadCloseIv,
      @NonNull Group uploadPauseGroup, @NonNull TextView uploadPauseTextView,
      @NonNull Group uploadProgressGroup, @NonNull TextView uploadTimeTv,
      @NonNull ImageView videoDeleteIv, @NonNull View videoDeleteIvClick,
      @NonNull ImageView videoEditIv, @NonNull View videoEditIvClick) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTV = lessonDescTV;
    this.lessonNameTv = lessonNameTv;
    this.pendingProgress = pendingProgress;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.topHorizontalDivider = topHorizontalDivider;
    this.uploadCancelIv = uploadCancelIv;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadPauseGroup = uploadPauseGroup;
    this.uploadPauseTextView = uploadPauseTextView;
    this.uploadProgressGroup = uploadProgressGroup;
    this.uploadTimeTv = uploadTimeTv;
    this.videoDeleteIv = videoDeleteIv;
    this.videoDeleteIvClick = videoDeleteIvClick;
    this.videoEditIv = videoEditIv;
    this.videoEditIvClick = videoEditIvClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated from the matching layout, and that root must itself be a
   * ConstraintLayout, or the final cast throws ClassCastException. View.findViewById searches the
   * root and all its descendants and returns the first view whose id matches.
   */
  @NonNull
  public static LayoutItemMyCourseListPendingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labelled block it still
    // holds the resource id that failed; the code after the block depends on that.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clickCancelUpload;
      ClickEventDispatchView clickCancelUpload = (ClickEventDispatchView) rootView.findViewById(id);
      if (clickCancelUpload == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = (TextView) rootView.findViewById(id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = (TextView) rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      // The layout id ex_collectVideoV has an underscore while the field is exCollectVideoV, so a
      // search of the layout must use the id form.
      id = R.id.ex_collectVideoV;
      TextView exCollectVideoV = (TextView) rootView.findViewById(id);
      if (exCollectVideoV == null) {
        break missingId;
      }

      id = R.id.lessonDescTV;
      TextView lessonDescTV = (TextView) rootView.findViewById(id);
      if (lessonDescTV == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      TextView lessonNameTv = (TextView) rootView.findViewById(id);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.pendingProgress;
      ProgressBar pendingProgress = (ProgressBar) rootView.findViewById(id);
      if (pendingProgress == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = (TextView) rootView.findViewById(id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseActionTv = (TextView) rootView.findViewById(id);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = (TextView) rootView.findViewById(id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.shareActionTv;
      TextView shareActionTv = (TextView) rootView.findViewById(id);
      if (shareActionTv == null) {
        break missingId;
      }

      id = R.id.topHorizontalDivider;
      View topHorizontalDivider = rootView.findViewById(id);
      if (topHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.uploadCancelIv;
      ImageView uploadCancelIv = (ImageView) rootView.findViewById(id);
      if (uploadCancelIv == null) {
        break missingId;
      }

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = (ImageView) rootView.findViewById(id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      id = R.id.uploadPauseGroup;
      Group uploadPauseGroup = (Group) rootView.findViewById(id);
      if (uploadPauseGroup == null) {
        break missingId;
      }

      id = R.id.uploadPauseTextView;
      TextView uploadPauseTextView = (TextView) rootView.findViewById(id);
      if (uploadPauseTextView == null) {
        break missingId;
      }

      id = R.id.uploadProgressGroup;
      Group uploadProgressGroup = (Group) rootView.findViewById(id);
      if (uploadProgressGroup == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = (TextView) rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.videoDeleteIv;
      ImageView videoDeleteIv = (ImageView) rootView.findViewById(id);
      if (videoDeleteIv == null) {
        break missingId;
      }

      id = R.id.videoDeleteIvClick;
      View videoDeleteIvClick = rootView.findViewById(id);
      if (videoDeleteIvClick == null) {
        break missingId;
      }

      id = R.id.videoEditIv;
      ImageView videoEditIv = (ImageView) rootView.findViewById(id);
      if (videoEditIv == null) {
        break missingId;
      }

      id = R.id.videoEditIvClick;
      View videoEditIvClick = rootView.findViewById(id);
      if (videoEditIvClick == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The argument order must match the
      // constructor's parameters, because many share the type TextView and a swap would compile
      // but bind the wrong view.
      return new LayoutItemMyCourseListPendingBinding((ConstraintLayout) rootView, bottomDivider,
          clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV, lessonDescTV,
          lessonNameTv, pendingProgress, playCountTv, playerView, praiseActionTv, praiseCountTv,
          shareActionTv, topHorizontalDivider, uploadCancelIv, uploadCloseIv, uploadPauseGroup,
          uploadPauseTextView, uploadProgressGroup, uploadTimeTv, videoDeleteIv, videoDeleteIvClick,
          videoEditIv, videoEditIvClick);
    }
    // Example: if lessonNameTv and playerView are both absent, the break at lessonNameTv comes
    // first, so only that one is reported, in the form com.tellador.customer:id/lessonNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
