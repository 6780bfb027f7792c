/*
 * Exposes a LinearLayoutCompat as the root of this binding, returned by getRoot from the private
 * rootLayout field.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivitySmConversationLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootLayout;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }
}
