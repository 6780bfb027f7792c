/*
 * Binds a layout whose root is itself a SwipeRefreshLayout wrapping an empty-state FrameLayout and
 * a RecyclerView. bind finds the two children by id and throws, naming the first one missing, if
 * either is absent; otherwise it builds the binding. After that, getRoot and swipeRefreshLayout
 * refer to the same object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FramgentSingleTypeOrderListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the root view rather than a separate child, because bind passes the cast root in for
   * this parameter.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FramgentSingleTypeOrderListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentSingleTypeOrderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    // The children are checked in the order emptyContainer, then recyclerView. If both are absent,
    // the message names emptyContainer.
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root. A root of any other class
      // throws ClassCastException here, after both children were found but before the binding is
      // built.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new FramgentSingleTypeOrderListBinding((SwipeRefreshLayout) rootView, emptyContainer,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
