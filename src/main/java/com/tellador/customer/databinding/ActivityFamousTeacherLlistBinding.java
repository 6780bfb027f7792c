/*
 * Gives typed access to five views under a RelativeLayout root: an indicator strip, a ViewPager
 * and three empty-state views. bind looks them up in a fixed order and throws on the first one
 * missing, so an instance exists only when every view is present.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tellador.customer.R;

public final class ActivityFamousTeacherLlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomIndicatorLL;

  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private ActivityFamousTeacherLlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomIndicatorLL, @NonNull ImageView emptyIconIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTextTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomIndicatorLL = bottomIndicatorLL;
    this.emptyIconIv = emptyIconIv;
    this.emptyLayout = emptyLayout;
    this.emptyTextTv = emptyTextTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static ActivityFamousTeacherLlistBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // The id is bottomIndicatorLL while the field is bottomIndicatorLL. Both must change
      // together.
      id = R.id.bottomIndicatorLL;
      LinearLayout bottomIndicatorLL = rootView.findViewById(R.id.bottomIndicatorLL);
      if (bottomIndicatorLL == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIconIv = rootView.findViewById(R.id.emptyIconIv);
      if (emptyIconIv == null) {
        break missingId;
      }

      // The three empty-state views use ids that match their field names.
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = rootView.findViewById(R.id.emptyLayout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextTv;
      TextView emptyTextTv = rootView.findViewById(R.id.emptyTextTv);
      if (emptyTextTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // bottomIndicatorLL and emptyLayout are both LinearLayout, so swapping them would compile
      // but bind the wrong views.
      return new ActivityFamousTeacherLlistBinding((RelativeLayout) rootView, bottomIndicatorLL,
          emptyIconIv, emptyLayout, emptyTextTv, viewPager);
    }
    // id holds the id being checked at the break. For example, if only emptyTextTv is missing, the
    // message names emptyTextTv and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
