/*
 * Declares the data-binding holder for a layout with an empty-state FrameLayout, a
 * SwipeRecyclerView and a SmartRefreshLayout. A subclass supplies the three views through the
 * protected constructor and provides the binding logic.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FramgentSingleTypeOrderListPromptBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FramgentSingleTypeOrderListPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout emptyContainer, SwipeRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    // The superclass receives the binding component, the root and the count of observed fields
    // before the three view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
