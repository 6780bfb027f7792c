/*
 * Implements ViewBinding with just a LinearLayout root returned by getRoot, and has no child
 * fields and no bind method.
 */
package com.example.videoplaymodule.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SmVideoLayoutFloatExControlBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
