/*
 * Exposes the views of a course list screen: a search input panel, a tab bar, a header image,
 * grade and upload labels, a RecyclerView and an empty state. bind resolves 14 child views by id
 * in field order and throws a NullPointerException naming the first missing id. The root itself
 * fills both rootView and coordLayout without any lookup.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

/**
 * View binding for a course list screen whose layout root is a CoordinatorLayout, exposed both as
 * rootView and as coordLayout.
 */
public final class LayoutLikeH5ActCourseListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bottomLabel;

  /**
   * Because this view is the root and is never looked up, the missing-view error can never name
   * it; a root of another class instead makes bind throw ClassCastException at the cast.
   */
  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final RecyclerView courseListRv;

  /**
   * emptyLayout and emptyScrollView are resolved independently, so both must exist in the layout
   * even when the list has items; bind does not check how they nest.
   */
  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ConstraintLayout inputPanel;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final TextView selectGradeTv;

  @NonNull
  public final TextView signGameTimeTv;

  @NonNull
  public final TabLayout tabLayoutPanel;

  @NonNull
  public final ImageView topImgIv;

  @NonNull
  public final ConstraintLayout topImgLayout;

  @NonNull
  public final Space topInsertSp;

  @NonNull
  public final TextView uploadCourseTv;

  /**
   * Takes the root twice, as rootView and as coordLayout. The parameter order must match the call
   * in bind: neighbours of the same type, such as selectGradeTv and signGameTimeTv, would still
   * compile if swapped.
   */
  private LayoutLikeH5ActCourseListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bottomLabel, @NonNull CoordinatorLayout coordLayout,
      @NonNull RecyclerView courseListRv, @NonNull FrameLayout emptyLayout,
      @NonNull NestedScrollView emptyScrollView, @NonNull EditText inputEt,
      @NonNull ConstraintLayout inputPanel, @NonNull ImageView searchBtn,
      @NonNull TextView selectGradeTv, @NonNull TextView signGameTimeTv,
      @NonNull TabLayout tabLayoutPanel, @NonNull ImageView topImgIv,
      @NonNull ConstraintLayout topImgLayout, @NonNull Space topInsertSp,
      @NonNull TextView uploadCourseTv) {
    this.rootView = rootView;
    this.bottomLabel = bottomLabel;
    this.coordLayout = coordLayout;
    this.courseListRv = courseListRv;
    this.emptyLayout = emptyLayout;
    this.emptyScrollView = emptyScrollView;
    this.inputEt = inputEt;
    this.inputPanel = inputPanel;
    this.searchBtn = searchBtn;
    this.selectGradeTv = selectGradeTv;
    this.signGameTimeTv = signGameTimeTv;
    this.tabLayoutPanel = tabLayoutPanel;
    this.topImgIv = topImgIv;
    this.topImgLayout = topImgLayout;
    this.topInsertSp = topInsertSp;
    this.uploadCourseTv = uploadCourseTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * bottomLabel is checked first, so a root that lacks all of these views fails with that id. Each
   * lookup assigns id before searching, so the error names the view being sought at the time.
   */
  @NonNull
  public static LayoutLikeH5ActCourseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLabel;
      TextView bottomLabel = rootView.findViewById(id);
      if (bottomLabel == null) {
        break missingId;
      }

      // The root itself is the coordLayout view, so no lookup or null check happens and id
      // keeps the previous value.
      CoordinatorLayout coordLayout = (CoordinatorLayout) rootView;

      // From here on, id is set again before each lookup, so the stale value left in place for
      // coordLayout never reaches the error message.
      id = R.id.courseListRv;
      RecyclerView courseListRv = rootView.findViewById(id);
      if (courseListRv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyScrollView;
      NestedScrollView emptyScrollView = rootView.findViewById(id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputPanel;
      ConstraintLayout inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.selectGradeTv;
      TextView selectGradeTv = rootView.findViewById(id);
      if (selectGradeTv == null) {
        break missingId;
      }

      id = R.id.signGameTimeTv;
      TextView signGameTimeTv = rootView.findViewById(id);
      if (signGameTimeTv == null) {
        break missingId;
      }

      id = R.id.tabLayoutPanel;
      TabLayout tabLayoutPanel = rootView.findViewById(id);
      if (tabLayoutPanel == null) {
        break missingId;
      }

      id = R.id.topImgIv;
      ImageView topImgIv = rootView.findViewById(id);
      if (topImgIv == null) {
        break missingId;
      }

      id = R.id.topImgLayout;
      ConstraintLayout topImgLayout = rootView.findViewById(id);
      if (topImgLayout == null) {
        break missingId;
      }

      id = R.id.topInsertSp;
      Space topInsertSp = rootView.findViewById(id);
      if (topInsertSp == null) {
        break missingId;
      }

      id = R.id.uploadCourseTv;
      TextView uploadCourseTv = rootView.findViewById(id);
      if (uploadCourseTv == null) {
        break missingId;
      }

      // rootView and coordLayout are both the same object passed under two names.
      return new LayoutLikeH5ActCourseListBinding((CoordinatorLayout) rootView, bottomLabel,
          coordLayout, courseListRv, emptyLayout, emptyScrollView, inputEt, inputPanel,
          searchBtn, selectGradeTv, signGameTimeTv, tabLayoutPanel, topImgIv, topImgLayout,
          topInsertSp, uploadCourseTv);
    }
    // Resolves the failed id to its package:type/entry name; for a missing search button, the
    // message ends in id/searchBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
