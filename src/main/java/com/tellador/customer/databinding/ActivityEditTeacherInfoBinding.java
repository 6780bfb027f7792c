package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

/**
 * Holds the required views of this layout, each found by id in bind.
 */
public final class ActivityEditTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PersonItemView addressPiv;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final EditText inputDescEt;

  @NonNull
  public final PersonItemView inputNamePiv;

  @NonNull
  public final PersonItemView qualificationsPiv;

  @NonNull
  public final PersonItemView schoolPiv;

  @NonNull
  public final TextView submitTv;

  private ActivityEditTeacherInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull PersonItemView addressPiv, @NonNull TextView inputCount,
      @NonNull EditText inputDescEt, @NonNull PersonItemView inputNamePiv,
      @NonNull PersonItemView qualificationsPiv, @NonNull PersonItemView schoolPiv,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.addressPiv = addressPiv;
    this.inputCount = inputCount;
    this.inputDescEt = inputDescEt;
    this.inputNamePiv = inputNamePiv;
    this.qualificationsPiv = qualificationsPiv;
    this.schoolPiv = schoolPiv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTeacherInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it pointing at the missing view.
      id = R.id.addressPIV;
      PersonItemView addressPiv = rootView.findViewById(R.id.addressPIV);
      if (addressPiv == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = rootView.findViewById(R.id.inputCount);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputDescET;
      EditText inputDescEt = rootView.findViewById(R.id.inputDescET);
      if (inputDescEt == null) {
        break missingId;
      }

      id = R.id.inputNamePIV;
      PersonItemView inputNamePiv = rootView.findViewById(R.id.inputNamePIV);
      if (inputNamePiv == null) {
        break missingId;
      }

      id = R.id.qualificationsPIV;
      PersonItemView qualificationsPiv = rootView.findViewById(R.id.qualificationsPIV);
      if (qualificationsPiv == null) {
        break missingId;
      }

      id = R.id.schoolPIV;
      PersonItemView schoolPiv = rootView.findViewById(R.id.schoolPIV);
      if (schoolPiv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = rootView.findViewById(R.id.submitTv);
      if (submitTv == null) {
        break missingId;
      }

      // Four arguments are PersonItemView, so a reordering here compiles but binds the wrong views
      // to addressPiv, inputNamePiv, qualificationsPiv and schoolPiv.
      return new ActivityEditTeacherInfoBinding((RelativeLayout) rootView, addressPiv, inputCount,
          inputDescEt, inputNamePiv, qualificationsPiv, schoolPiv, submitTv);
    }
    // The thrown message carries the resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
