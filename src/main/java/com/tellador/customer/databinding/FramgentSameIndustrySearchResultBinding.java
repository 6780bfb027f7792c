/*
 * Binds a layout whose FrameLayout root holds a RecyclerView and a SwipeRefreshLayout, so callers
 * get typed fields instead of repeating findViewById lookups. The static bind method checks each
 * child in turn and builds the binding only when both are found. getRoot returns the root that
 * bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FramgentSameIndustrySearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SwipeRefreshLayout searchRefreshLayout;

  private FramgentSameIndustrySearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView lessonListRv, @NonNull SwipeRefreshLayout searchRefreshLayout) {
    this.rootView = rootView;
    this.lessonListRv = lessonListRv;
    this.searchRefreshLayout = searchRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentSameIndustrySearchResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id on the first
    // view that was not found. Reaching the return means both required children exist.
    missingId: {
      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.searchRefreshLayout;
      SwipeRefreshLayout searchRefreshLayout = rootView.findViewById(id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the passed view is a FrameLayout. Any other root class throws
      // ClassCastException here, not the missing-view error below.
      return new FramgentSameIndustrySearchResultBinding((FrameLayout) rootView, lessonListRv,
          searchRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
