/*
 * Declares the views of a teacher course list item for data binding.
 * ItemTeacherCourseListLayoutBindingImpl finds these views in the inflated layout and passes them
 * to the protected constructor. The constructor stores each one in a public final field that
 * callers use directly. The layout holds a PlayerView alongside title, subtitle, time, praise and
 * comment views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemTeacherCourseListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView commentActionTv;

  /**
   * Filled from the view whose id is line, not lineView.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView praiseActionTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Views arrive in alphabetical field order, not layout order, and the local field count goes
   * straight to ViewDataBinding.
   */
  protected ItemTeacherCourseListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView commentActionTv, View lineView, ImageView moreOprBtn,
      PlayerView playerView, AppCompatTextView praiseActionTv, TextView subTitleTv, TextView timeTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentActionTv = commentActionTv;
    this.lineView = lineView;
    this.moreOprBtn = moreOprBtn;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.subTitleTv = subTitleTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }
}
