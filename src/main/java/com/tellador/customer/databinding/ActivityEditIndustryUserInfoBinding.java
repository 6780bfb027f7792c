/*
 * Gives typed access to five views under a RelativeLayout root, taken from a view tree that is
 * already inflated. bind looks each view up by id in a fixed order. It either returns an instance
 * holding all five or throws with the first id it could not find, so every field is non-null once
 * an instance exists.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityEditIndustryUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputDescEt;

  @NonNull
  public final PersonItemView inputIndustryPiv;

  @NonNull
  public final PersonItemView inputNamePiv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityEditIndustryUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inputCount, @NonNull EditText inputDescEt,
      @NonNull PersonItemView inputIndustryPiv, @NonNull PersonItemView inputNamePiv,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.inputCount = inputCount;
    this.inputDescEt = inputDescEt;
    this.inputIndustryPiv = inputIndustryPiv;
    this.inputNamePiv = inputNamePiv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Casts rootView to RelativeLayout only after all lookups succeed, so any other root type fails
   * there with ClassCastException. For example, if inputDescET is present but inputIndustryPIV is
   * not, id holds inputIndustryPIV at the break and the message carries its resource name.
   */
  @NonNull
  public static ActivityEditIndustryUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.inputCount;
      TextView inputCount = rootView.findViewById(R.id.inputCount);
      if (inputCount == null) {
        break missingId;
      }

      // The resource ids spell ET and PIV in capitals while the fields use Et and Piv, so search
      // for both spellings when renaming.
      id = R.id.inputDescET;
      EditText inputDescEt = rootView.findViewById(R.id.inputDescET);
      if (inputDescEt == null) {
        break missingId;
      }

      id = R.id.inputIndustryPIV;
      PersonItemView inputIndustryPiv = rootView.findViewById(R.id.inputIndustryPIV);
      if (inputIndustryPiv == null) {
        break missingId;
      }

      id = R.id.inputNamePIV;
      PersonItemView inputNamePiv = rootView.findViewById(R.id.inputNamePIV);
      if (inputNamePiv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = rootView.findViewById(R.id.submitTv);
      if (submitTv == null) {
        break missingId;
      }

      // inputIndustryPiv and inputNamePiv share a type, so swapping them would compile but bind
      // the wrong views.
      return new ActivityEditIndustryUserInfoBinding((RelativeLayout) rootView, inputCount,
          inputDescEt, inputIndustryPiv, inputNamePiv, submitTv);
    }
    // getResourceName turns the numeric id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
