/*
 * Exposes a list item's ten views as public final fields, among them two ConstraintLayout panels
 * and the head image. The protected constructor passes the binding component, root and local field
 * count to ViewDataBinding and then stores each view once. The static bind gets the binding for an
 * already inflated row through DataBindingUtil.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the layout LayoutTeacherCoursetypeVideoListItemBindingImpl binds; the views come in the order its
 * constructor passes them.
 */
public abstract class LayoutTeacherCoursetypeVideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView courseInfoText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageView headImgIv;

  @NonNull
  public final android.widget.TextView otherInfoText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootPanelLayout;

  @NonNull
  public final android.widget.TextView teacherNameTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat topPanel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout userPanel;

  /**
   * Five of the views are TextViews, so passing two of them in the wrong order compiles but binds
   * the wrong views.
   */
  protected LayoutTeacherCoursetypeVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView courseInfoText, android.widget.TextView descText, android.view.View divider, android.widget.ImageView headImgIv, android.widget.TextView otherInfoText, androidx.constraintlayout.widget.ConstraintLayout rootPanelLayout, android.widget.TextView teacherNameTv, android.widget.TextView titleTv, androidx.appcompat.widget.LinearLayoutCompat topPanel, androidx.constraintlayout.widget.ConstraintLayout userPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseInfoText = courseInfoText;
    this.descText = descText;
    this.divider = divider;
    this.headImgIv = headImgIv;
    this.otherInfoText = otherInfoText;
    this.rootPanelLayout = rootPanelLayout;
    this.teacherNameTv = teacherNameTv;
    this.titleTv = titleTv;
    this.topPanel = topPanel;
    this.userPanel = userPanel;
  }

  @NonNull
  public static LayoutTeacherCoursetypeVideoListItemBinding bind(@NonNull View view) {
    // Gives back the binding already tied to the view when there is one. A root from another
    // layout fails with a ClassCastException at this return.
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
