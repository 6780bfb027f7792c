/*
 * Binds a CoordinatorLayout-rooted layout containing a background ImageView, two FrameLayouts, a
 * MarginTopSpace widget, a SmartRefreshLayout and two RecyclerViews. bind checks seven IDs in
 * order, stores each view it finds, and builds the binding only when none is missing; otherwise it
 * throws with the first missing ID's resource name. The instance is immutable, so binding again
 * requires calling bind again on a root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.MarginTopSpace;

public final class FramgentFteacherVideoListCoursetypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Custom MarginTopSpace widget; the assignment in bind casts to it, so a plain View with this ID
   * would fail.
   */
  @NonNull
  public final MarginTopSpace helloSpace;

  @NonNull
  public final RecyclerView lessonListRv;

  /**
   * parentLayout is a child found by ID, separate from the CoordinatorLayout root.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  private FramgentFteacherVideoListCoursetypeBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageView actBgImgView, @NonNull FrameLayout emptyContainer,
      @NonNull MarginTopSpace helloSpace, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout parentLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView topGradeListRv) {
    this.root = root;
    this.actBgImgView = actBgImgView;
    this.emptyContainer = emptyContainer;
    this.helloSpace = helloSpace;
    this.lessonListRv = lessonListRv;
    this.parentLayout = parentLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FramgentFteacherVideoListCoursetypeBinding bind(@NonNull View rootView) {
    int id;
    // The order here is actBgImgView, emptyContainer, helloSpace, lessonListRv, parentLayout,
    // smartRefreshLayout, topGradeListRv. For example, if helloSpace is missing, the later four
    // lookups are skipped and the message names helloSpace.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImgView = rootView.findViewById(id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.helloSpace;
      MarginTopSpace helloSpace = rootView.findViewById(id);
      if (helloSpace == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      FrameLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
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

      // The root cast happens only after all seven children are found, so a layout whose root is
      // not a CoordinatorLayout fails with ClassCastException rather than with the missing-ID
      // message.
      return new FramgentFteacherVideoListCoursetypeBinding((CoordinatorLayout) rootView,
          actBgImgView, emptyContainer, helloSpace, lessonListRv, parentLayout, smartRefreshLayout,
          topGradeListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
