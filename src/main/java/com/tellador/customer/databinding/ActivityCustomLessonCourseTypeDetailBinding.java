/*
 * Binds a screen whose root is a LinearLayoutCompat holding a FrameLayout and an included toolbar.
 * bind looks up customLessonLayout and then toolbarIn, wraps the toolbar view in its own binding,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityCustomLessonCourseTypeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final FrameLayout customLessonLayout;

  /**
   * Built from the view with id toolbarIn, and it holds the included layout's binding rather than
   * the raw view.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbar;

  private ActivityCustomLessonCourseTypeDetailBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout customLessonLayout, @NonNull CommonBackToolbarOprBinding toolbar) {
    this.rootLayout = rootLayout;
    this.customLessonLayout = customLessonLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCustomLessonCourseTypeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customLessonLayout;
      FrameLayout customLessonLayout = rootView.findViewById(id);
      if (customLessonLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonBackToolbarOprBinding binding_toolbar = CommonBackToolbarOprBinding.bind(toolbar);

      // The root cast happens only after both lookups succeed, so a root of another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityCustomLessonCourseTypeDetailBinding((LinearLayoutCompat) rootView,
          customLessonLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
