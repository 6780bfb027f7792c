/*
 * Exposes a RelativeLayout as the root of a view binding; getRoot returns the rootView field
 * exactly as it is held.
 */
package com.tellador.customer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTechCourseListBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
