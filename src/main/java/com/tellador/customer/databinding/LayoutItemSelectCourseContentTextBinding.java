/*
 * Gives typed access to a FrameLayout root holding a required ImageView and a required TextView.
 * bind looks them up by id in that order and builds the binding if both are present. Otherwise it
 * throws a NullPointerException naming whichever id was not found first.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemSelectCourseContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkImgV;

  @NonNull
  public final TextView subTitleTv;

  private LayoutItemSelectCourseContentTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView checkImgV, @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.checkImgV = checkImgV;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * If both checkImgV and subTitleTv are absent, the message names checkImgV, since it is checked
   * first and the break skips the rest.
   */
  @NonNull
  public static LayoutItemSelectCourseContentTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.checkImgV;
      ImageView checkImgV = (ImageView) rootView.findViewById(id);
      if (checkImgV == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = (TextView) rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      return new LayoutItemSelectCourseContentTextBinding((FrameLayout) rootView, checkImgV,
          subTitleTv);
    }
    // getResourceName turns the integer id left over from the failed lookup into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
