/*
 * Binds a FrameLayout-rooted screen made of a background ImageView, an empty-state container, a
 * ProgressBar, a SmartRefreshLayout and two RecyclerViews. bind resolves the six children in
 * alphabetical field order and passes them with the root to the private constructor, so a returned
 * binding always holds every view. Callers then read the public fields directly; nothing here
 * shows or hides views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class FragmentVideoSameIndustryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  @NonNull
  public final ProgressBar industryProgressBar;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; this class only holds the
   * reference.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  @NonNull
  public final RecyclerView videoListRecyclerView;

  private FragmentVideoSameIndustryBinding(@NonNull FrameLayout root,
      @NonNull ImageView actBgImgView, @NonNull FrameLayout emptyLayoutContainer,
      @NonNull ProgressBar industryProgressBar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView topGradeListRv, @NonNull RecyclerView videoListRecyclerView) {
    this.root = root;
    this.actBgImgView = actBgImgView;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.industryProgressBar = industryProgressBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
    this.videoListRecyclerView = videoListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideoSameIndustryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a row. For example, if all but topGradeListRv are found, id holds
    // R.id.topGradeListRv at the break and videoListRecyclerView is never searched for.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImgView = rootView.findViewById(id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = rootView.findViewById(id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.industryProgressBar;
      ProgressBar industryProgressBar = rootView.findViewById(id);
      if (industryProgressBar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      RecyclerView topGradeListRv = rootView.findViewById(id);
      if (topGradeListRv == null) {
        break missingId;
      }

      id = R.id.videoListRecyclerView;
      RecyclerView videoListRecyclerView = rootView.findViewById(id);
      if (videoListRecyclerView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires the inflated layout's root to be that type; the
      // root is taken as given rather than found by ID.
      return new FragmentVideoSameIndustryBinding((FrameLayout) rootView, actBgImgView,
          emptyLayoutContainer, industryProgressBar, smartRefreshLayout, topGradeListRv,
          videoListRecyclerView);
    }
    // Reached only through a break, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
