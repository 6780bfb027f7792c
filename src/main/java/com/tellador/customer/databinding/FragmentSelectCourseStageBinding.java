/*
 * Binds a LinearLayout root containing a TabLayout and a ViewPager2. bind finds both by id in that
 * order and returns a binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first id not found, so a missing tabLayout is reported even if the pager is absent
 * too.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentSelectCourseStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentSelectCourseStageBinding(@NonNull LinearLayout root,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectCourseStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager's id is viewPager2 while the field is named viewPager2. Renaming either one alone
      // breaks the lookup.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have succeeded.
      return new FragmentSelectCourseStageBinding((LinearLayout) rootView, tabLayout, viewPager2);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
