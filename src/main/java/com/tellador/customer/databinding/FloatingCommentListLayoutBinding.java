/*
 * Declares the abstract data-binding base for a layout with twelve named views and one bindable
 * LessonContentModel variable. Subclasses supply the views through the protected constructor. It
 * passes the binding component, root and local field count to ViewDataBinding and stores each view
 * in a final public field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.model.entity.res.LessonContentModel;

public abstract class FloatingCommentListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomInfoLayout;

  @NonNull
  public final AppCompatTextView commentCountTv;

  @NonNull
  public final ConstraintLayout commentListContainer;

  @NonNull
  public final View commentPanelBg;

  @NonNull
  public final TextView commentPanelTv;

  /**
   * Set from slot 0 of the mapped views in FloatingCommentListLayoutBindingImpl, which is the
   * layout root.
   */
  @NonNull
  public final ConstraintLayout floatingCommentListRoot;

  @NonNull
  public final RecyclerView floatingCommentListRv;

  @NonNull
  public final View listRvRightFloating;

  @NonNull
  public final FrameLayout nestedScrollView;

  @NonNull
  public final ImageView praiseActionIv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final Space startSpace;

  @Bindable
  protected LessonContentModel mLessonContent;

  /**
   * The view parameters are positional, and FloatingCommentListLayoutBindingImpl must pass them in
   * this exact order. Two parameters share the type View, two share TextView and three share
   * ConstraintLayout, so a swap among them would still compile.
   */
  protected FloatingCommentListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomInfoLayout, AppCompatTextView commentCountTv,
      ConstraintLayout commentListContainer, View commentPanelBg, TextView commentPanelTv,
      ConstraintLayout floatingCommentListRoot, RecyclerView floatingCommentListRv,
      View listRvRightFloating, FrameLayout nestedScrollView, ImageView praiseActionIv,
      TextView praiseCountTv, Space startSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfoLayout = bottomInfoLayout;
    this.commentCountTv = commentCountTv;
    this.commentListContainer = commentListContainer;
    this.commentPanelBg = commentPanelBg;
    this.commentPanelTv = commentPanelTv;
    this.floatingCommentListRoot = floatingCommentListRoot;
    this.floatingCommentListRv = floatingCommentListRv;
    this.listRvRightFloating = listRvRightFloating;
    this.nestedScrollView = nestedScrollView;
    this.praiseActionIv = praiseActionIv;
    this.praiseCountTv = praiseCountTv;
    this.startSpace = startSpace;
  }
}
