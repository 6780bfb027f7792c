/*
 * Binds a LinearLayout holding an EditText and an ImageView, exposing both as typed fields. bind
 * looks up the text field first and then the image, throwing with the first absent id's name.
 * getRoot returns the cast root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeInputCommentTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final ImageView sendMsgBtn;

  private IncludeInputCommentTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputMsgEt, @NonNull ImageView sendMsgBtn) {
    this.rootView = rootView;
    this.inputMsgEt = inputMsgEt;
    this.sendMsgBtn = sendMsgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInputCommentTextLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    // If neither child exists, the break happens at the first check, so the message names
    // inputMsgEt, not sendMsgBtn.
    missingId: {
      id = R.id.inputMsgEt;
      EditText inputMsgEt = rootView.findViewById(id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      ImageView sendMsgBtn = rootView.findViewById(id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other class throws ClassCastException
      // here, after both children were found.
      return new IncludeInputCommentTextLayoutBinding((LinearLayout) rootView, inputMsgEt,
          sendMsgBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
