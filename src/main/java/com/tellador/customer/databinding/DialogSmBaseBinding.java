/*
 * Binds the small dialog layout by finding its three TextViews under the root and keeping them,
 * with the root, in final fields. bind stops at the first view it cannot find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binds dialog_sm_base: a message above a cancel and an OK button.
 */
public final class DialogSmBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  private DialogSmBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv,
      @NonNull TextView cancelBtn, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmBaseBinding bind(@NonNull View rootView) {
    // id always holds the id being searched when the block is left, so the error names the first
    // missing view. For example, with messageTv present and cancelBtn absent, the message carries
    // cancelBtn's resource name and okBtn is never searched.
    int id;
    missingId: {
      id = R.id.messageTv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSmBaseBinding((LinearLayout) rootView, messageTv, cancelBtn, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
