/*
 * Binds a list screen rooted in a LinearLayoutCompat to its RecyclerView and a back toolbar held
 * as a nested binding. bind checks the two ids in order and wraps the toolbar view in its own
 * binding. It throws with the name of the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityRecentDynamicRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding built from the view found for R.id.toolbarIn, so the toolbar's inner views
   * are reached through it.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  private ActivityRecentDynamicRecordListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonBackToolbarBinding toolbarIn) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentDynamicRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Built straight after the null check; a failure inside this nested bind leaves the method
      // without passing through the missing-id message below.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      // rootView must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityRecentDynamicRecordListBinding((LinearLayoutCompat) rootView, recyclerView,
          binding_toolbarIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
