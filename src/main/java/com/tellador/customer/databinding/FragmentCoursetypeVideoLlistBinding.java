/*
 * Holds a background image, two RecyclerViews and a SmartRefreshLayout found under a
 * CoordinatorLayout root. bind resolves the four IDs in order and returns a binding only when
 * every one is present. Otherwise it throws NullPointerException with the resource name of the
 * first missing ID.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class FragmentCoursetypeVideoLlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by ID actBgImgView.
   */
  @NonNull
  public final ImageView actBgImage;

  @NonNull
  public final RecyclerView lessonList;

  /**
   * Found under ID smartRefreshLayout; the view there must be a SmartRefreshLayout from the
   * imported scwang refresh library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView topGradeList;

  private FragmentCoursetypeVideoLlistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actBgImage, @NonNull RecyclerView lessonList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView topGradeList) {
    this.rootView = rootView;
    this.actBgImage = actBgImage;
    this.lessonList = lessonList;
    this.refreshLayout = refreshLayout;
    this.topGradeList = topGradeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursetypeVideoLlistBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so control reaches the error path with id set
    // to the failed lookup; for example, id is R.id.topGradeListRv when only the last view is
    // absent.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImage = rootView.findViewById(id);
      if (actBgImage == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonList = rootView.findViewById(id);
      if (lessonList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topGradeListRv;
      RecyclerView topGradeList = rootView.findViewById(id);
      if (topGradeList == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a CoordinatorLayout.
      return new FragmentCoursetypeVideoLlistBinding((CoordinatorLayout) rootView, actBgImage,
          lessonList, refreshLayout, topGradeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
