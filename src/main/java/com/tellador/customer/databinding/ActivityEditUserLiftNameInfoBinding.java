/*
 * Gives access to four views under a RelativeLayout root, filled by id lookups that are not
 * checked for null.
 */
package com.tellador.customer.databinding;

import com.tellador.customer.R;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityEditUserLiftNameInfoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public EditText inputDescET;

  @NonNull
  public TextView inputCount;

  @NonNull
  public PersonItemView inputNameView;

  @NonNull
  public TextView submitBtn;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an empty instance and fills it by id. An id absent from the tree leaves its field null
   * instead of throwing. A root that is not a RelativeLayout fails the cast before any lookup.
   */
  @NonNull
  public static ActivityEditUserLiftNameInfoBinding bind(@NonNull View rootView) {
    ActivityEditUserLiftNameInfoBinding binding = new ActivityEditUserLiftNameInfoBinding();
    binding.rootView = (RelativeLayout) rootView;
    binding.inputDescET = rootView.findViewById(R.id.inputDescET);
    binding.inputCount = rootView.findViewById(R.id.inputCount);
    binding.inputNameView = rootView.findViewById(R.id.inputNameView);
    // This screen finds its button by the id submitBtn, while the other edit screens here use
    // submitTv.
    binding.submitBtn = rootView.findViewById(R.id.submitBtn);
    return binding;
  }
}
