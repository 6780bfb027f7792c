/*
 * Holds typed references to fourteen child views under a RelativeLayout root, so callers reach
 * them without repeated lookups. The static bind method is the only way to build an instance. It
 * searches the given root for each child ID in a fixed order. It then either passes every view to
 * the private constructor or throws as soon as one is missing. getRoot hands back the same root
 * view that bind received, and the public final fields keep pointing at the views of that one
 * tree.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivtySameInsdutryManagerBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which the ViewBinding interface requires; it is the object
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  /**
   * Found under R.id.industry_text, so the field name and the layout ID differ; the mapping
   * between them lives only in bind.
   */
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

  @NonNull
  public final AppCompatImageView userEditTextV;

  @NonNull
  public final RoundTextView userOprBtn;

  private ActivtySameInsdutryManagerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordLayout,
      @NonNull ImageView headBgView, @NonNull ImageView headImgIv,
      @NonNull AppCompatTextView industryText, @NonNull RecyclerView lessonListRv,
      @NonNull FrameLayout noTeacherEmptyLayout, @NonNull FrameLayout noVideoListLayout,
      @NonNull TextView teacherDescTv, @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topPanel, @NonNull FrameLayout topToolbarLayout,
      @NonNull AppCompatImageView userEditTextV, @NonNull RoundTextView userOprBtn) {
    this.rootLayout = rootLayout;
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
    this.userEditTextV = userEditTextV;
    this.userOprBtn = userOprBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * findViewById searches rootView and its descendants, and each result is assigned to a typed
   * local, so a view whose class does not match its field type fails with ClassCastException
   * rather than the missing-ID error.
   */
  @NonNull
  public static ActivtySameInsdutryManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id still holding the ID that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // list is reported and the rest are never searched.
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

      id = R.id.userEditTextV;
      AppCompatImageView userEditTextV = rootView.findViewById(id);
      if (userEditTextV == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprBtn = rootView.findViewById(id);
      if (userOprBtn == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-ID error.
      return new ActivtySameInsdutryManagerBinding((RelativeLayout) rootView, appBarLayout,
          coordLayout, headBgView, headImgIv, industryText, lessonListRv, noTeacherEmptyLayout,
          noVideoListLayout, teacherDescTv, teacherNameTv, topPanel, topToolbarLayout,
          userEditTextV, userOprBtn);
    }
    // Example: if appBarLayout, coordLayout and headBgView resolve but headImgIv does not, id
    // still holds R.id.headImgIv, and getResourceName turns it into the full resource name that
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
