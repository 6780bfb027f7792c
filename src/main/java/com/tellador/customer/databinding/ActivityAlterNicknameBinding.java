/*
 * Collects the clear icon, nickname EditText and save TextView of a LinearLayout-rooted layout
 * into one object. bind resolves them by id in declaration order and throws on the first absent
 * one. The private constructor is reached only after all three lookups return non-null views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityAlterNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TextView saveButton;

  private ActivityAlterNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearTextIv, @NonNull EditText nickNameEt,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.clearTextIv = clearTextIv;
    this.nickNameEt = nickNameEt;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlterNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clearTextIv;
      ImageView clearTextIv = rootView.findViewById(id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.nickNameEt;
      EditText nickNameEt = rootView.findViewById(id);
      if (nickNameEt == null) {
        break missingId;
      }

      // The save view is looked up under the id saveBtn but stored in the field saveButton, so
      // renaming either side means checking the other. If the view with this id is not a TextView,
      // the assignment fails with ClassCastException instead of taking the missing-view path.
      id = R.id.saveBtn;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityAlterNicknameBinding((LinearLayout) rootView, clearTextIv, nickNameEt,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
