/*
 * Binds a four-view comment row with a ConstraintLayout root. bind looks up one image view and
 * three text views by id and aborts with a NullPointerException naming the first missing resource.
 * When all four are found, it passes them to the private constructor, so the public fields are set
 * once and are never null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RecyclerItemSameIndustryCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView inputContentTv;

  @NonNull
  public final TextView inputTimeTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The argument order headImg, inputContentTv, inputTimeTv, userNameTv must match the new call in
   * bind. The three TextView parameters can be swapped without a compile error, which would
   * silently show text in the wrong views.
   */
  private RecyclerItemSameIndustryCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImg, @NonNull TextView inputContentTv, @NonNull TextView inputTimeTv,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.inputContentTv = inputContentTv;
    this.inputTimeTv = inputTimeTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSameIndustryCommentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id first, so leaving the block early keeps the id of the view just
    // searched. getResourceName then turns that id into the message text, for example
    // "com.tellador.customer:id/inputTimeTv".
    missingId: {
      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.inputContentTv;
      TextView inputContentTv = rootView.findViewById(id);
      if (inputContentTv == null) {
        break missingId;
      }

      id = R.id.inputTimeTv;
      TextView inputTimeTv = rootView.findViewById(id);
      if (inputTimeTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new RecyclerItemSameIndustryCommentBinding((ConstraintLayout) rootView, headImg,
          inputContentTv, inputTimeTv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
