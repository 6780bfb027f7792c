/*
 * Declares the abstract data-binding base for a layout with one CheckBox. It passes the binding
 * component, root view and local field count to ViewDataBinding and keeps the check box as a
 * public field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TagCheckedUploadGoodTypeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  protected TagCheckedUploadGoodTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
