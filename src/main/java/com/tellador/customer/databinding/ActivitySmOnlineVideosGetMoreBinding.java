/*
 * Gives typed access to six child views of a layout rooted at a CoordinatorLayout: an app bar, a
 * collapsing toolbar, a Toolbar, a SmartRefreshLayout, a RecyclerView and a RelativeLayout. bind
 * looks each one up by ID in order and stops at the first ID that is not found, throwing with that
 * ID's resource name. Otherwise it casts the root and builds the binding through the private
 * constructor, which only stores the references.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class ActivitySmOnlineVideosGetMoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed as the AndroidX appcompat Toolbar, so a platform android.widget.Toolbar under
   * R.id.toolbarIn would fail the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarIn;

  private ActivitySmOnlineVideosGetMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbarIn) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomLayout = bottomLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated view; field names equal their ID names here, so renaming an ID in
   * the layout needs the same rename in the lookups below.
   */
  @NonNull
  public static ActivitySmOnlineVideosGetMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      Toolbar toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the last step and has no guard, so a root of another type
      // throws ClassCastException even when all six children were found.
      return new ActivitySmOnlineVideosGetMoreBinding((CoordinatorLayout) rootView, appbarLayout,
          bottomLayout, collapsingToolbarLayout, recyclerView, smartRefreshLayout, toolbarIn);
    }
    // For example, if only R.id.smartRefreshLayout is absent, the four lookups before it succeed,
    // id stays at that value, and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
