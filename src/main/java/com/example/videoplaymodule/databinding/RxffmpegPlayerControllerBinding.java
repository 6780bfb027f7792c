/*
 * Implements ViewBinding with a RelativeLayout root returned by getRoot, and offers no child view
 * fields or bind factory.
 */
package com.example.videoplaymodule.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RxffmpegPlayerControllerBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
