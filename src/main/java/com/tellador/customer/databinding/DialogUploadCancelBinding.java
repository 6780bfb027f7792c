/*
 * Binds a layout with a FrameLayout root and one TextView child found by id. bind either returns a
 * binding holding both or, if the child is absent, throws a NullPointerException carrying the
 * child's resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class DialogUploadCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView childTextView;

  private DialogUploadCancelBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView childTextView) {
    this.rootLayout = rootLayout;
    this.childTextView = childTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUploadCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.childTextView;
      TextView childTextView = rootView.findViewById(id);
      if (childTextView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a wrong root type shows up only when the
      // child exists.
      return new DialogUploadCancelBinding((FrameLayout) rootView, childTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
