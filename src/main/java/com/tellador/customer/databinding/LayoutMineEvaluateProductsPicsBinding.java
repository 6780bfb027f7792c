/*
 * Implements ViewBinding for a layout that is a single ImageView, which getRoot returns with that
 * concrete type.
 */
package com.tellador.customer.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMineEvaluateProductsPicsBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
