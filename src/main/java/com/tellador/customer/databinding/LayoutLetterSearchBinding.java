/*
 * Holds the single letter TextView of a letter-search layout, set once by the constructor;
 * LayoutLetterSearchBindingImpl supplies it from slot 1 of its mapped views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLetterSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView letterView;

  protected LayoutLetterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView letterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterView = letterView;
  }
}
