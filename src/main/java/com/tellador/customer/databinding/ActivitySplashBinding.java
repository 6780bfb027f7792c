/*
 * Gives typed access to the two children of a layout rooted at a RelativeLayout, a LinearLayout
 * and a ViewPager. The inflate overloads inflate R.layout.activity_splash and hand the result to
 * bind, which looks each child up by ID and throws, naming the first ID that is not found.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tellador.customer.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout roundPointsLL;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout roundPointsLL, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.roundPointsLL = roundPointsLL;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so inflate returns the new root instead of the parent;
    // passing parent still lets layout parameters be generated for the root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roundPointsLL;
      LinearLayout roundPointsLL = rootView.findViewById(id);
      if (roundPointsLL == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-ID error.
      return new ActivitySplashBinding((RelativeLayout) rootView, roundPointsLL, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
