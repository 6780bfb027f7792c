/*
 * Holds typed references to a checkbox, three image views and two text views under a
 * ConstraintLayout root. bind resolves them by id in field order and throws a NullPointerException
 * naming the first id not found. Otherwise it constructs the holder, whose fields never change
 * afterwards.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLayoutNotifyAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as AppCompatCheckBox, so the cast in bind fails if the view with this id is not an
   * AppCompatCheckBox.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ImageView notifyFlagIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemLayoutNotifyAllBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView headImgIv,
      @NonNull ImageView moreOprBtn, @NonNull ImageView notifyFlagIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.root = root;
    this.checkbox = checkbox;
    this.headImgIv = headImgIv;
    this.moreOprBtn = moreOprBtn;
    this.notifyFlagIv = notifyFlagIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLayoutNotifyAllBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = (ImageView) rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = (ImageView) rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.notifyFlagIv;
      ImageView notifyFlagIv = (ImageView) rootView.findViewById(id);
      if (notifyFlagIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new ItemLayoutNotifyAllBinding((ConstraintLayout) rootView, checkbox, headImgIv,
          moreOprBtn, notifyFlagIv, timeTv, titleTv);
    }
    // For example, a missing moreOprBtn means timeTv and titleTv are never searched, and the
    // message ends with id/moreOprBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
