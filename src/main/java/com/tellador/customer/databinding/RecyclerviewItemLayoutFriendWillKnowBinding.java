/*
 * Collects the six views of the friend-will-know list item, among them two action text views and
 * the user image, from an inflated root into final fields. bind checks them one at a time, in the
 * same order as the fields, and creates the holder only once all are found. getRoot returns the
 * root the holder was bound from, typed as ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RecyclerviewItemLayoutFriendWillKnowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space centerLine;

  @NonNull
  public final TextView knAgreeBtn;

  @NonNull
  public final TextView knDeleteReqBtn;

  @NonNull
  public final TextView knInfoText;

  @NonNull
  public final TextView knReqNameText;

  @NonNull
  public final ImageView knReqUserImg;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. Every field is
   * therefore non-null.
   */
  private RecyclerviewItemLayoutFriendWillKnowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerLine, @NonNull TextView knAgreeBtn, @NonNull TextView knDeleteReqBtn,
      @NonNull TextView knInfoText, @NonNull TextView knReqNameText,
      @NonNull ImageView knReqUserImg) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.knAgreeBtn = knAgreeBtn;
    this.knDeleteReqBtn = knDeleteReqBtn;
    this.knInfoText = knInfoText;
    this.knReqNameText = knReqNameText;
    this.knReqUserImg = knReqUserImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendWillKnowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and jumps to the exception below, with id set to
    // the view that was missing.
    missingId: {
      id = R.id.centerLine;
      // findViewById also matches the root itself and returns the first match in its search. A
      // repeated id elsewhere in the item is therefore not detected, and the first match is the
      // one stored.
      Space centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.knAgreeBtn;
      TextView knAgreeBtn = rootView.findViewById(id);
      if (knAgreeBtn == null) {
        break missingId;
      }

      id = R.id.knDeleteReqBtn;
      TextView knDeleteReqBtn = rootView.findViewById(id);
      if (knDeleteReqBtn == null) {
        break missingId;
      }

      id = R.id.knInfoText;
      TextView knInfoText = rootView.findViewById(id);
      if (knInfoText == null) {
        break missingId;
      }

      id = R.id.knReqNameText;
      TextView knReqNameText = rootView.findViewById(id);
      if (knReqNameText == null) {
        break missingId;
      }

      id = R.id.knReqUserImg;
      ImageView knReqUserImg = rootView.findViewById(id);
      if (knReqUserImg == null) {
        break missingId;
      }

      // The knAgreeBtn and knDeleteReqBtn arguments share a type, so swapping them here would
      // still compile.
      return new RecyclerviewItemLayoutFriendWillKnowBinding((ConstraintLayout) rootView, centerLine,
          knAgreeBtn, knDeleteReqBtn, knInfoText, knReqNameText, knReqUserImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
