/*
 * Binds a layout rooted in a LinearLayout to its content FrameLayout and a Material TabLayout.
 * bind looks both up by id in that order and throws a NullPointerException naming the first id not
 * found. Otherwise it stores the references through the private constructor, and getRoot returns
 * the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentFamousTeacherVideolistSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TabLayout courseTypeTabLayout;

  private FragmentFamousTeacherVideolistSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFragment, @NonNull TabLayout courseTypeTabLayout) {
    this.rootView = rootView;
    this.contentFragment = contentFragment;
    this.courseTypeTabLayout = courseTypeTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamousTeacherVideolistSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If contentFragment is missing, id still holds R.id.contentFragment and the tab lookup never
    // runs, so only the first absent view is reported.
    missingId: {
      id = R.id.contentFragment;
      FrameLayout contentFragment = (FrameLayout) rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.courseTypeTabLayout;
      TabLayout courseTypeTabLayout = (TabLayout) rootView.findViewById(id);
      if (courseTypeTabLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a LinearLayout.
      return new FragmentFamousTeacherVideolistSelectBinding((LinearLayout) rootView, contentFragment,
          courseTypeTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
