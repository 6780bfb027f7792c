/*
 * Gives typed, non-null access to a button and a TextInputEditText under a LinearLayout root. The
 * static bind looks up nextStepBtn, then setNewPwdEt, and throws a NullPointerException naming the
 * first missing id. Otherwise it casts the root and builds the instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tellador.customer.R;

public final class ActivitySetnewPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final TextInputEditText setNewPwdEt;

  private ActivitySetnewPwdBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button nextStepBtn, @NonNull TextInputEditText setNewPwdEt) {
    this.rootLayout = rootLayout;
    this.nextStepBtn = nextStepBtn;
    this.setNewPwdEt = setNewPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetnewPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nextStepBtn;
      Button nextStepBtn = rootView.findViewById(id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.setNewPwdEt;
      // If both views were missing, only nextStepBtn's id would be reported, because the block
      // exits at the first null.
      TextInputEditText setNewPwdEt = rootView.findViewById(id);
      if (setNewPwdEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is another layout type.
      return new ActivitySetnewPwdBinding((LinearLayout) rootView, nextStepBtn, setNewPwdEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
