/*
 * Implements ViewBinding for a RelativeLayout-rooted layout, returning the stored root from
 * getRoot as a RelativeLayout rather than a View.
 */
package com.tellador.customer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadNullDataViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
