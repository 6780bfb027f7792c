/*
 * Binds a LinearLayoutCompat root holding a FrameLayout for page content and an included toolbar
 * layout. bind finds both views by id, then wraps the toolbar view in its own
 * CommonBackToolbarOprBinding. Callers therefore reach the toolbar's children through toolbarIn
 * rather than through raw views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class SimpleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  private SimpleActivityBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull CommonBackToolbarOprBinding toolbarIn) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.toolbarIn = toolbarIn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing toolbar is reported by this
      // method. A toolbar lacking one of its own children fails inside the nested bind, naming
      // that child's id instead.
      CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

      return new SimpleActivityBinding((LinearLayoutCompat) rootView, contentLayout,
          binding_toolbarIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
