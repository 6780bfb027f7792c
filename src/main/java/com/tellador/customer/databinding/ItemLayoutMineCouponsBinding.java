/*
 * Binds a ConstraintLayout root and eight child references for one layout. bind looks up seven
 * views by id in a fixed order, throws with the first missing id, and passes the results to the
 * private constructor. contentLayout is not looked up; it is the root view itself, so it and
 * getRoot return the same object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLayoutMineCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imgIv;

  /**
   * Typed only as View, so bind does no cast on it and accepts any view class with this id.
   */
  @NonNull
  public final View rightPanel;

  /**
   * Same instance as root: bind sets it from rootView rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useTipsTv;

  @NonNull
  public final TextView userButton;

  @NonNull
  public final TextView valideDayCountTv;

  private ItemLayoutMineCouponsBinding(@NonNull ConstraintLayout root, @NonNull TextView descTv,
      @NonNull ImageView imgIv, @NonNull View rightPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleTv, @NonNull TextView useTipsTv, @NonNull TextView userButton,
      @NonNull TextView valideDayCountTv) {
    this.root = root;
    this.descTv = descTv;
    this.imgIv = imgIv;
    this.rightPanel = rightPanel;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
    this.useTipsTv = useTipsTv;
    this.userButton = userButton;
    this.valideDayCountTv = valideDayCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLayoutMineCouponsBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error path can name it.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      // No cast is done here; the result is kept as a plain View.
      View rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      // rootView itself is used, so no lookup or null check is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before titleTv and the later views are
      // looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.useTipsTv;
      TextView useTipsTv = (TextView) rootView.findViewById(id);
      if (useTipsTv == null) {
        break missingId;
      }

      id = R.id.userButton;
      TextView userButton = (TextView) rootView.findViewById(id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.valideDayCountTv;
      TextView valideDayCountTv = (TextView) rootView.findViewById(id);
      if (valideDayCountTv == null) {
        break missingId;
      }

      // The root is cast a second time for the root argument; it is the same object as
      // contentLayout.
      return new ItemLayoutMineCouponsBinding((ConstraintLayout) rootView, descTv, imgIv,
          rightPanel, contentLayout, titleTv, useTipsTv, userButton, valideDayCountTv);
    }
    // If titleTv is absent, id still holds R.id.titleTv and the message ends with id/titleTv.
    // Views after the first missing one are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
