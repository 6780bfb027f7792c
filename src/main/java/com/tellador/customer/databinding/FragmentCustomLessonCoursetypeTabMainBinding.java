/*
 * Wraps a CoordinatorLayout root holding a ViewPager, a TabLayout, two images, a ConstraintLayout
 * and a text view. bind resolves all of them once, and they are exposed as final fields. bind
 * checks each of the six IDs in a fixed order and throws NullPointerException naming the first
 * absent one, so callers get either every view or none. Several field names differ from their
 * layout IDs; for example, lessonViewPager comes from customLessonViewPager.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentCustomLessonCoursetypeTabMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Paging container from ID customLessonViewPager; it is the androidx ViewPager, not ViewPager2.
   */
  @NonNull
  public final ViewPager lessonViewPager;

  @NonNull
  public final ImageView videoNotifyBg;

  /**
   * Material TabLayout found under ID industryTabLayout.
   */
  @NonNull
  public final TabLayout industryTabs;

  /**
   * Container found under ID selectUploadVideoLayout; a ConstraintLayout subclass at that ID also
   * satisfies the lookup.
   */
  @NonNull
  public final ConstraintLayout selectUploadLayout;

  @NonNull
  public final TextView submitNeedsText;

  @NonNull
  public final ImageView userHeadImage;

  private FragmentCustomLessonCoursetypeTabMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager lessonViewPager, @NonNull ImageView videoNotifyBg,
      @NonNull TabLayout industryTabs, @NonNull ConstraintLayout selectUploadLayout,
      @NonNull TextView submitNeedsText, @NonNull ImageView userHeadImage) {
    this.rootView = rootView;
    this.lessonViewPager = lessonViewPager;
    this.videoNotifyBg = videoNotifyBg;
    this.industryTabs = industryTabs;
    this.selectUploadLayout = selectUploadLayout;
    this.submitNeedsText = submitNeedsText;
    this.userHeadImage = userHeadImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomLessonCoursetypeTabMainBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run, each followed by a null check, and the last assigned id is reported when
    // one fails; for example, id is R.id.icVideoNotifyBg if the second lookup returns null.
    missingId: {
      id = R.id.customLessonViewPager;
      ViewPager lessonViewPager = rootView.findViewById(id);
      if (lessonViewPager == null) {
        break missingId;
      }

      id = R.id.icVideoNotifyBg;
      ImageView videoNotifyBg = rootView.findViewById(id);
      if (videoNotifyBg == null) {
        break missingId;
      }

      id = R.id.industryTabLayout;
      TabLayout industryTabs = rootView.findViewById(id);
      if (industryTabs == null) {
        break missingId;
      }

      id = R.id.selectUploadVideoLayout;
      ConstraintLayout selectUploadLayout = rootView.findViewById(id);
      if (selectUploadLayout == null) {
        break missingId;
      }

      id = R.id.submitNeedsTv;
      TextView submitNeedsText = rootView.findViewById(id);
      if (submitNeedsText == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadImage = rootView.findViewById(id);
      if (userHeadImage == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentCustomLessonCoursetypeTabMainBinding((CoordinatorLayout) rootView,
          lessonViewPager, videoNotifyBg, industryTabs, selectUploadLayout, submitNeedsText,
          userHeadImage);
    }
    // Builds the message from the ID's full resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
