/*
 * Binds a layout whose root is a FrameLayout holding a SwipeRecyclerView and a SwipeRefreshLayout.
 * bind looks up the two children by id and throws a NullPointerException naming the first missing
 * id; the private constructor only stores the results.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 商品收藏页面
 */
public final class FragmentProductCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Refers to the same FrameLayout object as root, because bind passes rootView under both names.
   */
  @NonNull
  public final FrameLayout contentFrameContainer;

  @NonNull
  public final SwipeRecyclerView myRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentProductCollectLayoutBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootFrame, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.contentFrameContainer = rootFrame;
    this.myRecyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProductCollectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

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

      return new FragmentProductCollectLayoutBinding((FrameLayout) rootView, rootFrame,
          recyclerView, swipeRefreshLayout);
    }
    // id still holds whichever of the two ids failed, and getResourceName turns it into the name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
