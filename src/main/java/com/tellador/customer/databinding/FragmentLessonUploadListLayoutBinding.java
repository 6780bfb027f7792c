/*
 * Exposes a SwipeRefreshLayout as the root of a view binding through getRoot and holds no
 * references to child views.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLessonUploadListLayoutBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
