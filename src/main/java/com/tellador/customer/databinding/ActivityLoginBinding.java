/*
 * Wraps the eleven child views of a screen whose root is a LinearLayout: a Button, two ImageViews,
 * two EditTexts, a nested LinearLayout and five TextViews. Callers inflate the layout and pass its
 * root to bind, which finds each view by id in field order and builds the binding only if all are
 * present. On the first miss it throws a NullPointerException with that id's resource name. Field
 * names and ids differ, so the message shows id names such as activityLoginBtn, not the field
 * names.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView loginCloseButton;

  @NonNull
  public final TextView loginModeSwitch;

  @NonNull
  public final TextView loginPasswordForget;

  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final LinearLayout loginPasswordLayout;

  @NonNull
  public final ImageView loginPasswordToggle;

  @NonNull
  public final EditText loginTelInput;

  @NonNull
  public final TextView loginTitle1;

  @NonNull
  public final TextView loginTitle2;

  @NonNull
  public final TextView userAgreementTv;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginButton,
      @NonNull ImageView loginCloseButton, @NonNull TextView loginModeSwitch,
      @NonNull TextView loginPasswordForget, @NonNull EditText loginPasswordInput,
      @NonNull LinearLayout loginPasswordLayout, @NonNull ImageView loginPasswordToggle,
      @NonNull EditText loginTelInput, @NonNull TextView loginTitle1, @NonNull TextView loginTitle2,
      @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginCloseButton = loginCloseButton;
    this.loginModeSwitch = loginModeSwitch;
    this.loginPasswordForget = loginPasswordForget;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginPasswordToggle = loginPasswordToggle;
    this.loginTelInput = loginTelInput;
    this.loginTitle1 = loginTitle1;
    this.loginTitle2 = loginTitle2;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // loginButton is resolved from R.id.activityLoginBtn. Every lookup here maps a field to an
      // id with a different name, so renaming an id in the layout means changing only the matching
      // R.id reference in this method.
      id = R.id.activityLoginBtn;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.activityLoginClose;
      ImageView loginCloseButton = (ImageView) rootView.findViewById(id);
      if (loginCloseButton == null) {
        break missingId;
      }

      id = R.id.activityLoginModeSwitch;
      TextView loginModeSwitch = (TextView) rootView.findViewById(id);
      if (loginModeSwitch == null) {
        break missingId;
      }

      id = R.id.activityLoginPasswordForget;
      TextView loginPasswordForget = (TextView) rootView.findViewById(id);
      if (loginPasswordForget == null) {
        break missingId;
      }

      // The password EditText, the password LinearLayout and the toggle ImageView are each found
      // on the root by findViewById, which searches the whole subtree. Their nesting in the layout
      // therefore does not matter here.
      id = R.id.activityLoginPasswordInput;
      EditText loginPasswordInput = (EditText) rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.activityLoginPasswordLayout;
      LinearLayout loginPasswordLayout = (LinearLayout) rootView.findViewById(id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.activityLoginPasswordToggle;
      ImageView loginPasswordToggle = (ImageView) rootView.findViewById(id);
      if (loginPasswordToggle == null) {
        break missingId;
      }

      id = R.id.activityLoginTelInput;
      EditText loginTelInput = (EditText) rootView.findViewById(id);
      if (loginTelInput == null) {
        break missingId;
      }

      id = R.id.activityLoginTitle1;
      TextView loginTitle1 = (TextView) rootView.findViewById(id);
      if (loginTitle1 == null) {
        break missingId;
      }

      id = R.id.activityLoginTitle2;
      TextView loginTitle2 = (TextView) rootView.findViewById(id);
      if (loginTitle2 == null) {
        break missingId;
      }

      // userAgreementTv is taken from R.id.toUserAgreementTv, the only id here without the
      // activityLogin prefix.
      id = R.id.toUserAgreementTv;
      TextView userAgreementTv = (TextView) rootView.findViewById(id);
      if (userAgreementTv == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share a type (two
      // ImageViews, two EditTexts, five TextViews), so swapping them would compile and put views
      // in the wrong fields.
      return new ActivityLoginBinding((LinearLayout) rootView, loginButton, loginCloseButton,
          loginModeSwitch, loginPasswordForget, loginPasswordInput, loginPasswordLayout,
          loginPasswordToggle, loginTelInput, loginTitle1, loginTitle2, userAgreementTv);
    }
    // id holds whichever lookup failed first. If both title views are missing, for example, the
    // message names activityLoginTitle1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
