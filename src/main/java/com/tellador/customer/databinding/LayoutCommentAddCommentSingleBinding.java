/*
 * Binds a single-line comment input bar whose root LinearLayoutCompat is also exposed as
 * containerLayout. bind casts the root first, then looks up the submit image, the input container
 * and inputEt in that order. It returns the binding only when all three are found; the first
 * lookup to fail stops the rest, and its id is reported in a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class LayoutCommentAddCommentSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final ImageView clickSubmitBtn;

  @NonNull
  public final LinearLayoutCompat inputContainer;

  @NonNull
  public final RoundTextView inputEt;

  private LayoutCommentAddCommentSingleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerLayout, @NonNull ImageView clickSubmitBtn,
      @NonNull LinearLayoutCompat inputContainer, @NonNull RoundTextView inputEt) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.clickSubmitBtn = clickSubmitBtn;
    this.inputContainer = inputContainer;
    this.inputEt = inputEt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentAddCommentSingleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException even if
    // every child is present.
    LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

    int id;
    // id is updated before each lookup so that, on a break, it names the view that was missing.
    missingId: {
      id = R.id.clickSubmitBtn;
      ImageView clickSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickSubmitBtn == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayoutCompat inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputEt;
      RoundTextView inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as containerLayout.
      return new LayoutCommentAddCommentSingleBinding(containerLayout, containerLayout,
          clickSubmitBtn, inputContainer, inputEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
