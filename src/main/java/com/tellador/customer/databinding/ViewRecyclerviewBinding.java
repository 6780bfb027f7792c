/*
 * Implements ViewBinding for a layout whose root is a SwipeRefreshLayout, returned unchanged by
 * getRoot from the rootLayout field.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerviewBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootLayout;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootLayout;
  }
}
