/*
 * Gives typed access to seven views under a RelativeLayout root. bind checks each id in turn and
 * stops at the first absent one, so an instance holds only non-null views. The private constructor
 * just stores what bind passes. Several field names differ from the ids they are found by, so a
 * field's name does not tell which view it gets.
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

public final class ActivityEditTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PersonItemView addressItem;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputDescET;

  @NonNull
  public final PersonItemView nameItem;

  @NonNull
  public final PersonItemView educationItem;

  @NonNull
  public final PersonItemView graduateInstitutionsItem;

  @NonNull
  public final TextView submitBtn;

  /**
   * Private, so callers must go through bind. Parameter order is addressItem, inputCount,
   * inputDescET, nameItem, educationItem, graduateInstitutionsItem, submitBtn.
   */
  private ActivityEditTeacherInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PersonItemView addressItem, @NonNull TextView inputCount,
      @NonNull EditText inputDescET, @NonNull PersonItemView nameItem,
      @NonNull PersonItemView educationItem, @NonNull PersonItemView graduateInstitutionsItem,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.inputCount = inputCount;
    this.inputDescET = inputDescET;
    this.nameItem = nameItem;
    this.educationItem = educationItem;
    this.graduateInstitutionsItem = graduateInstitutionsItem;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Casts rootView to RelativeLayout only after all seven lookups succeed, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  public static ActivityEditTeacherInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // addressItem is found by the id addressPIV.
      id = R.id.addressPIV;
      PersonItemView addressItem = rootView.findViewById(R.id.addressPIV);
      if (addressItem == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = rootView.findViewById(R.id.inputCount);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputDescET;
      EditText inputDescET = rootView.findViewById(R.id.inputDescET);
      if (inputDescET == null) {
        break missingId;
      }

      // nameItem is found by the id inputNamePIV.
      id = R.id.inputNamePIV;
      PersonItemView nameItem = rootView.findViewById(R.id.inputNamePIV);
      if (nameItem == null) {
        break missingId;
      }

      // educationItem is found by qualificationsPIV and graduateInstitutionsItem by schoolPIV.
      // Renaming a field changes neither lookup.
      id = R.id.qualificationsPIV;
      PersonItemView educationItem = rootView.findViewById(R.id.qualificationsPIV);
      if (educationItem == null) {
        break missingId;
      }

      id = R.id.schoolPIV;
      PersonItemView graduateInstitutionsItem = rootView.findViewById(R.id.schoolPIV);
      if (graduateInstitutionsItem == null) {
        break missingId;
      }

      // submitBtn is the view with the id submitTv.
      id = R.id.submitTv;
      TextView submitBtn = rootView.findViewById(R.id.submitTv);
      if (submitBtn == null) {
        break missingId;
      }

      // Four arguments are PersonItemView, so a reordering here compiles but binds the wrong views
      // to addressItem, nameItem, educationItem and graduateInstitutionsItem.
      return new ActivityEditTeacherInfoBinding((RelativeLayout) rootView, addressItem, inputCount,
          inputDescET, nameItem, educationItem, graduateInstitutionsItem, submitBtn);
    }
    // Reached only by a break, when id holds the last id tried. For example, with schoolPIV absent
    // the message names schoolPIV, and submitTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
