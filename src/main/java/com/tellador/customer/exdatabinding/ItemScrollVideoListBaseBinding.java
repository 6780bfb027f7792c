/*
 * Binds a ConstraintLayout-rooted layout built around an ExoPlayer PlayerView, plus optional text
 * and image views. Unlike a strict binding, bind looks up every child but insists only on the
 * player view. Any other id absent from the inflated layout leaves its field null, so the same
 * binding can serve layouts that include only some of these views. Callers must null-check every
 * field except the root and playerView before use.
 */
package com.tellador.customer.exdatabinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;

public final class ItemScrollVideoListBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  public final TextView commentActionTv;

  @Nullable
  public final TextView commentCountTv;

  @Nullable
  public final TextView exCollectVideoView;

  @Nullable
  public final ImageView fullScreenIv;

  @Nullable
  public final ImageView headImgIv;

  @Nullable
  public final TextView lessonDescTv;

  @Nullable
  public final TextView lessonNameTv;

  @Nullable
  public final ImageView myFocusIv;

  @Nullable
  public final TextView playCountTv;

  @Nullable
  public final TextView praiseActionTv;

  @Nullable
  public final TextView praiseCountTv;

  /**
   * bind fills this from findViewById without a null check, so it holds null when the layout lacks
   * shareActionTv.
   */
  @NonNull
  public final TextView shareActionTv;

  @Nullable
  public final View teachDetailRegion;

  @Nullable
  public final TextView teacherNameTv;

  @Nullable
  public final TextView uploadTimeTv;

  /**
   * The only child guaranteed non-null, because bind throws when it cannot find it.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Takes the lookup results as bind found them, nulls included, and stores each in its same-named
   * field.
   */
  private ItemScrollVideoListBaseBinding(@NonNull ConstraintLayout rootLayout,
      @Nullable TextView commentActionTv, @NonNull TextView commentCountTv,
      @Nullable TextView exCollectVideoView, @Nullable ImageView fullScreenIv,
      @Nullable ImageView headImgIv, @Nullable TextView lessonDescTv,
      @Nullable TextView lessonNameTv, @Nullable ImageView myFocusIv,
      @Nullable TextView playCountTv, @Nullable TextView praiseActionTv,
      @Nullable TextView praiseCountTv, @Nullable TextView shareActionTv,
      @Nullable View teachDetailRegion, @Nullable TextView teacherNameTv,
      @Nullable TextView uploadTimeTv, @NonNull PlayerView playerView) {
    this.rootLayout = rootLayout;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.exCollectVideoView = exCollectVideoView;
    this.fullScreenIv = fullScreenIv;
    this.headImgIv = headImgIv;
    this.lessonDescTv = lessonDescTv;
    this.lessonNameTv = lessonNameTv;
    this.myFocusIv = myFocusIv;
    this.playCountTv = playCountTv;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.shareActionTv = shareActionTv;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherNameTv = teacherNameTv;
    this.uploadTimeTv = uploadTimeTv;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemScrollVideoListBaseBinding bind(@NonNull View rootView) {
    // Only the player view is required; the other views may be absent.
    TextView commentActionTv = rootView.findViewById(R.id.commentActionTv);
    TextView commentCountTv = rootView.findViewById(R.id.commentCountTv);
    TextView exCollectVideoView = rootView.findViewById(R.id.ex_collectVideoV);
    ImageView fullScreenIv = rootView.findViewById(R.id.fullScreenIv);
    ImageView headImgIv = rootView.findViewById(R.id.headImgIv);
    TextView lessonDescTv = rootView.findViewById(R.id.lessonDescTV);
    TextView lessonNameTv = rootView.findViewById(R.id.lessonNameTv);
    ImageView myFocusIv = rootView.findViewById(R.id.myFocusIv);
    TextView playCountTv = rootView.findViewById(R.id.playCountTv);
    TextView praiseActionTv = rootView.findViewById(R.id.praiseActionTv);
    TextView praiseCountTv = rootView.findViewById(R.id.praiseCountTv);
    TextView shareActionTv = rootView.findViewById(R.id.shareActionTv);
    View teachDetailRegion = rootView.findViewById(R.id.teachDetailRegion);
    TextView teacherNameTv = rootView.findViewById(R.id.teacherNameTv);
    TextView uploadTimeTv = rootView.findViewById(R.id.uploadTimeTv);
    PlayerView playerView = rootView.findViewById(R.id.playerView);
    // The player is the single required view: if it is missing, the resource name of
    // R.id.playerView goes into the NullPointerException message, and no binding is returned.
    if (playerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.playerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root happens last and unchecked, so a root that is not a ConstraintLayout throws
    // ClassCastException even when the player was found.
    return new ItemScrollVideoListBaseBinding((ConstraintLayout) rootView, commentActionTv,
        commentCountTv, exCollectVideoView, fullScreenIv, headImgIv, lessonDescTv, lessonNameTv,
        myFocusIv, playCountTv, praiseActionTv, praiseCountTv, shareActionTv, teachDetailRegion,
        teacherNameTv, uploadTimeTv, playerView);
  }
}
