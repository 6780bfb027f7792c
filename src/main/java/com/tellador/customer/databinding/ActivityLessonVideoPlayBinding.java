/*
 * Binds a layout whose LinearLayout root contains a TabLayout, a ViewPager, a FrameLayout and an
 * included toolbar. Only bind is provided, so callers inflate the layout themselves and pass its
 * root in. bind returns the binding when all four ids resolve; otherwise it throws a
 * NullPointerException naming the first one that is missing.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityLessonVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds the CommonBackToolbarBinding built from the included view, rather than the view itself.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  @NonNull
  public final FrameLayout videoPlayFL;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLessonVideoPlayBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull CommonBackToolbarBinding toolbarIn,
      @NonNull FrameLayout videoPlayFL, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbarIn = toolbarIn;
    this.videoPlayFL = videoPlayFL;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Built only after the null check, from the view found under toolbarIn. Any exception thrown
      // by CommonBackToolbarBinding.bind leaves this method unchanged, before videoPlayFL and
      // viewPager are looked up.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      id = R.id.videoPlayFL;
      FrameLayout videoPlayFL = (FrameLayout) rootView.findViewById(id);
      if (videoPlayFL == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws a ClassCastException if the layout root has
      // another type.
      return new ActivityLessonVideoPlayBinding((LinearLayout) rootView, tabLayout,
          binding_toolbarIn, videoPlayFL, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
