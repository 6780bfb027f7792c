/*
 * Binds a list row that carries the same fourteen views as
 * RecyclerItemIndustryDemandListManagerBinding plus eight more: a ClickEventDispatchView, a
 * ProgressBar, a plain View, two ImageViews, a TextView and two ConstraintLayout Groups. bind
 * searches the root for all twenty-two ids in one fixed sequence and jumps out at the first absent
 * one. It reports that id as a NullPointerException carrying its resource name; otherwise it
 * builds the binding through the private constructor. Every reference is final and set once, and
 * getRoot returns the root that was passed to bind. The two classes share no type beyond
 * ViewBinding, so code that fills both rows must handle each class on its own.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;

public final class RecyclerItemIndustryDemandListManagerPendingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the layout root to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView IdTextExpandTv;

  /**
   * Typed as ClickEventDispatchView from another package, so the layout must place that class
   * under clickCancelUpload, or bind fails with ClassCastException at the lookup.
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
  public final TextView lessonDescTv;

  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFl;

  @NonNull
  public final ImageView moreOprBtn;

  /**
   * The ProgressBar under pendingProgress; the field exists only in this binding, not in the other
   * list row binding.
   */
  @NonNull
  public final ProgressBar pendingProgress;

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

  /**
   * Typed as plain View, so any widget class placed under topHorizontalDivider is accepted by the
   * lookup.
   */
  @NonNull
  public final View topHorizontalDivider;

  @NonNull
  public final ImageView uploadCancelIv;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group uploadPauseGroup;

  @NonNull
  public final TextView uploadPauseTextView;

  /**
   * A second Group that works the same way; the layout defines which views each group references,
   * not this class.
   */
  @NonNull
  public final Group uploadProgressGroup;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Parameters follow the same order as the lookups and the final new call in bind. With
   * twenty-two arguments of few distinct types, swapping two TextViews still compiles but wires
   * the wrong views.
   */
  private RecyclerItemIndustryDemandListManagerPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView IdTextExpandTv, @NonNull ClickEventDispatchView clickCancelUpload,
      @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull TextView lessonDescTv,
      @NonNull EllipsizeEndTextView lessonNameTv, @NonNull FrameLayout lessonNameTvFl,
      @NonNull ImageView moreOprBtn, @NonNull ProgressBar pendingProgress,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull View topHorizontalDivider,
      @NonNull ImageView uploadCancelIv, @NonNull ImageView uploadCloseIv,
      @NonNull Group uploadPauseGroup, @NonNull TextView uploadPauseTextView,
      @NonNull Group uploadProgressGroup, @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.clickCancelUpload = clickCancelUpload;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFl = lessonNameTvFl;
    this.moreOprBtn = moreOprBtn;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the listed order, which decides the reported id when several are absent.
   * For example, a layout lacking both pendingProgress and uploadTimeTv reports pendingProgress,
   * because it is searched first.
   */
  @NonNull
  public static RecyclerItemIndustryDemandListManagerPendingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.IdTextExpandTv;
      TextView IdTextExpandTv = rootView.findViewById(id);
      if (IdTextExpandTv == null) {
        break missingId;
      }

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
      FrameLayout lessonNameTvFl = rootView.findViewById(id);
      if (lessonNameTvFl == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.pendingProgress;
      ProgressBar pendingProgress = rootView.findViewById(id);
      if (pendingProgress == null) {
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

      // findViewById searches the whole subtree, so this view and the others may sit inside nested
      // containers, not only as direct children of the root.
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

      // All twenty-two views are passed in constructor order. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerItemIndustryDemandListManagerPendingBinding((ConstraintLayout) rootView,
          IdTextExpandTv, clickCancelUpload, commentActionTv, commentCountTv, exCollectVideoV,
          lessonDescTv, lessonNameTv, lessonNameTvFl, moreOprBtn, pendingProgress, playCountTv,
          playerView, praiseActionTv, praiseCountTv, shareActionTv, topHorizontalDivider,
          uploadCancelIv, uploadCloseIv, uploadPauseGroup, uploadPauseTextView, uploadProgressGroup,
          uploadTimeTv);
    }
    // Error text is the full resource name of the first missing id, for example
    // "com.tellador.customer:id/pendingProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
