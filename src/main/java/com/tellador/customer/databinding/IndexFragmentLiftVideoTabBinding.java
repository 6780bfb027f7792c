/*
 * Binds a ConstraintLayout root that contains one ViewPager2. bind looks up the pager by id and
 * throws with the id's resource name if it is absent; otherwise it casts the root and builds the
 * binding.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tellador.customer.R;

public final class IndexFragmentLiftVideoTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 liftViewPager;

  private IndexFragmentLiftVideoTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 liftViewPager) {
    this.rootView = rootView;
    this.liftViewPager = liftViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexFragmentLiftVideoTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.liftViewPager;
      ViewPager2 liftViewPager = rootView.findViewById(id);
      if (liftViewPager == null) {
        break missingId;
      }

      // The root cast happens after the pager lookup, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new IndexFragmentLiftVideoTabBinding((ConstraintLayout) rootView, liftViewPager);
    }
    // Reached only when liftViewPager is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
