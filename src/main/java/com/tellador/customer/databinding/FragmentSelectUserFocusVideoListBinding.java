/*
 * Binds a FrameLayout root that holds another FrameLayout, a SwipeRecyclerView and a
 * SwipeRefreshLayout. bind casts the root, then looks up the three children by id in order. It
 * throws a NullPointerException naming the first id it cannot find; otherwise it builds the
 * binding through the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSelectUserFocusVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The same object as root; bind passes the cast rootView for both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Looked up under the id myRecyclerView, not recyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSelectUserFocusVideoListBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootFrame, @NonNull FrameLayout emptyContainer,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.rootFrame = rootFrame;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectUserFocusVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = (FrameLayout) rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      // A view with this id that is not a SwipeRecyclerView fails the cast with ClassCastException
      // rather than the missing-view exception.
      id = R.id.myRecyclerView;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSelectUserFocusVideoListBinding((FrameLayout) rootView, rootFrame,
          emptyContainer, recyclerView, swipeRefreshLayout);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
