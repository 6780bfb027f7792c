/*
 * Binds the LinearLayout-rooted teacher name authentication form. It covers the name, ID card
 * number, phone and verification code inputs, the front and back card images with their select
 * labels, and the send-code and submit texts. bind resolves eleven required children by ID in a
 * fixed order. It builds the binding only when all of them are present; otherwise it throws with
 * the resource name of the first missing ID.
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

public final class ActivityTeacherNameAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view passed to bind after the LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText codeInputEt;

  @NonNull
  public final ImageView frontIv;

  @NonNull
  public final EditText inputIdCardNumberEt;

  @NonNull
  public final EditText inputNameEt;

  @NonNull
  public final EditText inputPhoneEt;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectBackCardV;

  @NonNull
  public final TextView selectFrontIdCardV;

  @NonNull
  public final TextView sendVerifyCodeTv;

  @NonNull
  public final TextView submitTv;

  private ActivityTeacherNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText codeInputEt, @NonNull ImageView frontIv,
      @NonNull EditText inputIdCardNumberEt, @NonNull EditText inputNameEt,
      @NonNull EditText inputPhoneEt, @NonNull TextView label, @NonNull TextView selectBackCardV,
      @NonNull TextView selectFrontIdCardV, @NonNull TextView sendVerifyCodeTv,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.codeInputEt = codeInputEt;
    this.frontIv = frontIv;
    this.inputIdCardNumberEt = inputIdCardNumberEt;
    this.inputNameEt = inputNameEt;
    this.inputPhoneEt = inputPhoneEt;
    this.label = label;
    this.selectBackCardV = selectBackCardV;
    this.selectFrontIdCardV = selectFrontIdCardV;
    this.sendVerifyCodeTv = sendVerifyCodeTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be the layout root. It is both the search scope for findViewById and the object
   * cast to LinearLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static ActivityTeacherNameAuthBinding bind(@NonNull View view) {
    int id;
    // On any null lookup, control leaves this block with id still holding the ID of that lookup.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = view.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.codeInputEt;
      EditText codeInputEt = view.findViewById(id);
      if (codeInputEt == null) {
        break missingId;
      }

      id = R.id.frontIv;
      ImageView frontIv = view.findViewById(id);
      if (frontIv == null) {
        break missingId;
      }

      id = R.id.inputIdCardNumberEt;
      EditText inputIdCardNumberEt = view.findViewById(id);
      if (inputIdCardNumberEt == null) {
        break missingId;
      }

      id = R.id.inputNameEt;
      EditText inputNameEt = view.findViewById(id);
      if (inputNameEt == null) {
        break missingId;
      }

      id = R.id.inputPhoneEt;
      EditText inputPhoneEt = view.findViewById(id);
      if (inputPhoneEt == null) {
        break missingId;
      }

      // The XML ID is label1 while the field is label, so renaming that ID in the layout makes
      // this lookup fail.
      id = R.id.label1;
      TextView label = view.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectBackCardV;
      TextView selectBackCardV = view.findViewById(id);
      if (selectBackCardV == null) {
        break missingId;
      }

      id = R.id.selectFrontIdCardV;
      TextView selectFrontIdCardV = view.findViewById(id);
      if (selectFrontIdCardV == null) {
        break missingId;
      }

      id = R.id.sendVerifyCodeTv;
      TextView sendVerifyCodeTv = view.findViewById(id);
      if (sendVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = view.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Only reached once all eleven lookups have succeeded, which is what backs the NonNull
      // fields.
      return new ActivityTeacherNameAuthBinding((LinearLayout) view, backIv, codeInputEt,
          frontIv, inputIdCardNumberEt, inputNameEt, inputPhoneEt, label, selectBackCardV,
          selectFrontIdCardV, sendVerifyCodeTv, submitTv);
    }
    // For example, if codeInputEt is missing, the checks stop at the second lookup and the message
    // names that resource, even if later views are also absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
