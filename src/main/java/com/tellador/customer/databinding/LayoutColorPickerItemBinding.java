/*
 * Wraps a colour-picker item view: bind looks up the colorShowV child under a FrameLayout root and
 * keeps both, and getRoot returns that root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;

public final class LayoutColorPickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View colorShowV;

  private LayoutColorPickerItemBinding(@NonNull FrameLayout rootView, @NonNull View colorShowV) {
    this.rootView = rootView;
    this.colorShowV = colorShowV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block means the lookup failed; id still holds the missing view's id,
    // whose resource name goes into the NullPointerException.
    missingId: {
      id = R.id.colorShowV;
      View colorShowV = ViewBindings.findChildViewById(rootView, id);
      if (colorShowV == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new LayoutColorPickerItemBinding((FrameLayout) rootView, colorShowV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
