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

/**
 * Holds the views of the teacher course layout, looked up once by ID so callers skip repeated
 * findViewById calls.
 */
public final class ActivityTeacherCourseDeailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout appbarChildLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final AppCompatImageView toolbarFocusImage;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final FrameLayout topPanel;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityTeacherCourseDeailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout appbarChildLayout, @NonNull AppBarLayout appbarLayout,
      @NonNull ImageView shareButton, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutContainer, @NonNull AppCompatImageView toolbarFocusImage,
      @NonNull ImageView topBgImage, @NonNull FrameLayout topPanel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarChildLayout = appbarChildLayout;
    this.appbarLayout = appbarLayout;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.toolbarFocusImage = toolbarFocusImage;
    this.topBgImage = topBgImage;
    this.topPanel = topPanel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child in a fixed order and stops at the first one absent; the view
   * passed in must be the CoordinatorLayout root, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityTeacherCourseDeailBinding bind(@NonNull View view) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the message below names exactly that view.
    missingId: {
      // The XML ID and the field name differ here: appbarChildRL feeds appbarChildLayout.
      id = R.id.appbarChildRL;
      RelativeLayout appbarChildLayout = view.findViewById(id);
      if (appbarChildLayout == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = view.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareButton = view.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = view.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutFL;
      FrameLayout tabLayoutContainer = view.findViewById(id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.toolbarFocusIv;
      AppCompatImageView toolbarFocusImage = view.findViewById(id);
      if (toolbarFocusImage == null) {
        break missingId;
      }

      id = R.id.topBgView;
      ImageView topBgImage = view.findViewById(id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = view.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = view.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which keeps the @NonNull promise on
      // every field.
      return new ActivityTeacherCourseDeailBinding((CoordinatorLayout) view, appbarChildLayout,
          appbarLayout, shareButton, tabLayout, tabLayoutContainer, toolbarFocusImage, topBgImage,
          topPanel, viewPager);
    }
    // Turns the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
