/*
 * Wraps a ConstraintLayout root with its headImgIv image view and nameTv text view. bind looks up
 * headImgIv first, then nameTv, and throws with the resource name of the first one not found.
 * Otherwise it returns a holder with fixed references.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLayoutFriendSearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final TextView nameTv;

  private ItemLayoutFriendSearchContentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView headImgIv, @NonNull TextView nameTv) {
    this.root = root;
    this.headImgIv = headImgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLayoutFriendSearchContentBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that the error path reports exactly the lookup that
    // returned null.
    int id;
    missingId: {
      id = R.id.headImgIv;
      ImageView headImgIv = (ImageView) rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before a wrong root type.
      return new ItemLayoutFriendSearchContentBinding((ConstraintLayout) rootView, headImgIv,
          nameTv);
    }
    // For example, a missing nameTv leaves id at R.id.nameTv, and the message ends with that id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
