/*
 * Declares the typed view fields of a promotion screen layout for the data-binding runtime. A
 * subclass maps the layout's views into an array and passes the entries to the protected
 * constructor. The constructor stores them in final public fields after handing the binding
 * component, root and observable-field count to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityHotPromoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgView;

  @NonNull
  public final FrameLayout externalVideoLayout;

  @NonNull
  public final ImageView leftExitImage;

  @NonNull
  public final FrameLayout leftExitPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeOrderDetailText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayoutCompat topPanelLayout;

  /**
   * Protected so only subclasses create it; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected ActivityHotPromoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgView, FrameLayout externalVideoLayout, ImageView leftExitImage,
      FrameLayout leftExitPanel, RecyclerView recyclerView, TextView seeOrderDetailText,
      TextView submitText, LinearLayoutCompat topPanelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.externalVideoLayout = externalVideoLayout;
    this.leftExitImage = leftExitImage;
    this.leftExitPanel = leftExitPanel;
    this.recyclerView = recyclerView;
    this.seeOrderDetailText = seeOrderDetailText;
    this.submitText = submitText;
    this.topPanelLayout = topPanelLayout;
  }
}
