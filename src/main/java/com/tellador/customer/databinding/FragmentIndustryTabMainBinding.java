/*
 * Binds the views of a layout whose root is a CoordinatorLayout, which holds a TabLayout, a
 * ViewPager, three images, a ConstraintLayout and a text. bind looks up the seven children by id
 * in declaration order and stops at the first one not found, throwing a NullPointerException that
 * names it. Otherwise it casts the root and builds the binding through the private constructor,
 * the only place the final fields are set.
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

public final class FragmentIndustryTabMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Bound from R.id.icVideoNotifyBg. The field name drops the id's prefix, so searching the layout
   * for the field name will not find this view.
   */
  @NonNull
  public final ImageView videoNotifyBgImage;

  /**
   * The TabLayout and ViewPager are separate fields and nothing in this binding links them, so any
   * wiring between tabs and pages is left to the caller.
   */
  @NonNull
  public final TabLayout industryTabLayout;

  @NonNull
  public final ViewPager industryViewPager;

  @NonNull
  public final ImageView newPromptImage;

  @NonNull
  public final ConstraintLayout selectUploadVideoLayout;

  @NonNull
  public final TextView submitNeedsText;

  @NonNull
  public final ImageView userHeadImage;

  private FragmentIndustryTabMainBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView videoNotifyBgImage, @NonNull TabLayout industryTabLayout,
      @NonNull ViewPager industryViewPager, @NonNull ImageView newPromptImage,
      @NonNull ConstraintLayout selectUploadVideoLayout, @NonNull TextView submitNeedsText,
      @NonNull ImageView userHeadImage) {
    this.rootLayout = rootLayout;
    this.videoNotifyBgImage = videoNotifyBgImage;
    this.industryTabLayout = industryTabLayout;
    this.industryViewPager = industryViewPager;
    this.newPromptImage = newPromptImage;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
    this.submitNeedsText = submitNeedsText;
    this.userHeadImage = userHeadImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentIndustryTabMainBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the error path, leaving id at the lookup that
    // failed.
    missingId: {
      id = R.id.icVideoNotifyBg;
      ImageView videoNotifyBgImage = rootView.findViewById(id);
      if (videoNotifyBgImage == null) {
        break missingId;
      }

      id = R.id.industryTabLayout;
      // A view with the right id but a different class throws ClassCastException at this
      // assignment, not the missing-view error.
      TabLayout industryTabLayout = rootView.findViewById(id);
      if (industryTabLayout == null) {
        break missingId;
      }

      id = R.id.industryViewPager;
      ViewPager industryViewPager = rootView.findViewById(id);
      if (industryViewPager == null) {
        break missingId;
      }

      id = R.id.newPromptIv;
      ImageView newPromptImage = rootView.findViewById(id);
      if (newPromptImage == null) {
        break missingId;
      }

      id = R.id.selectUploadVideoLayout;
      ConstraintLayout selectUploadVideoLayout = rootView.findViewById(id);
      if (selectUploadVideoLayout == null) {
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

      // The root cast happens last, after every child has been found, so a root of another class
      // fails only at this point.
      return new FragmentIndustryTabMainBinding((CoordinatorLayout) rootView, videoNotifyBgImage,
          industryTabLayout, industryViewPager, newPromptImage, selectUploadVideoLayout,
          submitNeedsText, userHeadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
