/*
 * Binds a LinearLayout-rooted layout that holds a FrameLayout content area and a material
 * TabLayout. bind finds both by ID under the given root and wraps them together with that root,
 * and getRoot returns the same root that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentTeacherSelectVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final TabLayout courseTypeTabLayout;

  private FragmentTeacherSelectVideoListBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout contentFragment, @NonNull TabLayout courseTypeTabLayout) {
    this.root = root;
    this.contentFragment = contentFragment;
    this.courseTypeTabLayout = courseTypeTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeacherSelectVideoListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it can still be read after a break.
    int id;
    missingId: {
      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.courseTypeTabLayout;
      TabLayout courseTypeTabLayout = rootView.findViewById(id);
      if (courseTypeTabLayout == null) {
        break missingId;
      }

      return new FragmentTeacherSelectVideoListBinding((LinearLayout) rootView, contentFragment,
          courseTypeTabLayout);
    }
    // getResourceName turns the failing int ID into its full resource name, such as
    // package:id/courseTypeTabLayout, so the message is readable. It runs only after a lookup has
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
