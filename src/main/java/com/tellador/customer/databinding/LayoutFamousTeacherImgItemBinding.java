/*
 * ViewBinding whose layout is a single ImageView; that view is the root returned by getRoot, and
 * no children are held.
 */
package com.tellador.customer.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFamousTeacherImgItemBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
