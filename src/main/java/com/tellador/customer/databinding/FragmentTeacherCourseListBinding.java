/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its course list
 * RecyclerView and empty-state FrameLayout as typed fields. Callers pass the root to bind, which
 * looks up each child by ID and either returns a ready binding or throws.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentTeacherCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView courseListRv;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  private FragmentTeacherCourseListBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView courseListRv, @NonNull FrameLayout emptyLayoutContainer) {
    this.root = root;
    this.courseListRv = courseListRv;
    this.emptyLayoutContainer = emptyLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeacherCourseListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first view that was
    // not found. For example, if empty_layout_container is missing, the return is skipped with id
    // still holding that ID.
    missingId: {
      id = R.id.courseListRv;
      RecyclerView courseListRv = rootView.findViewById(id);
      if (courseListRv == null) {
        break missingId;
      }

      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = rootView.findViewById(id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      return new FragmentTeacherCourseListBinding((LinearLayout) rootView, courseListRv,
          emptyLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
