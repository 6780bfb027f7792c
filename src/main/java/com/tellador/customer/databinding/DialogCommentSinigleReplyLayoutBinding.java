/*
 * Binds a layout whose FrameLayout root holds a submit ImageView and an EditText, both found by id
 * in bind. The root also serves as the public replyLayout, so getRoot and replyLayout return the
 * same object. The binding is built only when both children exist.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class DialogCommentSinigleReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final ImageView clickSubmitBtn;

  @NonNull
  public final EditText inputEt;

  private DialogCommentSinigleReplyLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout replyLayout, @NonNull ImageView clickSubmitBtn,
      @NonNull EditText inputEt) {
    this.rootLayout = rootLayout;
    this.replyLayout = replyLayout;
    this.clickSubmitBtn = clickSubmitBtn;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommentSinigleReplyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs first. A root that is not a FrameLayout therefore
      // throws ClassCastException before any missing-view check.
      FrameLayout replyLayout = (FrameLayout) rootView;
      id = R.id.clickSubmitBtn;
      ImageView clickSubmitBtn = rootView.findViewById(id);
      if (clickSubmitBtn == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      return new DialogCommentSinigleReplyLayoutBinding((FrameLayout) rootView, replyLayout,
          clickSubmitBtn, inputEt);
    }
    // If clickSubmitBtn is found but inputEt is absent, id is R.id.inputEt here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
