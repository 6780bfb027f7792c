/*
 * Exposes a SmartRefreshLayout from the SmartRefresh library as the binding root through getRoot.
 * The class has no child view fields and no bind method.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonRefreshListViewBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootLayout;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }
}
