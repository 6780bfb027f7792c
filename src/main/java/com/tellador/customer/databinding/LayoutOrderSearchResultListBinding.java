/*
 * Implements ViewBinding for a FrameLayout-rooted layout, returning the stored root from getRoot
 * with its concrete type.
 */
package com.tellador.customer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutOrderSearchResultListBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
