/*
 * Wraps a LinearLayout-rooted form, exposing a commit button, phone, account, name and
 * verification-code EditTexts, and a send-code TextView. bind resolves the six children by id in a
 * fixed order and throws on the first absent one, so the private constructor only ever receives
 * non-null views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivityBindWechatAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundTextView comes from the ixsatix widget package, so the layout must declare that class
   * under commitBtn.
   */
  @NonNull
  public final RoundTextView commitBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView sendVycodeTv;

  @NonNull
  public final EditText userAccountEt;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final EditText verifyCodeEt;

  /**
   * Parameter names differ from the fields they fill, such as phoneInput going into phoneEt and
   * sendVerifyCodeText going into sendVycodeTv, so match them by position rather than by name when
   * editing.
   */
  private ActivityBindWechatAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView commitButton, @NonNull EditText phoneInput,
      @NonNull TextView sendVerifyCodeText, @NonNull EditText userAccountInput,
      @NonNull EditText userNameInput, @NonNull EditText verifyCodeInput) {
    this.rootView = rootView;
    this.commitBtn = commitButton;
    this.phoneEt = phoneInput;
    this.sendVycodeTv = sendVerifyCodeText;
    this.userAccountEt = userAccountInput;
    this.userNameEt = userNameInput;
    this.verifyCodeEt = verifyCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With six lookups, a layout lacking both phoneEt and verifyCodeEt reports only phoneEt,
    // because the block exits at the first null.
    missingId: {
      id = R.id.commitBtn;
      RoundTextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.sendVycodeTv;
      TextView sendVerifyCodeText = rootView.findViewById(id);
      if (sendVerifyCodeText == null) {
        break missingId;
      }

      id = R.id.userAccountEt;
      EditText userAccountInput = rootView.findViewById(id);
      if (userAccountInput == null) {
        break missingId;
      }

      id = R.id.userNameEt;
      EditText userNameInput = rootView.findViewById(id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.verifyCodeEt;
      EditText verifyCodeInput = rootView.findViewById(id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type raises
      // ClassCastException here, after all six children were found.
      return new ActivityBindWechatAccountBinding((LinearLayout) rootView, commitButton, phoneInput,
          sendVerifyCodeText, userAccountInput, userNameInput, verifyCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
