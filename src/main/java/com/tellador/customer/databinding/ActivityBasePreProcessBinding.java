/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout: music buttons and
 * labels, an ExoPlayer PlayerView, a loading ProgressBar, a track-selection checkbox and layout,
 * and an included toolbar wrapped in its own nested binding. bind walks thirteen ids in a fixed
 * order, stops at the first one findViewById cannot resolve, and throws with that id's resource
 * name. Only when all thirteen are found does it build the nested toolbar binding and call the
 * private constructor, so callers get either a complete object or an exception.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;

public final class ActivityBasePreProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addMusicButton;

  @NonNull
  public final ImageView audioPlayerButton;

  @NonNull
  public final AppCompatTextView compositeAudioButton;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationText;

  @NonNull
  public final ConstraintLayout musicInfoLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar processLoadingProgress;

  @NonNull
  public final ConstraintLayout selectAudioTrackLayout;

  @NonNull
  public final CheckBox selectTrackCheckBox;

  @NonNull
  public final TextView singerNameText;

  @NonNull
  public final TextView titleText;

  /**
   * The toolbar is exposed as another binding object rather than as a raw View, so callers go
   * through that object's members.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbar;

  private ActivityBasePreProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addMusicButton, @NonNull ImageView audioPlayerButton,
      @NonNull AppCompatTextView compositeAudioButton, @NonNull ImageView musicBgView,
      @NonNull TextView musicDurationText, @NonNull ConstraintLayout musicInfoLayout,
      @NonNull PlayerView playerView, @NonNull ProgressBar processLoadingProgress,
      @NonNull ConstraintLayout selectAudioTrackLayout, @NonNull CheckBox selectTrackCheckBox,
      @NonNull TextView singerNameText, @NonNull TextView titleText,
      @NonNull CommonBackToolbarOprBinding toolbar) {
    this.rootView = rootView;
    this.addMusicButton = addMusicButton;
    this.audioPlayerButton = audioPlayerButton;
    this.compositeAudioButton = compositeAudioButton;
    this.musicBgView = musicBgView;
    this.musicDurationText = musicDurationText;
    this.musicInfoLayout = musicInfoLayout;
    this.playerView = playerView;
    this.processLoadingProgress = processLoadingProgress;
    this.selectAudioTrackLayout = selectAudioTrackLayout;
    this.selectTrackCheckBox = selectTrackCheckBox;
    this.singerNameText = singerNameText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasePreProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several ids are missing, only the first in this order is named in the exception; for
    // example, addMusicBtn is reported before titleTv.
    missingId: {
      // Ids and field names differ throughout, such as addMusicBtn feeding addMusicButton and
      // processLoadingPb feeding processLoadingProgress, so trace a layout change by id.
      id = R.id.addMusicBtn;
      AppCompatTextView addMusicButton = rootView.findViewById(id);
      if (addMusicButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerBtn;
      ImageView audioPlayerButton = rootView.findViewById(id);
      if (audioPlayerButton == null) {
        break missingId;
      }

      id = R.id.compositeAudioBtn;
      AppCompatTextView compositeAudioButton = rootView.findViewById(id);
      if (compositeAudioButton == null) {
        break missingId;
      }

      id = R.id.musicBgView;
      ImageView musicBgView = rootView.findViewById(id);
      if (musicBgView == null) {
        break missingId;
      }

      id = R.id.musicDurationTv;
      TextView musicDurationText = rootView.findViewById(id);
      if (musicDurationText == null) {
        break missingId;
      }

      id = R.id.musicInfoLayout;
      ConstraintLayout musicInfoLayout = rootView.findViewById(id);
      if (musicInfoLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // PlayerView comes from ExoPlayer's UI module, and the layout must declare that class under
      // playerView or this typed assignment throws ClassCastException.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.processLoadingPb;
      ProgressBar processLoadingProgress = rootView.findViewById(id);
      if (processLoadingProgress == null) {
        break missingId;
      }

      id = R.id.selectAudioTrackLayout;
      ConstraintLayout selectAudioTrackLayout = rootView.findViewById(id);
      if (selectAudioTrackLayout == null) {
        break missingId;
      }

      id = R.id.selectTrackCb;
      CheckBox selectTrackCheckBox = rootView.findViewById(id);
      if (selectTrackCheckBox == null) {
        break missingId;
      }

      id = R.id.singerNameTv;
      TextView singerNameText = rootView.findViewById(id);
      if (singerNameText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // The include is fetched as a plain View first so its presence is checked against toolbarIn
      // before the nested bind runs; a missing include therefore reports toolbarIn rather than any
      // id inside it.
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so a failure inside the toolbar's
      // layout leaves this method unchanged.
      CommonBackToolbarOprBinding toolbar = CommonBackToolbarOprBinding.bind(toolbarIn);

      return new ActivityBasePreProcessBinding((ConstraintLayout) rootView, addMusicButton,
          audioPlayerButton, compositeAudioButton, musicBgView, musicDurationText, musicInfoLayout,
          playerView, processLoadingProgress, selectAudioTrackLayout, selectTrackCheckBox,
          singerNameText, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
