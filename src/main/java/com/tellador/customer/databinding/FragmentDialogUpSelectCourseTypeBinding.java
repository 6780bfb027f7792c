/*
 * Holds an exit image, a Material TabLayout, a title text and a ViewPager2 under a LinearLayout
 * root. bind resolves the four IDs in order and throws NullPointerException naming the first one
 * that is absent. Otherwise it returns a binding whose getRoot is the root it was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentDialogUpSelectCourseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID exitDialog, the same ID the stage-selection dialog binding uses for its exit
   * image.
   */
  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * androidx ViewPager2 found under ID viewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentDialogUpSelectCourseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitButton, @NonNull TabLayout tabLayout, @NonNull TextView titleTv,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpSelectCourseTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it; for example, id is
    // R.id.tabLayout if the exit image is found but the tabs are not.
    missingId: {
      id = R.id.exitDialog;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentDialogUpSelectCourseTypeBinding((LinearLayout) rootView, exitButton, tabLayout,
          titleTv, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
