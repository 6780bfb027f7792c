/*
 * Gathers the five views of the friend-request list item, including the agree and delete-request
 * text views, into one holder built from an inflated root. bind looks up each id in a fixed order
 * and builds the holder only when all five are present. Otherwise it throws a NullPointerException
 * naming the first missing view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RecyclerviewItemLayoutFriendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView deleteReqBtn;

  @NonNull
  public final TextView reqNameText;

  @NonNull
  public final ImageView reqUserImg;

  @NonNull
  public final TextView timeText;

  private RecyclerviewItemLayoutFriendRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeBtn, @NonNull TextView deleteReqBtn, @NonNull TextView reqNameText,
      @NonNull ImageView reqUserImg, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.deleteReqBtn = deleteReqBtn;
    this.reqNameText = reqNameText;
    this.reqUserImg = reqUserImg;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreeBtn;
      // The view found is cast to TextView through findViewById's generic return. A view of
      // another class under this id therefore fails with ClassCastException rather than the
      // missing-view exception.
      TextView agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.deleteReqBtn;
      TextView deleteReqBtn = rootView.findViewById(id);
      if (deleteReqBtn == null) {
        break missingId;
      }

      id = R.id.reqNameText;
      TextView reqNameText = rootView.findViewById(id);
      if (reqNameText == null) {
        break missingId;
      }

      id = R.id.reqUserImg;
      ImageView reqUserImg = rootView.findViewById(id);
      if (reqUserImg == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The root is cast to ConstraintLayout here.
      return new RecyclerviewItemLayoutFriendRequestBinding((ConstraintLayout) rootView, agreeBtn,
          deleteReqBtn, reqNameText, reqUserImg, timeText);
    }
    // id still holds the first id that was not found, for example R.id.timeText if only that one
    // is absent, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
