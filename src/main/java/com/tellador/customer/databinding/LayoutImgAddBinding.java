/*
 * Binds a layout whose FrameLayout root holds one ImageView. The static bind looks that view up by
 * id and wraps it together with the root, throwing when it is absent, and getRoot hands back the
 * frame.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutImgAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView takePicAddIv;

  private LayoutImgAddBinding(@NonNull FrameLayout rootView, @NonNull ImageView takePicAddIv) {
    this.rootView = rootView;
    this.takePicAddIv = takePicAddIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.takePicAddIv;
      ImageView takePicAddIv = rootView.findViewById(id);
      if (takePicAddIv == null) {
        break missingId;
      }

      return new LayoutImgAddBinding((FrameLayout) rootView, takePicAddIv);
    }
    // Reached only through the break, which happens when the ImageView lookup returns null; the id
    // is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
