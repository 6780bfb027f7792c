/*
 * Implements ViewBinding by returning a FrameLayout root from getRoot; it has no child references
 * and no bind method.
 */
package com.example.videoplaymodule.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
