/*
 * Binds an inflated CoordinatorLayout-rooted screen to typed references for its app bar, tab
 * strip, share and focus icons, header background and ViewPager2. The static bind method looks up
 * each required child by resource ID in a fixed order. It either returns a fully populated
 * instance or throws on the first ID it cannot find. Callers then read the public final fields
 * directly and use getRoot wherever the top-level view is needed.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityTeacherCourseDeailBinding implements ViewBinding {
  /**
   * Held privately so that only getRoot exposes the top-level view; bind stores here the view it
   * was given, after casting it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout appbarChildRL;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutFL;

  @NonNull
  public final AppCompatImageView toolbarFocusIv;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityTeacherCourseDeailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout appbarChildRL, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView shareBtn, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutFL, @NonNull AppCompatImageView toolbarFocusIv,
      @NonNull ImageView topBgView, @NonNull FrameLayout topPanel, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appbarChildRL = appbarChildRL;
    this.appbarLayout = appbarLayout;
    this.shareBtn = shareBtn;
    this.tabLayout = tabLayout;
    this.tabLayoutFL = tabLayoutFL;
    this.toolbarFocusIv = toolbarFocusIv;
    this.topBgView = topBgView;
    this.topPanel = topPanel;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the layout's root. findViewById searches it and its descendants, and
   * the view itself is cast to CoordinatorLayout, so a root of another type fails with
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityTeacherCourseDeailBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so when the block is left early it names exactly the
    // view that was missing.
    int id;
    missingId: {
      // The XML ID and the field name differ here: appbarChildRL feeds appbarChildRL.
      id = R.id.appbarChildRL;
      RelativeLayout appbarChildRL = view.findViewById(id);
      if (appbarChildRL == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = view.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareBtn = view.findViewById(id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = view.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutFL;
      FrameLayout tabLayoutFL = view.findViewById(id);
      if (tabLayoutFL == null) {
        break missingId;
      }

      id = R.id.toolbarFocusIv;
      AppCompatImageView toolbarFocusIv = view.findViewById(id);
      if (toolbarFocusIv == null) {
        break missingId;
      }

      id = R.id.topBgView;
      ImageView topBgView = view.findViewById(id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = view.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = view.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ActivityTeacherCourseDeailBinding((CoordinatorLayout) view, appbarChildRL,
          appbarLayout, shareBtn, tabLayout, tabLayoutFL, toolbarFocusIv, topBgView,
          topPanel, viewPager2);
    }
    // For example, if tabLayout is absent, id still holds R.id.tabLayout and the message names
    // that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
