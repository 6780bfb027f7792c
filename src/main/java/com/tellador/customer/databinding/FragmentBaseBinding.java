/*
 * Implements ViewBinding with LoadLayout as its root type; getRoot returns the private rootView
 * field as is.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.view.widget.loadlayout.LoadLayout;

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private LoadLayout rootView;

  @Override
  @NonNull
  public LoadLayout getRoot() {
    return rootView;
  }
}
