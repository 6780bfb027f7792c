/*
 * Binds the views of a layout whose root is a CoordinatorLayout and which holds an AppBarLayout, a
 * SmartRefreshLayout, two RecyclerViews, three ImageViews, a FrameLayout and a RelativeLayout. The
 * constructor is private, so the static bind method is the only way to build an instance. bind
 * looks up each child by id in a fixed order and throws a NullPointerException that names the
 * first one it cannot find. The resulting object keeps the root and each child in final fields, so
 * callers reach them directly without further lookups.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class VideoLiftFragmentCoursetypeVideoLlistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView actBgImgView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout emptyLayoutContainer;

  @NonNull
  public final ImageView icVideoNotifyBg;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final RelativeLayout selectUploadVideoLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topGradeListRv;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * Stores the references exactly as bind passes them and checks nothing; rootLayout and
   * coordinatorLayout arrive as the same root object.
   */
  private VideoLiftFragmentCoursetypeVideoLlistBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView actBgImgView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout emptyLayoutContainer,
      @NonNull ImageView icVideoNotifyBg, @NonNull RecyclerView lessonListRv,
      @NonNull RelativeLayout selectUploadVideoLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView topGradeListRv, @NonNull ImageView userHeadIv) {
    this.rootLayout = rootLayout;
    this.actBgImgView = actBgImgView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.icVideoNotifyBg = icVideoNotifyBg;
    this.lessonListRv = lessonListRv;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topGradeListRv = topGradeListRv;
    this.userHeadIv = userHeadIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoLiftFragmentCoursetypeVideoLlistBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // so the code after the block names that view. For example, if actBgImgView is found but
    // appBarLayout is not, id is R.id.appBarLayout and the message ends with its resource name in
    // package:id/appBarLayout form.
    missingId: {
      id = R.id.actBgImgView;
      ImageView actBgImgView = rootView.findViewById(id);
      if (actBgImgView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The coordinator layout is the root itself, cast rather than looked up, so it cannot
      // trigger the missing-view path; a root of another type throws ClassCastException here
      // instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.empty_layout_container;
      FrameLayout emptyLayoutContainer = rootView.findViewById(id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.icVideoNotifyBg;
      ImageView icVideoNotifyBg = rootView.findViewById(id);
      if (icVideoNotifyBg == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.selectUploadVideoLayout;
      RelativeLayout selectUploadVideoLayout = rootView.findViewById(id);
      if (selectUploadVideoLayout == null) {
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

      id = R.id.userHeadIv;
      ImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast again for the rootLayout
      // field.
      return new VideoLiftFragmentCoursetypeVideoLlistBinding((CoordinatorLayout) rootView,
          actBgImgView, appBarLayout, coordinatorLayout, emptyLayoutContainer, icVideoNotifyBg,
          lessonListRv, selectUploadVideoLayout, smartRefreshLayout, topGradeListRv, userHeadIv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
