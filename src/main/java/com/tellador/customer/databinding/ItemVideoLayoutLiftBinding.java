/*
 * Holds the views of a video item layout for view binding. The static bind method looks up
 * nineteen child views by id under a given root. Only when every one is found does it pass them,
 * with the root, to the private constructor, which stores each in a public final field. Nothing
 * here updates the views, so callers set them through the fields and get the root from getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

public final class ItemVideoLayoutLiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the resource id IdTextExpandTv; the field name differs only in the case of its
   * first letter.
   */
  @NonNull
  public final TextView idTextExpandTv;

  @NonNull
  public final AppCompatTextView addFriendActionTv;

  @NonNull
  public final AppCompatTextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView exCollectVideoV;

  /**
   * A Space draws nothing, but bind still requires a view with this id, or the lookup fails.
   */
  @NonNull
  public final Space headImgCenter;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView indexTv;

  /**
   * Comes from the resource id lessonDescTV; the case of the last letter differs from the field
   * name.
   */
  @NonNull
  public final TextView lessonDescTv;

  /**
   * Typed as EllipsizeEndTextView, so a plain TextView under lessonNameTv would fail with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final EllipsizeEndTextView lessonNameTv;

  @NonNull
  public final FrameLayout lessonNameTvFl;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  /**
   * Declared as a plain View, so any view type under teachDetailRegion is accepted.
   */
  @NonNull
  public final View teachDetailRegion;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has found.
   */
  private ItemVideoLayoutLiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idTextExpandTv, @NonNull AppCompatTextView addFriendActionTv,
      @NonNull AppCompatTextView commentActionTv, @NonNull TextView commentCountTv,
      @NonNull TextView exCollectVideoV, @NonNull Space headImgCenter,
      @NonNull ImageView headImgIv, @NonNull TextView indexTv, @NonNull TextView lessonDescTv,
      @NonNull EllipsizeEndTextView lessonNameTv, @NonNull FrameLayout lessonNameTvFl,
      @NonNull ImageView moreOprBtn, @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull AppCompatTextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull View teachDetailRegion, @NonNull TextView teacherNameTv,
      @NonNull TextView uploadTimeTv) {
    this.rootView = rootView;
    this.idTextExpandTv = idTextExpandTv;
    this.addFriendActionTv = addFriendActionTv;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoV = exCollectVideoV;
    this.headImgCenter = headImgCenter;
    this.headImgIv = headImgIv;
    this.indexTv = indexTv;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.lessonNameTvFl = lessonNameTvFl;
    this.moreOprBtn = moreOprBtn;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherNameTv = teacherNameTv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a complete binding or nothing. Each view is looked up in turn, and the first missing
   * one ends the search with a NullPointerException naming its resource.
   */
  @NonNull
  public static ItemVideoLayoutLiftBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // missing view. For example, if commentActionTv is absent, the search stops at the third step
    // and the message carries that id's name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.IdTextExpandTv;
      // View.findViewById also matches the root itself, so a root carrying one of these ids would
      // satisfy that lookup.
      TextView idTextExpandTv = rootView.findViewById(R.id.IdTextExpandTv);
      if (idTextExpandTv == null) {
        break missingId;
      }

      id = R.id.addFriendActionTv;
      AppCompatTextView addFriendActionTv = rootView.findViewById(R.id.addFriendActionTv);
      if (addFriendActionTv == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      AppCompatTextView commentActionTv = rootView.findViewById(R.id.commentActionTv);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(R.id.commentCountTv);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.ex_collectVideoV;
      TextView exCollectVideoV = rootView.findViewById(R.id.ex_collectVideoV);
      if (exCollectVideoV == null) {
        break missingId;
      }

      id = R.id.headImgCenter;
      Space headImgCenter = rootView.findViewById(R.id.headImgCenter);
      if (headImgCenter == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(R.id.headImgIv);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = rootView.findViewById(R.id.indexTv);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.lessonDescTV;
      TextView lessonDescTv = rootView.findViewById(R.id.lessonDescTV);
      if (lessonDescTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTv;
      EllipsizeEndTextView lessonNameTv = rootView.findViewById(R.id.lessonNameTv);
      if (lessonNameTv == null) {
        break missingId;
      }

      id = R.id.lessonNameTvFL;
      FrameLayout lessonNameTvFl = rootView.findViewById(R.id.lessonNameTvFL);
      if (lessonNameTvFl == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(R.id.moreOprBtn);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = rootView.findViewById(R.id.playCountTv);
      if (playCountTv == null) {
        break missingId;
      }

      // Only located here; no player is attached to the PlayerView at this point.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      AppCompatTextView praiseActionTv = rootView.findViewById(R.id.praiseActionTv);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = rootView.findViewById(R.id.praiseCountTv);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.teachDetailRegion;
      View teachDetailRegion = rootView.findViewById(R.id.teachDetailRegion);
      if (teachDetailRegion == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(R.id.teacherNameTv);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(R.id.uploadTimeTv);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when all nineteen views were found.
      return new ItemVideoLayoutLiftBinding((ConstraintLayout) rootView, idTextExpandTv,
          addFriendActionTv, commentActionTv, commentCountTv, exCollectVideoV, headImgCenter,
          headImgIv, indexTv, lessonDescTv, lessonNameTv, lessonNameTvFl, moreOprBtn, playCountTv,
          playerView, praiseActionTv, praiseCountTv, teachDetailRegion, teacherNameTv, uploadTimeTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
