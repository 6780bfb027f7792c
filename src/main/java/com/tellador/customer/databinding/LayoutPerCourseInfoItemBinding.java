/*
 * Binds a layout whose LinearLayout root contains an ImageView and a TextView, exposing them as
 * imgView and titleTv. bind searches for imgView first and titleTv second. The first missing one
 * stops the search, and its resource name goes into a NullPointerException. So the error reports
 * only one missing view, even if both are absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutPerCourseInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView titleTv;

  private LayoutPerCourseInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerCourseInfoItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to LinearLayout, so any other
      // root type throws ClassCastException.
      return new LayoutPerCourseInfoItemBinding((LinearLayout) rootView, imgView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
