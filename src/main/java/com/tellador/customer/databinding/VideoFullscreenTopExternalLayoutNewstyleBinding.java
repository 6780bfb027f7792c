/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot returns the rootLayout
 * field as stored, with no view lookups here.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VideoFullscreenTopExternalLayoutNewstyleBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
