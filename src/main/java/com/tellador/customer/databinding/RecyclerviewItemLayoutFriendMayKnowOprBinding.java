/*
 * Holds typed references to five required views of a list item layout whose root is a
 * ConstraintLayout. The static bind method is the only way to build one. It searches each id in
 * turn and constructs the holder when all five exist. If one is missing, it throws a
 * NullPointerException whose message carries the first missing id's resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;

public final class RecyclerviewItemLayoutFriendMayKnowOprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id knAgreeBtn. knDeleteRequestButton, knRequestNameText and knRequestUserImage
   * likewise come from the shorter ids knDeleteReqBtn, knReqNameText and knReqUserImg used in
   * bind.
   */
  @NonNull
  public final TextView knAgreeButton;

  @NonNull
  public final TextView knDeleteRequestButton;

  @NonNull
  public final TextView knInfoText;

  @NonNull
  public final TextView knRequestNameText;

  @NonNull
  public final ImageView knRequestUserImage;

  private RecyclerviewItemLayoutFriendMayKnowOprBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView knAgreeButton, @NonNull TextView knDeleteRequestButton,
      @NonNull TextView knInfoText, @NonNull TextView knRequestNameText,
      @NonNull ImageView knRequestUserImage) {
    this.rootView = rootView;
    this.knAgreeButton = knAgreeButton;
    this.knDeleteRequestButton = knDeleteRequestButton;
    this.knInfoText = knInfoText;
    this.knRequestNameText = knRequestNameText;
    this.knRequestUserImage = knRequestUserImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemLayoutFriendMayKnowOprBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the code after the labelled block can name
    // whichever lookup failed first.
    int id;
    missingId: {
      id = R.id.knAgreeBtn;
      TextView knAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (knAgreeButton == null) {
        break missingId;
      }

      id = R.id.knDeleteReqBtn;
      TextView knDeleteRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (knDeleteRequestButton == null) {
        break missingId;
      }

      id = R.id.knInfoText;
      TextView knInfoText = ViewBindings.findChildViewById(rootView, id);
      if (knInfoText == null) {
        break missingId;
      }

      id = R.id.knReqNameText;
      TextView knRequestNameText = ViewBindings.findChildViewById(rootView, id);
      if (knRequestNameText == null) {
        break missingId;
      }

      id = R.id.knReqUserImg;
      ImageView knRequestUserImage = ViewBindings.findChildViewById(rootView, id);
      if (knRequestUserImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView must be the layout's ConstraintLayout
      // root or the cast throws.
      return new RecyclerviewItemLayoutFriendMayKnowOprBinding((ConstraintLayout) rootView,
          knAgreeButton, knDeleteRequestButton, knInfoText, knRequestNameText, knRequestUserImage);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
