/*
 * Binds a CoordinatorLayout-rooted layout to nineteen public view fields, among them an
 * AppBarLayout, a ConstraintLayout panel, several TextViews, three labels, three FrameLayouts, a
 * RecyclerView and a RoundTextView. bind finds eighteen of them by ID in field order, reuses the
 * root itself as coordinatorLayout, and passes all twenty references to the private constructor.
 * Any missing ID aborts with a NullPointerException naming it, so a returned binding has every
 * field set.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class FramgentMineCourseVideoListBinding implements ViewBinding {
  /**
   * root and coordinatorLayout point to the same object; getRoot returns the former and the public
   * field exposes the latter.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not a separate view: bind assigns the root here without any lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final FrameLayout gotoEditTeacherLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  /**
   * label1 to label3 are independent lookups, and bind requires each one just like the others.
   */
  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final RecyclerView lessonListRv;

  /**
   * noTeacherEmptyLayout and noVideoListLayout are separate FrameLayouts with separate IDs; this
   * class never changes their visibility.
   */
  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final TextView schoolTv;

  /**
   * Typed as the custom RoundTextView, so a view with this ID but of another class would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundTextView submitVideoTv;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  private FramgentMineCourseVideoListBinding(@NonNull CoordinatorLayout root,
      @NonNull TextView addressTv, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider1,
      @NonNull TextView educationTv, @NonNull FrameLayout gotoEditTeacherLayout,
      @NonNull ImageView headBgView, @NonNull ImageView headImgIv, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull RecyclerView lessonListRv, @NonNull FrameLayout noTeacherEmptyLayout,
      @NonNull FrameLayout noVideoListLayout, @NonNull TextView schoolTv,
      @NonNull RoundTextView submitVideoTv, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull ConstraintLayout topPanel) {
    this.root = root;
    this.addressTv = addressTv;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.divider1 = divider1;
    this.educationTv = educationTv;
    this.gotoEditTeacherLayout = gotoEditTeacherLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.lessonListRv = lessonListRv;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.schoolTv = schoolTv;
    this.submitVideoTv = submitVideoTv;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FramgentMineCourseVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a missing ID ends the block immediately. With addressTv
    // present and appBarLayout absent, the message names appBarLayout and none of the later views
    // are searched.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No findViewById here: the root is cast and reused. Because this cast comes after only two
      // lookups, a root of the wrong type throws ClassCastException before divider1 is searched,
      // and the value left in id is never read.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // divider1 is a plain View, so any view class with this ID passes.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = rootView.findViewById(id);
      if (educationTv == null) {
        break missingId;
      }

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

      id = R.id.label1;
      AppCompatTextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      // lessonListRv is the only RecyclerView here; its adapter and layout manager are left to the
      // caller.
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

      id = R.id.schoolTv;
      TextView schoolTv = rootView.findViewById(id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.submitVideoTv;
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

      // topPanel is last in order, so reaching its null check means all seventeen earlier lookups
      // succeeded.
      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView is cast a second time here; this succeeds whenever the earlier cast did, so root
      // and coordinatorLayout end up identical.
      return new FramgentMineCourseVideoListBinding((CoordinatorLayout) rootView, addressTv,
          appBarLayout, coordinatorLayout, divider1, educationTv, gotoEditTeacherLayout, headBgView,
          headImgIv, label1, label2, label3, lessonListRv, noTeacherEmptyLayout, noVideoListLayout,
          schoolTv, submitVideoTv, teacherDescTv, teacherNameTv, topPanel);
    }
    // Only reached through a break, so id always holds the ID that failed. For a missing
    // teacherDescTv, the message ends in id/teacherDescTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
