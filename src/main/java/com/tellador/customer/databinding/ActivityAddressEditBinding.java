/*
 * Binds the address edit form, which has eleven required views under a LinearLayout root. The form
 * has three text inputs, an address label, a back image, a submit button, three CheckBoxes, a
 * delete label and a title. bind resolves them one by one and throws an exception naming the first
 * id that cannot be found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Address is a TextView, while the detail, name and phone fields are EditTexts.
   */
  @NonNull
  public final TextView activityAddressEditAddress;

  @NonNull
  public final EditText activityAddressEditAddressDetail;

  @NonNull
  public final ImageView activityAddressEditBack;

  @NonNull
  public final AppCompatButton activityAddressEditBtn;

  /**
   * Each of the three CheckBoxes is bound on its own; nothing here links their checked states.
   */
  @NonNull
  public final CheckBox activityAddressEditCheckCompany;

  @NonNull
  public final CheckBox activityAddressEditCheckHome;

  @NonNull
  public final CheckBox activityAddressEditCheckSchool;

  /**
   * Delete is a TextView rather than a button, so click handling must be attached by the screen
   * that uses it.
   */
  @NonNull
  public final TextView activityAddressEditDelete;

  @NonNull
  public final EditText activityAddressEditName;

  @NonNull
  public final EditText activityAddressEditTel;

  @NonNull
  public final TextView activityAddressEditTitle;

  /**
   * Private, so bind is the only way to build this binding with every field non-null.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityAddressEditAddress,
      @NonNull EditText activityAddressEditAddressDetail, @NonNull ImageView activityAddressEditBack,
      @NonNull AppCompatButton activityAddressEditBtn,
      @NonNull CheckBox activityAddressEditCheckCompany,
      @NonNull CheckBox activityAddressEditCheckHome,
      @NonNull CheckBox activityAddressEditCheckSchool,
      @NonNull TextView activityAddressEditDelete, @NonNull EditText activityAddressEditName,
      @NonNull EditText activityAddressEditTel, @NonNull TextView activityAddressEditTitle) {
    this.rootView = rootView;
    this.activityAddressEditAddress = activityAddressEditAddress;
    this.activityAddressEditAddressDetail = activityAddressEditAddressDetail;
    this.activityAddressEditBack = activityAddressEditBack;
    this.activityAddressEditBtn = activityAddressEditBtn;
    this.activityAddressEditCheckCompany = activityAddressEditCheckCompany;
    this.activityAddressEditCheckHome = activityAddressEditCheckHome;
    this.activityAddressEditCheckSchool = activityAddressEditCheckSchool;
    this.activityAddressEditDelete = activityAddressEditDelete;
    this.activityAddressEditName = activityAddressEditName;
    this.activityAddressEditTel = activityAddressEditTel;
    this.activityAddressEditTitle = activityAddressEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If activity_address_edit_btn is absent, the break happens with id equal to
    // R.id.activity_address_edit_btn, and the four views already found are discarded.
    missingId: {
      id = R.id.activity_address_edit_address;
      TextView activityAddressEditAddress = rootView.findViewById(id);
      if (activityAddressEditAddress == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_address_detail;
      EditText activityAddressEditAddressDetail = rootView.findViewById(id);
      if (activityAddressEditAddressDetail == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_back;
      ImageView activityAddressEditBack = rootView.findViewById(id);
      if (activityAddressEditBack == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_btn;
      // findViewById infers its type from the target, so a view with this id that is not an
      // AppCompatButton throws ClassCastException here rather than returning null.
      AppCompatButton activityAddressEditBtn = rootView.findViewById(id);
      if (activityAddressEditBtn == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_company;
      CheckBox activityAddressEditCheckCompany = rootView.findViewById(id);
      if (activityAddressEditCheckCompany == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_home;
      CheckBox activityAddressEditCheckHome = rootView.findViewById(id);
      if (activityAddressEditCheckHome == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_check_school;
      CheckBox activityAddressEditCheckSchool = rootView.findViewById(id);
      if (activityAddressEditCheckSchool == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_delete;
      TextView activityAddressEditDelete = rootView.findViewById(id);
      if (activityAddressEditDelete == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_name;
      EditText activityAddressEditName = rootView.findViewById(id);
      if (activityAddressEditName == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_tel;
      EditText activityAddressEditTel = rootView.findViewById(id);
      if (activityAddressEditTel == null) {
        break missingId;
      }

      id = R.id.activity_address_edit_title;
      TextView activityAddressEditTitle = rootView.findViewById(id);
      if (activityAddressEditTitle == null) {
        break missingId;
      }

      // The arguments are passed in constructor order, which is not the order of the lookups
      // above.
      return new ActivityAddressEditBinding((LinearLayout) rootView, activityAddressEditAddress,
          activityAddressEditAddressDetail, activityAddressEditBack, activityAddressEditBtn,
          activityAddressEditCheckCompany, activityAddressEditCheckHome,
          activityAddressEditCheckSchool, activityAddressEditDelete, activityAddressEditName,
          activityAddressEditTel, activityAddressEditTitle);
    }
    // The message uses the full resource name of the first missing id, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
