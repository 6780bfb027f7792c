/*
 * Locates the four views of the common-friend list item under a given root and returns them as one
 * object, failing at once if any is absent. bind searches for each id in turn inside a labeled
 * block and constructs the binding only after all four are found.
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

public final class RecyclerviewItemLayoutCommonFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space centerLine;

  @NonNull
  public final TextView knInfoText;

  @NonNull
  public final TextView knReqNameText;

  @NonNull
  public final ImageView knReqUserImg;

  private RecyclerviewItemLayoutCommonFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerLine, @NonNull TextView knInfoText, @NonNull TextView knReqNameText,
      @NonNull ImageView knReqUserImg) {
    this.rootView = rootView;
    this.centerLine = centerLine;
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
  public static RecyclerviewItemLayoutCommonFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first one not
    // found. For example, if knInfoText is absent, centerLine is found, the break happens at
    // knInfoText, and the two later views are never searched.
    missingId: {
      id = R.id.centerLine;
      Space centerLine = rootView.findViewById(id);
      if (centerLine == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerviewItemLayoutCommonFriendListBinding((ConstraintLayout) rootView,
          centerLine, knInfoText, knReqNameText, knReqUserImg);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
