/*
 * Declares the typed view fields of an abstract data-binding class that concrete subclasses
 * complete. The constructor forwards the binding component, root view and local field count
 * unchanged to ViewDataBinding, then stores five child views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemSlightFlawsIconListBinding extends ViewDataBinding {
  /**
   * Separate from getRoot(), which ViewDataBinding answers with the _root passed to super.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final Space spacer;

  protected LayoutItemSlightFlawsIconListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat root, ImageView firstIcon, ImageView secondIcon,
      TextView label, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
    this.spacer = spacer;
  }
}
