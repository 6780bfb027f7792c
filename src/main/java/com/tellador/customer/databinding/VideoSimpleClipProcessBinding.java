/*
 * Binds the views of a layout rooted at a ConstraintLayout that holds an ExoPlayer PlayerView, a
 * RangeSeekBar, several TextViews and AppCompatTextViews, an ImageView and a FrameLayout. The
 * constructor is private, so the static bind method is the only way to create an instance. bind
 * finds each child by id and either returns a filled binding or throws a NullPointerException
 * naming the first missing view. Callers then read the final fields directly instead of searching
 * the view tree again.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaygoo.widget.RangeSeekBar;
import com.tellador.customer.R;

public final class VideoSimpleClipProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final AppCompatTextView clipDurationTv;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView okText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RangeSeekBar rangeSeekbar;

  @NonNull
  public final AppCompatTextView selectMusicTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final FrameLayout topPanel;

  /**
   * Only bind calls this; it copies each reference into its final field with no checks, so all
   * null handling lives in bind.
   */
  private VideoSimpleClipProcessBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelText, @NonNull AppCompatTextView clipDurationTv,
      @NonNull ImageView commonBackIv, @NonNull TextView endTimeTv, @NonNull TextView okText,
      @NonNull PlayerView playerView, @NonNull RangeSeekBar rangeSeekbar,
      @NonNull AppCompatTextView selectMusicTv, @NonNull TextView startTimeTv,
      @NonNull FrameLayout topPanel) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.clipDurationTv = clipDurationTv;
    this.commonBackIv = commonBackIv;
    this.endTimeTv = endTimeTv;
    this.okText = okText;
    this.playerView = playerView;
    this.rangeSeekbar = rangeSeekbar;
    this.selectMusicTv = selectMusicTv;
    this.startTimeTv = startTimeTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoSimpleClipProcessBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in the order below, and a break leaves id holding the one that failed; if
    // both okText and playerView are absent, only okText is reported, because the block stops at
    // the first null.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clipDurationTv;
      // Declared as AppCompatTextView, so the view with this id must be that class or a subclass,
      // or the assignment throws ClassCastException.
      AppCompatTextView clipDurationTv = rootView.findViewById(id);
      if (clipDurationTv == null) {
        break missingId;
      }

      id = R.id.commonBackIv;
      ImageView commonBackIv = rootView.findViewById(id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rangeSeekbar;
      RangeSeekBar rangeSeekbar = rootView.findViewById(id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      id = R.id.selectMusicTv;
      AppCompatTextView selectMusicTv = rootView.findViewById(id);
      if (selectMusicTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException here, never as the missing-view error.
      return new VideoSimpleClipProcessBinding((ConstraintLayout) rootView, cancelText,
          clipDurationTv, commonBackIv, endTimeTv, okText, playerView, rangeSeekbar, selectMusicTv,
          startTimeTv, topPanel);
    }
    // The label ends with id set to the failing lookup, and getResourceName maps it to a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
