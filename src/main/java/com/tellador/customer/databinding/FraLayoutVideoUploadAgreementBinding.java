/*
 * Gives typed access to seven views of a ConstraintLayout-rooted layout, among them a
 * RoundTextView, a CheckBox and two views kept as plain View. bind looks each one up by ID in
 * field order. On the first one not found it throws a NullPointerException with that ID's resource
 * name; otherwise it builds the binding through the private constructor, so every field is
 * non-null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FraLayoutVideoUploadAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RoundTextView or a subclass of it, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView agreeButton;

  /**
   * Plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View bottomPanel;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView openText;

  @NonNull
  public final CheckBox reOpenChecked;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topPanel;

  private FraLayoutVideoUploadAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView agreeButton, @NonNull View bottomPanel, @NonNull TextView messageTv,
      @NonNull TextView openText, @NonNull CheckBox reOpenChecked, @NonNull TextView titleTv,
      @NonNull View topPanel) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.bottomPanel = bottomPanel;
    this.messageTv = messageTv;
    this.openText = openText;
    this.reOpenChecked = reOpenChecked;
    this.titleTv = titleTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FraLayoutVideoUploadAgreementBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.agreeButton;
      RoundTextView agreeButton = (RoundTextView) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      // No cast is needed because the field is a plain View; the same holds for topPanel.
      View bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = (TextView) rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.openText;
      TextView openText = (TextView) rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.reOpenChecked;
      // The binding only holds the reference; it neither reads nor sets the checked state.
      CheckBox reOpenChecked = (CheckBox) rootView.findViewById(id);
      if (reOpenChecked == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups have passed.
      return new FraLayoutVideoUploadAgreementBinding((ConstraintLayout) rootView, agreeButton,
          bottomPanel, messageTv, openText, reOpenChecked, titleTv, topPanel);
    }
    // getResourceName maps the failed numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
