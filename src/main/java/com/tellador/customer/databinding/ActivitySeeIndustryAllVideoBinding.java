/*
 * Holds typed references to thirteen views under a RelativeLayout root, among them an app bar, a
 * coordinator layout, two image views, a recycler view, three frame layouts and a RoundTextView.
 * Instances come only from bind, which finds each view by id under the root in declaration order.
 * It stops at the first absent view and throws with that id's resource name. Because the
 * constructor is private and bind checks every lookup, each field is non-null on a built instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivitySeeIndustryAllVideoBinding implements ViewBinding {
  /**
   * This field is private and typed as RelativeLayout, and getRoot exposes it with that narrower
   * return type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final AppCompatTextView industryText;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final FrameLayout topToolbarLayout;

  /**
   * Typed as the app's own RoundTextView, so the view with id userOprBtn must be that class or a
   * subclass. Otherwise the unchecked generic result of findViewById fails at its assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final RoundTextView userOprBtn;

  /**
   * Only bind calls this, and only after confirming that each argument is non-null.
   */
  private ActivitySeeIndustryAllVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordLayout,
      @NonNull ImageView headBgView, @NonNull ImageView headImgIv,
      @NonNull AppCompatTextView industryText, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout noTeacherEmptyLayout, @NonNull FrameLayout noVideoListLayout,
      @NonNull TextView teacherDescTv, @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topPanel, @NonNull FrameLayout topToolbarLayout,
      @NonNull RoundTextView userOprBtn) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordLayout = coordLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.industryText = industryText;
    this.lessonListRv = lessonListRv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.topToolbarLayout = topToolbarLayout;
    this.userOprBtn = userOprBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeIndustryAllVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call to the
    // error path, with id still set to the failing lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = rootView.findViewById(id);
      if (coordLayout == null) {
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

      // The id here is industry_text, with an underscore, while the field is industryText, so a
      // search by one name will not find the other.
      id = R.id.industry_text;
      AppCompatTextView industryText = rootView.findViewById(id);
      if (industryText == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      // Both empty-state frame layouts are required like the rest. A layout that leaves either one
      // out makes bind throw rather than return a partial binding.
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

      id = R.id.topToolbarLayout;
      FrameLayout topToolbarLayout = rootView.findViewById(id);
      if (topToolbarLayout == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprBtn = rootView.findViewById(id);
      if (userOprBtn == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException rather than producing the missing-view error.
      return new ActivitySeeIndustryAllVideoBinding((RelativeLayout) rootView, appBarLayout,
          coordLayout, headBgView, headImgIv, industryText, lessonListRv, noTeacherEmptyLayout,
          noVideoListLayout, teacherDescTv, teacherNameTv, topPanel, topToolbarLayout, userOprBtn);
    }
    // For example, if appBarLayout and coordLayout are found but headBgView is absent, control
    // leaves the block with id equal to R.id.headBgView. The exception message is then the fixed
    // prefix joined to that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
