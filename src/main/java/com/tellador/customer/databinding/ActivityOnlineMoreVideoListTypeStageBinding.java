/*
 * Binds a layout rooted in a CoordinatorLayout that holds an AppBarLayout, a SmartRefreshLayout, a
 * RecyclerView, panels, images, labels and two Space views, exposing each as a final field. bind
 * resolves nineteen children by ID in field order, stops at the first that is missing, and throws
 * a NullPointerException carrying its resource name. The root is not looked up at all; it is cast
 * and reused directly. The constructor only stores what bind found. The non-null guarantee on
 * every field therefore comes from the checks in bind, not from anything the constructor does.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

/**
 * Holds the views of the video list stage page. The root is a CoordinatorLayout, and the same view
 * is also exposed as the coordLayout field.
 */
public final class ActivityOnlineMoreVideoListTypeStageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a cast; the same holds
   * for toAddVideoPage.
   */
  @NonNull
  public final View addVideoBg;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final TextView courseNameTv;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ImageView exitActView;

  @NonNull
  public final TextView headDescLabel;

  @NonNull
  public final TextView headNameLabel;

  @NonNull
  public final ImageView icPicIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View toAddVideoPage;

  @NonNull
  public final ImageView toSmallIv;

  @NonNull
  public final ConstraintLayout topFloatPanel;

  @NonNull
  public final ImageView topImgIv;

  @NonNull
  public final Space topInset;

  @NonNull
  public final Space topInsetSpace;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ImageView uploadNotiImgIv;

  /**
   * Takes twenty-one parameters, matched by position. Many neighbouring parameters share a type,
   * as in the runs of ImageView and TextView, so reordering the call in bind would compile yet
   * attach views to the wrong fields.
   */
  private ActivityOnlineMoreVideoListTypeStageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View addVideoBg, @NonNull AppBarLayout appbarLayout, @NonNull ImageView commonBackIv,
      @NonNull CoordinatorLayout coordLayout, @NonNull TextView courseNameTv,
      @NonNull FrameLayout emptyLayout, @NonNull ImageView exitActView,
      @NonNull TextView headDescLabel, @NonNull TextView headNameLabel, @NonNull ImageView icPicIv,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull View toAddVideoPage, @NonNull ImageView toSmallIv,
      @NonNull ConstraintLayout topFloatPanel, @NonNull ImageView topImgIv, @NonNull Space topInset,
      @NonNull Space topInsetSpace, @NonNull ConstraintLayout topPanel,
      @NonNull ImageView uploadNotiImgIv) {
    // Plain assignments with no further checks, so the @NonNull promise on each field rests
    // entirely on the null checks in bind.
    this.rootView = rootView;
    this.addVideoBg = addVideoBg;
    this.appbarLayout = appbarLayout;
    this.commonBackIv = commonBackIv;
    this.coordLayout = coordLayout;
    this.courseNameTv = courseNameTv;
    this.emptyLayout = emptyLayout;
    this.exitActView = exitActView;
    this.headDescLabel = headDescLabel;
    this.headNameLabel = headNameLabel;
    this.icPicIv = icPicIv;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toAddVideoPage = toAddVideoPage;
    this.toSmallIv = toSmallIv;
    this.topFloatPanel = topFloatPanel;
    this.topImgIv = topImgIv;
    this.topInset = topInset;
    this.topInsetSpace = topInsetSpace;
    this.topPanel = topPanel;
    this.uploadNotiImgIv = uploadNotiImgIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order follows the field order, so the exception names only the earliest missing view in
   * that sequence, not every missing one.
   */
  @NonNull
  public static ActivityOnlineMoreVideoListTypeStageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addVideoBg;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth beneath the CoordinatorLayout.
      View addVideoBg = rootView.findViewById(id);
      if (addVideoBg == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.commonBackIv;
      ImageView commonBackIv = rootView.findViewById(id);
      if (commonBackIv == null) {
        break missingId;
      }

      // No lookup happens for this field, because the root itself is the coordinator. The cast
      // throws ClassCastException at this point if the root is any other type, before the
      // remaining lookups run, which is earlier than in the other bindings.
      CoordinatorLayout coordLayout = (CoordinatorLayout) rootView;

      id = R.id.courseNameTv;
      TextView courseNameTv = rootView.findViewById(id);
      if (courseNameTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.exitActView;
      ImageView exitActView = rootView.findViewById(id);
      if (exitActView == null) {
        break missingId;
      }

      id = R.id.headDescLabel;
      TextView headDescLabel = rootView.findViewById(id);
      if (headDescLabel == null) {
        break missingId;
      }

      id = R.id.headNameLabel;
      TextView headNameLabel = rootView.findViewById(id);
      if (headNameLabel == null) {
        break missingId;
      }

      id = R.id.icPicIv;
      ImageView icPicIv = rootView.findViewById(id);
      if (icPicIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the layout had every view up to recyclerView but lacked smartRefreshLayout, id is
      // R.id.smartRefreshLayout when the break runs, and that name is the one reported.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toAddVideoPage;
      View toAddVideoPage = rootView.findViewById(id);
      if (toAddVideoPage == null) {
        break missingId;
      }

      id = R.id.toSmallIv;
      ImageView toSmallIv = rootView.findViewById(id);
      if (toSmallIv == null) {
        break missingId;
      }

      id = R.id.topFloatPanel;
      ConstraintLayout topFloatPanel = rootView.findViewById(id);
      if (topFloatPanel == null) {
        break missingId;
      }

      id = R.id.topImgIv;
      ImageView topImgIv = rootView.findViewById(id);
      if (topImgIv == null) {
        break missingId;
      }

      // topInset and topInsetSpace are distinct IDs with separate lookups, and each must exist
      // even though both are Space views.
      id = R.id.topInset;
      Space topInset = rootView.findViewById(id);
      if (topInset == null) {
        break missingId;
      }

      id = R.id.topInsetSpace;
      Space topInsetSpace = rootView.findViewById(id);
      if (topInsetSpace == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every required ID is confirmed and only the
      // constructor call remains.
      id = R.id.uploadNotiImgIv;
      ImageView uploadNotiImgIv = rootView.findViewById(id);
      if (uploadNotiImgIv == null) {
        break missingId;
      }

      // The first two constructor arguments are the same CoordinatorLayout, once as the root and
      // once as the coordLayout field.
      return new ActivityOnlineMoreVideoListTypeStageBinding((CoordinatorLayout) rootView,
          addVideoBg, appbarLayout, commonBackIv, coordLayout, courseNameTv, emptyLayout,
          exitActView, headDescLabel, headNameLabel, icPicIv, recyclerView, smartRefreshLayout,
          toAddVideoPage, toSmallIv, topFloatPanel, topImgIv, topInset, topInsetSpace, topPanel,
          uploadNotiImgIv);
    }
    // Reached only by a break from the block above and never on success, since the block ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
