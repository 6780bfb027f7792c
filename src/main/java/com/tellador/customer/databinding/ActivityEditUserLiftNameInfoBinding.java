package com.tellador.customer.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixsatix.bclient.stores.widget.PersonItemView;

/**
 * The fields are not final, and no constructor or bind method in this class assigns them.
 */
public final class ActivityEditUserLiftNameInfoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public EditText contentEt;

  @NonNull
  public TextView itemView;

  @NonNull
  public PersonItemView labelTv;

  @NonNull
  public TextView submitTv;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
