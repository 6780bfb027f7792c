/*
 * Declares the data-binding base for the newer course detail screen: typed public references to
 * its header, teacher, evaluation and list views, plus a nested binding for the back toolbar. The
 * generated Impl subclass fills the fields through the protected constructor. The static bind
 * methods hand a root view to the data-binding runtime, which builds that subclass for the given
 * layout resource, so instances come from bind rather than direct construction.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public abstract class ActivityTeacherCourseDeailNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appbarChildLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final RecyclerView commentListRv;

  @NonNull
  public final TextView courseTypeTextView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundTextView focusButton;

  @NonNull
  public final TextView focusCountTv;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView headLabel;

  @NonNull
  public final TextView lessonEvaluateLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView seeAllEvaluateLayout;

  @NonNull
  public final TextView subInfoLayout;

  @NonNull
  public final RoundTextView submitCommentButton;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final TextView titleView;

  /**
   * A separate binding object for an included toolbar layout rather than a View; reach the
   * toolbar's views through its own fields.
   */
  @NonNull
  public final CommonBackToolbarMergeBinding toolbarBinding;

  @NonNull
  public final ImageView topBgImage;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass
   * tracks; every other argument is stored one-to-one into the matching public field.
   */
  protected ActivityTeacherCourseDeailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appbarChildLayout, AppBarLayout appbarLayout,
      RecyclerView commentListRv, TextView courseTypeTextView, TextView descText,
      RoundTextView focusButton, TextView focusCountTv, ImageView headImgIv, TextView headLabel,
      TextView lessonEvaluateLabel, RecyclerView recyclerView, RoundTextView seeAllEvaluateLayout,
      TextView subInfoLayout, RoundTextView submitCommentButton, TextView teacherNameTv,
      TextView titleView, CommonBackToolbarMergeBinding toolbarBinding, ImageView topBgImage,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarChildLayout = appbarChildLayout;
    this.appbarLayout = appbarLayout;
    this.commentListRv = commentListRv;
    this.courseTypeTextView = courseTypeTextView;
    this.descText = descText;
    this.focusButton = focusButton;
    this.focusCountTv = focusCountTv;
    this.headImgIv = headImgIv;
    this.headLabel = headLabel;
    this.lessonEvaluateLabel = lessonEvaluateLabel;
    this.recyclerView = recyclerView;
    this.seeAllEvaluateLayout = seeAllEvaluateLayout;
    this.subInfoLayout = subInfoLayout;
    this.submitCommentButton = submitCommentButton;
    this.teacherNameTv = teacherNameTv;
    this.titleView = titleView;
    this.toolbarBinding = toolbarBinding;
    this.topBgImage = topBgImage;
    this.contentFrame = contentFrame;
  }

  public static ActivityTeacherCourseDeailNewBinding bind(@NonNull View view) {
    // Uses whatever DataBindingComponent has been set as the process-wide default, which may be
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherCourseDeailNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the runtime pick the generated binding class for this layout; the cast
    // relies on that class being a subclass of this one.
    return (ActivityTeacherCourseDeailNewBinding)bind(component, view, R.layout.activity_teacher_course_deail_new);
  }
}
