/*
 * Holds three views found in a FrameLayout root: a FrameLayout container, a SmartRefreshLayout and
 * a SwipeRecyclerView. bind checks all three ids in order and throws naming the first one missing,
 * so callers get either a fully set instance or an exception.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentMineVideoCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound to R.id.swipeRv; the field name and the id differ.
   */
  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private FragmentMineVideoCollectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.smartRefreshLayout = smartRefreshLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVideoCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = (FrameLayout) rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // Each cast needs the view in the layout to be that class or a subclass; a mismatch throws
      // ClassCastException here rather than the missing-view exception.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRv;
      SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast checks this only after the three lookups succeed.
      return new FragmentMineVideoCollectBinding((FrameLayout) rootView, emptyContainer,
          smartRefreshLayout, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
