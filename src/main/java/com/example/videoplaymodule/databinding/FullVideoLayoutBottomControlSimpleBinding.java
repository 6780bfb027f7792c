/*
 * Gives typed access to a bottom control bar whose root is a LinearLayout, holding two time
 * TextViews, a full-screen ImageView and an ExoPlayer DefaultTimeBar. bind finds the four children
 * by id in a fixed order, stops at the first one that is missing, and throws a
 * NullPointerException naming its resource. Only when all four exist does it build the object
 * through the private constructor.
 */
package com.example.videoplaymodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.videoplaymodule.ViewIds;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class FullVideoLayoutBottomControlSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final DefaultTimeBar progressBar;

  @NonNull
  public final TextView totalTime;

  private FullVideoLayoutBottomControlSimpleBinding(@NonNull LinearLayout root,
      @NonNull TextView currentTime, @NonNull ImageView fullScreenButton,
      @NonNull DefaultTimeBar progressBar, @NonNull TextView totalTime) {
    this.root = root;
    this.currentTime = currentTime;
    this.fullScreenButton = fullScreenButton;
    this.progressBar = progressBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullVideoLayoutBottomControlSimpleBinding bind(@NonNull View rootView) {
    // Field names do not match the ids used to look them up; for example, currentTime comes from
    // ViewIds.current and fullScreenButton from ViewIds.fullScreenImgIv, so renaming a field
    // leaves the lookup unchanged.
    int id;
    missingId: {
      id = ViewIds.current;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = ViewIds.fullScreenImgIv;
      ImageView fullScreenButton = rootView.findViewById(id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = ViewIds.progress;
      DefaultTimeBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.total;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast requires rootView itself to be the LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new FullVideoLayoutBottomControlSimpleBinding((LinearLayout) rootView, currentTime,
          fullScreenButton, progressBar, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
