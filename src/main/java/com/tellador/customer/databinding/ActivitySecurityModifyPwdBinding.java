/*
 * Holds typed references to five views found under a LinearLayout root. The static bind method is
 * the only way to build an instance: it looks up each view by id in a fixed order, stops at the
 * first one that is absent, and otherwise passes them all to the private constructor. As a result,
 * every public field is non-null on a built instance, and getRoot returns the same root object
 * that bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tellador.customer.R;

public final class ActivitySecurityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputCodeEt;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputLayout pwdTextInputLayout;

  @NonNull
  public final TextView sendVycodeTv;

  private ActivitySecurityModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputCodeEt, @NonNull Button nextStepBtn,
      @NonNull TextInputEditText phoneEt, @NonNull TextInputLayout pwdTextInputLayout,
      @NonNull TextView sendVycodeTv) {
    this.rootView = rootView;
    this.inputCodeEt = inputCodeEt;
    this.nextStepBtn = nextStepBtn;
    this.phoneEt = phoneEt;
    this.pwdTextInputLayout = pwdTextInputLayout;
    this.sendVycodeTv = sendVycodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityModifyPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inputCodeEt;
      TextInputEditText inputCodeEt = rootView.findViewById(id);
      if (inputCodeEt == null) {
        break missingId;
      }

      id = R.id.nextStepBtn;
      Button nextStepBtn = rootView.findViewById(id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      TextInputEditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      // The field is named pwdTextInputLayout, but the lookup uses the id pwdTextInputL. A change
      // to the id in the layout must be matched on this line.
      id = R.id.pwdTextInputL;
      TextInputLayout pwdTextInputLayout = rootView.findViewById(id);
      if (pwdTextInputLayout == null) {
        break missingId;
      }

      id = R.id.sendVycodeTv;
      TextView sendVycodeTv = rootView.findViewById(id);
      if (sendVycodeTv == null) {
        break missingId;
      }

      return new ActivitySecurityModifyPwdBinding((LinearLayout) rootView, inputCodeEt,
          nextStepBtn, phoneEt, pwdTextInputLayout, sendVycodeTv);
    }
    // Control reaches here only through a break, so id still holds the lookup that failed. For
    // example, if inputCodeEt and nextStepBtn are found but phoneEt is absent, the message ends in
    // phoneEt's full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
