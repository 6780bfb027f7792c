/*
 * Declares the abstract data-binding base for a list item layout with five named views and one
 * bindable VideoCommentResult variable, which subclasses set through setComment.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.model.entity.res.VideoCommentResult;

public abstract class FloatingCommentListLayoutItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View endSpace;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final LinearLayoutCompat rightContentPanel;

  @NonNull
  public final TextView nameTv;

  /**
   * Bindable; FloatingCommentListLayoutItemBindingImpl writes it in setComment and reads it in
   * executeBindings.
   */
  @Bindable
  protected VideoCommentResult mComment;

  /**
   * Views arrive positionally, in the order FloatingCommentListLayoutItemBindingImpl passes its
   * mapped slots.
   */
  protected FloatingCommentListLayoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentTv, View endSpace, ImageView headImgIv,
      LinearLayoutCompat rightContentPanel, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.endSpace = endSpace;
    this.headImgIv = headImgIv;
    this.rightContentPanel = rightContentPanel;
    this.nameTv = nameTv;
  }

  /**
   * Accepts null; the subclass then writes null text into nameTv and contentTv on the next bind.
   */
  public abstract void setComment(@Nullable VideoCommentResult comment);
}
