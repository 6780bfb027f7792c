/*
 * Gives typed access to a layout made of a fragment container and an included toolbar. bind finds
 * both by id under the given root and wraps the toolbar's view through
 * CommonBackToolbarBinding.bind. Only then does it build the instance; a missing id ends in a
 * NullPointerException naming it.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  private ActivityOrderBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull CommonBackToolbarBinding includedToolbar) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.toolbarIn = includedToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Looked up as a plain View because it is not stored directly. It is handed to the nested
      // binding's bind.
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Runs only after the null check passes. Any exception thrown by the nested bind propagates
      // out of this method before this class's own message is built.
      CommonBackToolbarBinding includedToolbar = CommonBackToolbarBinding.bind(toolbarIn);

      return new ActivityOrderBinding((LinearLayout) rootView, fragmentContainer, includedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
