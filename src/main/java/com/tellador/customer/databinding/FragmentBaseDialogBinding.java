/*
 * Gives typed access to six views of a dialog layout. bind looks each one up by ID and returns a
 * binding only when all are found. Otherwise it throws a NullPointerException with the resource
 * name of the first missing ID. The constructor is private, so bind is the only way to build an
 * instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for the base dialog layout. The root is a LinearLayout, and contentLayout is a ConstraintLayout
 * inside it.
 */
public final class FragmentBaseDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast there and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView exitIv;

  @NonNull
  public final TextView okTv;

  /**
   * Looked up under the ID rootCL rather than an ID named contentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters are positional, and four of them are TextViews, so a swapped argument would still
   * compile.
   */
  private FragmentBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull ImageView exitIv, @NonNull TextView okTv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.exitIv = exitIv;
    this.okTv = okTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseDialogBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.exitIv;
      ImageView exitIv = (ImageView) rootView.findViewById(id);
      if (exitIv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = (TextView) rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      // A missing view here is reported under the resource name of rootCL.
      id = R.id.rootCL;
      // contentLayout is a child found by ID and must be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBaseDialogBinding((LinearLayout) rootView, cancelTv, descTv, exitIv, okTv,
          contentLayout, titleTv);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
