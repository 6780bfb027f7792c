/*
 * Gives typed access to a screen with a LinearLayout root: back and close ImageViews, six
 * EditTexts numbered 1 to 6, and resend, tip and title TextViews. Callers pass an inflated root to
 * bind, the only factory here. bind resolves the eleven views in field order and either returns
 * the binding or throws a NullPointerException naming the first id that was not found. Each field
 * is final and assigned once.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * The constructor is private, so bind is the only source of instances, and no field of a returned
 * binding is null.
 */
public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginCodeBack;

  @NonNull
  public final ImageView loginCodeClose;

  /**
   * The six inputs are separate references rather than an array, so code that walks them in order
   * has to list loginCodeInput1 to loginCodeInput6 explicitly.
   */
  @NonNull
  public final EditText loginCodeInput1;

  @NonNull
  public final EditText loginCodeInput2;

  @NonNull
  public final EditText loginCodeInput3;

  @NonNull
  public final EditText loginCodeInput4;

  @NonNull
  public final EditText loginCodeInput5;

  @NonNull
  public final EditText loginCodeInput6;

  @NonNull
  public final TextView loginCodeResend;

  @NonNull
  public final TextView loginCodeTip;

  @NonNull
  public final TextView loginCodeTitle;

  private ActivityLoginCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginCodeBack, @NonNull ImageView loginCodeClose,
      @NonNull EditText loginCodeInput1, @NonNull EditText loginCodeInput2,
      @NonNull EditText loginCodeInput3, @NonNull EditText loginCodeInput4,
      @NonNull EditText loginCodeInput5, @NonNull EditText loginCodeInput6,
      @NonNull TextView loginCodeResend, @NonNull TextView loginCodeTip,
      @NonNull TextView loginCodeTitle) {
    this.rootView = rootView;
    this.loginCodeBack = loginCodeBack;
    this.loginCodeClose = loginCodeClose;
    this.loginCodeInput1 = loginCodeInput1;
    this.loginCodeInput2 = loginCodeInput2;
    this.loginCodeInput3 = loginCodeInput3;
    this.loginCodeInput4 = loginCodeInput4;
    this.loginCodeInput5 = loginCodeInput5;
    this.loginCodeInput6 = loginCodeInput6;
    this.loginCodeResend = loginCodeResend;
    this.loginCodeTip = loginCodeTip;
    this.loginCodeTitle = loginCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The back and close images are checked first, so if they and an input are all missing, the
    // error names activityLoginCodeBack.
    missingId: {
      id = R.id.activityLoginCodeBack;
      ImageView loginCodeBack = (ImageView) rootView.findViewById(id);
      if (loginCodeBack == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeClose;
      ImageView loginCodeClose = (ImageView) rootView.findViewById(id);
      if (loginCodeClose == null) {
        break missingId;
      }

      // Each field loginCodeInputN is looked up under activityLoginCodeInputN. A layout with fewer
      // than six such ids fails at the first absent number; a layout with only five fails at
      // activityLoginCodeInput6.
      id = R.id.activityLoginCodeInput1;
      EditText loginCodeInput1 = (EditText) rootView.findViewById(id);
      if (loginCodeInput1 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeInput2;
      EditText loginCodeInput2 = (EditText) rootView.findViewById(id);
      if (loginCodeInput2 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeInput3;
      EditText loginCodeInput3 = (EditText) rootView.findViewById(id);
      if (loginCodeInput3 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeInput4;
      EditText loginCodeInput4 = (EditText) rootView.findViewById(id);
      if (loginCodeInput4 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeInput5;
      EditText loginCodeInput5 = (EditText) rootView.findViewById(id);
      if (loginCodeInput5 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeInput6;
      EditText loginCodeInput6 = (EditText) rootView.findViewById(id);
      if (loginCodeInput6 == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeResend;
      TextView loginCodeResend = (TextView) rootView.findViewById(id);
      if (loginCodeResend == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeTip;
      TextView loginCodeTip = (TextView) rootView.findViewById(id);
      if (loginCodeTip == null) {
        break missingId;
      }

      id = R.id.activityLoginCodeTitle;
      TextView loginCodeTitle = (TextView) rootView.findViewById(id);
      if (loginCodeTitle == null) {
        break missingId;
      }

      // The six EditText arguments share one type, so the compiler does not check their order
      // against the constructor parameters. A swap would pair the wrong view with a field without
      // any error.
      return new ActivityLoginCodeBinding((LinearLayout) rootView, loginCodeBack, loginCodeClose,
          loginCodeInput1, loginCodeInput2, loginCodeInput3, loginCodeInput4, loginCodeInput5,
          loginCodeInput6, loginCodeResend, loginCodeTip, loginCodeTitle);
    }
    // getResourceName converts the failing int id into package:id/name form for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
