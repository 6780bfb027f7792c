/*
 * Binds a screen whose CoordinatorLayout root holds an AppBarLayout, a ConstraintLayout panel, two
 * ImageViews, two TextViews, a RecyclerView, three FrameLayouts and a RoundTextView. bind looks up
 * these eleven children by id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. The root is exposed twice, through getRoot and through the
 * coordinatorLayout field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FramgentVideolifeMineCourseVideoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same object as rootView. bind assigns the cast root to this field instead of looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout gotoEditTeacherLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final RoundTextView submitVideoTv;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Several parameters share a type: three FrameLayouts, two ImageViews and two TextViews.
   * Swapping those arguments in bind would still compile and would bind the wrong views, so new
   * parameters must follow the same order as the fields.
   */
  private FramgentVideolifeMineCourseVideoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout gotoEditTeacherLayout, @NonNull ImageView headBgView,
      @NonNull ImageView headImgIv, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout noTeacherEmptyLayout, @NonNull FrameLayout noVideoListLayout,
      @NonNull RoundTextView submitVideoTv, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.gotoEditTeacherLayout = gotoEditTeacherLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.lessonListRv = lessonListRv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.submitVideoTv = submitVideoTv;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgentVideolifeMineCourseVideoListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    // id is updated before every lookup, so the exception names the first missing view in this
    // sequence. For example, if only topPanel is absent, all ten earlier lookups succeed and the
    // message names topPanel.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Cast without a lookup because the coordinator is the root itself. A root of another class
      // fails here with ClassCastException, after appBarLayout has already been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.gotoEditTeacherLayout;
      FrameLayout gotoEditTeacherLayout = rootView.findViewById(id);
      if (gotoEditTeacherLayout == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = rootView.findViewById(id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.noTeacherEmptyLayout;
      FrameLayout noTeacherEmptyLayout = rootView.findViewById(id);
      if (noTeacherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = rootView.findViewById(id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.submitVideoTv;
      // findViewById is generic, so assigning its result to a RoundTextView inserts a cast. A view
      // of another class under this id throws ClassCastException instead of reaching the null
      // check.
      RoundTextView submitVideoTv = rootView.findViewById(id);
      if (submitVideoTv == null) {
        break missingId;
      }

      id = R.id.teacherDescTv;
      TextView teacherDescTv = rootView.findViewById(id);
      if (teacherDescTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast twice, here and for coordinatorLayout, so both fields hold the same
      // instance.
      return new FramgentVideolifeMineCourseVideoListBinding((CoordinatorLayout) rootView,
          appBarLayout, coordinatorLayout, gotoEditTeacherLayout, headBgView, headImgIv,
          lessonListRv, noTeacherEmptyLayout, noVideoListLayout, submitVideoTv, teacherDescTv,
          teacherNameTv, topPanel);
    }
    // Runs only after a break. id then holds the first absent view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
