/*
 * Binds one list row whose root is a ConstraintLayout by finding fourteen child views by id. bind
 * searches the given root for each id in turn and stops at the first one that is absent; if none
 * is absent, it passes every reference to the private constructor. Callers then fill the row
 * through the final public fields instead of searching the tree again, and getRoot returns the
 * same root that was passed to bind. A missing view surfaces as a NullPointerException naming its
 * resource, and a root of another class fails at the cast in bind.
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

public final class RecyclerItemIndustryDemandListManagerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class.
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
  public final TextView lessonDescTv;

  /**
   * The field's type is EllipsizeEndTextView, so the view under this id must be that class. The
   * generic result of findViewById is cast on assignment, and any other class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFl;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView playCountTv;

  /**
   * ExoPlayer's PlayerView; this class only keeps the reference and attaches no player to it.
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
  public final TextView uploadTimeTv;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null. The argument order must match the new call at the end of bind.
   */
  private RecyclerItemIndustryDemandListManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView IdTextExpandTv, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView exCollectVideoV,
      @NonNull TextView lessonDescTv, @NonNull EllipsizeEndTextView lessonNameTv,
      @NonNull FrameLayout lessonNameTvFl, @NonNull ImageView moreOprBtn,
      @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull TextView shareActionTv, @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.IdTextExpandTv = IdTextExpandTv;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFl = lessonNameTvFl;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so when the block is left early, id still holds the
   * resource that was not found. A hierarchy lacking any one of these fourteen children cannot be
   * bound.
   */
  @NonNull
  public static RecyclerItemIndustryDemandListManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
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

      // The resource id ex_collectVideoV differs from the field name exCollectVideoV, as
      // lessonDescTV and lessonNameTvFL also do below. Renaming an id in the layout means changing
      // the R reference here as well.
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

      // Reached only when all fourteen views were found; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new RecyclerItemIndustryDemandListManagerBinding((ConstraintLayout) rootView,
          IdTextExpandTv, commentActionTv, commentCountTv, exCollectVideoV, lessonDescTv,
          lessonNameTv, lessonNameTvFl, moreOprBtn, playCountTv, playerView, praiseActionTv,
          praiseCountTv, shareActionTv, uploadTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example
    // "com.tellador.customer:id/playCountTv" when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
