/*
 * Keeps final references to the layout's title, price, current count, and day and week supply
 * texts, two ConstraintLayouts, a Space and a plain View. All are set once through the protected
 * constructor. bind(view) delegates to DataBindingUtil, which reads the layout from the view's own
 * tag.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the layout IndustryTranslateResultLayoutBindingImpl binds; the views come in the order its
 * constructor passes them.
 */
public abstract class IndustryTranslateResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Space centerDemandLineView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView contentTitleTv;

  @NonNull
  public final android.widget.TextView currentCountText1;

  @NonNull
  public final android.widget.TextView daySupplyText1;

  /**
   * Typed only as View, so without a cast only View methods such as visibility and layout
   * parameters are available on it.
   */
  @NonNull
  public final android.view.View leftSpace;

  @NonNull
  public final android.widget.TextView priceText1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout;

  /**
   * supplyDemandInfoLayout and rootLayout are both ConstraintLayouts, and rootLayout comes after
   * it in the argument list, not first. Swapping the two compiles and exchanges the containers.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView weekSupplyText1;

  /**
   * The four TextViews also share a type, so argument position alone decides which becomes price,
   * current count, day supply or week supply.
   */
  protected IndustryTranslateResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Space centerDemandLineView, androidx.appcompat.widget.AppCompatTextView contentTitleTv, android.widget.TextView currentCountText1, android.widget.TextView daySupplyText1, android.view.View leftSpace, android.widget.TextView priceText1, androidx.constraintlayout.widget.ConstraintLayout supplyDemandInfoLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView weekSupplyText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerDemandLineView = centerDemandLineView;
    this.contentTitleTv = contentTitleTv;
    this.currentCountText1 = currentCountText1;
    this.daySupplyText1 = daySupplyText1;
    this.leftSpace = leftSpace;
    this.priceText1 = priceText1;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.rootLayout = rootLayout;
    this.weekSupplyText1 = weekSupplyText1;
  }

  @NonNull
  public static IndustryTranslateResultLayoutBinding bind(@NonNull View view) {
    // The return type fixes the inferred cast, so binding a view of another layout throws
    // ClassCastException at this point.
    return androidx.databinding.DataBindingUtil.bind(view);
  }
}
