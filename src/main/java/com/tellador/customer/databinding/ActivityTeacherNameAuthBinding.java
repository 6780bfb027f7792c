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
 * Holds the teacher identity form: name, ID card number, phone, code, and both card images.
 */
public final class ActivityTeacherNameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final EditText idCardNumberInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView backCardSelector;

  @NonNull
  public final TextView frontCardSelector;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView submitButton;

  private ActivityTeacherNameAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull EditText codeInput, @NonNull ImageView frontImage,
      @NonNull EditText idCardNumberInput, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull TextView firstLabel, @NonNull TextView backCardSelector,
      @NonNull TextView frontCardSelector, @NonNull TextView sendCodeButton,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.codeInput = codeInput;
    this.frontImage = frontImage;
    this.idCardNumberInput = idCardNumberInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.firstLabel = firstLabel;
    this.backCardSelector = backCardSelector;
    this.frontCardSelector = frontCardSelector;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the eleven children in order and stops at the first one absent; the root must be a
   * LinearLayout.
   */
  @NonNull
  public static ActivityTeacherNameAuthBinding bindView(@NonNull View view) {
    int id;
    // id is set before each lookup so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.backIv;
      ImageView backImage = view.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.codeInputEt;
      EditText codeInput = view.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.frontIv;
      ImageView frontImage = view.findViewById(id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.inputIdCardNumberEt;
      EditText idCardNumberInput = view.findViewById(id);
      if (idCardNumberInput == null) {
        break missingId;
      }

      id = R.id.inputNameEt;
      EditText nameInput = view.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.inputPhoneEt;
      EditText phoneInput = view.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // label1 is bound as firstLabel; rename the ID and the field together.
      id = R.id.label1;
      TextView firstLabel = view.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.selectBackCardV;
      TextView backCardSelector = view.findViewById(id);
      if (backCardSelector == null) {
        break missingId;
      }

      // The front selector uses selectFrontIdCardV while the back one uses selectBackCardV; the
      // two IDs are not symmetric.
      id = R.id.selectFrontIdCardV;
      TextView frontCardSelector = view.findViewById(id);
      if (frontCardSelector == null) {
        break missingId;
      }

      id = R.id.sendVerifyCodeTv;
      TextView sendCodeButton = view.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitButton = view.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Every lookup succeeded here, matching the @NonNull fields.
      return new ActivityTeacherNameAuthBinding((LinearLayout) view, backImage, codeInput,
          frontImage, idCardNumberInput, nameInput, phoneInput, firstLabel, backCardSelector,
          frontCardSelector, sendCodeButton, submitButton);
    }
    // Gives the resource name of the missing ID so the exception is traceable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
