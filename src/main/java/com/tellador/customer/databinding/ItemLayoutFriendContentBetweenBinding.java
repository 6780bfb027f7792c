/*
 * Gives typed access to an image view and a name text view inside a ConstraintLayout root. bind
 * finds both by id, throws with the resource name of the first one missing, and otherwise builds a
 * holder whose fields never change.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLayoutFriendContentBetweenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  private ItemLayoutFriendContentBetweenBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgIv, @NonNull TextView nameTv) {
    this.root = root;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLayoutFriendContentBetweenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the labeled block names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.imgIv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      return new ItemLayoutFriendContentBetweenBinding((ConstraintLayout) rootView, imgIv, nameTv);
    }
    // If imgIv is absent, nameTv is never looked up and the message names imgIv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
