/*
 * Binds a layout with a LinearLayout root holding a RoundTextView button, an ImageView and a
 * TextView, exposing each as a final field. bind looks the three children up in the order
 * clickBtnV, emptyImgV, emptyTextV. It stops at the first one absent and throws a
 * NullPointerException that names its resource; otherwise it calls the private constructor.
 * getRoot and containerView both refer to the root view itself.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class LayoutNoLocationConfirmProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView clickBtnV;

  @NonNull
  public final ImageView emptyImgV;

  @NonNull
  public final TextView emptyTextV;

  /**
   * Not a separate child: bind assigns the root view itself here, so this is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout containerView;

  private LayoutNoLocationConfirmProductBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView clickBtnV, @NonNull ImageView emptyImgV, @NonNull TextView emptyTextV,
      @NonNull LinearLayout containerView) {
    this.rootView = rootView;
    this.clickBtnV = clickBtnV;
    this.emptyImgV = emptyImgV;
    this.emptyTextV = emptyTextV;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoLocationConfirmProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.clickBtnV;
      RoundTextView clickBtnV = rootView.findViewById(id);
      if (clickBtnV == null) {
        break missingId;
      }

      id = R.id.emptyImgV;
      ImageView emptyImgV = rootView.findViewById(id);
      if (emptyImgV == null) {
        break missingId;
      }

      id = R.id.emptyTextV;
      TextView emptyTextV = rootView.findViewById(id);
      if (emptyTextV == null) {
        break missingId;
      }

      // The container is not looked up with findViewById; the root is reused instead, and a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout containerView = (LinearLayout) rootView;

      return new LayoutNoLocationConfirmProductBinding((LinearLayout) rootView, clickBtnV,
          emptyImgV, emptyTextV, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
