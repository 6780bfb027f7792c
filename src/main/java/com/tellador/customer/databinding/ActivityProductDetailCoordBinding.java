/*
 * Holds only a root RelativeLayout reference and returns it through getRoot, the single method
 * ViewBinding requires.
 */
package com.tellador.customer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityProductDetailCoordBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
