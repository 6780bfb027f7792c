/*
 * Exposes a TextView as the whole layout root through getRoot. The class has no child view fields
 * and no bind method.
 */
package com.tellador.customer.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CourseCategoryTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private TextView rootTextView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }
}
