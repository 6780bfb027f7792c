/*
 * Abstract data-binding base for a layout with a FrameLayout container, an ImageView submit button
 * and an EditText. A generated subclass supplies these views after mapping the view tree, and the
 * constructor forwards the component, root and local field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDialogInputCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView submitBtn;

  @NonNull
  public final EditText inputCommentEt;

  protected LayoutDialogInputCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, ImageView submitBtn, EditText inputCommentEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.submitBtn = submitBtn;
    this.inputCommentEt = inputCommentEt;
  }
}
