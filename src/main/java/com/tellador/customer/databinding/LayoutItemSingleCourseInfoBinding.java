/*
 * Wraps a LinearLayout root and declares no child view fields; getRoot returns it so callers can
 * attach the layout.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutItemSingleCourseInfoBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
