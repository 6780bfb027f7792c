/*
 * Declares the abstract data-binding type for the watermark input layout, holding its colour list,
 * close icon, text field and input container. bind resolves a view to the concrete binding through
 * DataBindingUtil for layout fragment_video_add_water_mark and casts the result to this type.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;

public abstract class FragmentVideoAddWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView changeColorRv;

  @NonNull
  public final ImageView closeIconIv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final FrameLayout inputLayout;

  /**
   * Protected so only subclasses construct it; they pass views already mapped from the layout, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentVideoAddWaterMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView changeColorRv, ImageView closeIconIv, EditText inputEt,
      FrameLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeColorRv = changeColorRv;
    this.closeIconIv = closeIconIv;
    this.inputEt = inputEt;
    this.inputLayout = inputLayout;
  }

  public static FragmentVideoAddWaterMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that lets the caller choose the binding component; the cast assumes the view was
   * inflated from this layout.
   */
  @Deprecated
  public static FragmentVideoAddWaterMarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentVideoAddWaterMarkBinding)bind(component, view, R.layout.fragment_video_add_water_mark);
  }
}
