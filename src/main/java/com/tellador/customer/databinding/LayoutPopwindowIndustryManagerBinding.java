/*
 * Binds a layout with a LinearLayout root to its ImageView imgResView and TextView text1. bind
 * looks up imgResView before text1, and the first missing id is turned into its resource name and
 * thrown in a NullPointerException. When both are present, the private constructor stores them
 * with the root, which getRoot returns.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutPopwindowIndustryManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgResView;

  @NonNull
  public final TextView text1;

  private LayoutPopwindowIndustryManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgResView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.imgResView = imgResView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopwindowIndustryManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgResView;
      ImageView imgResView = rootView.findViewById(id);
      if (imgResView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutPopwindowIndustryManagerBinding((LinearLayout) rootView, imgResView, text1);
    }
    // Resolving the id to its resource name makes the error name the view in the layout instead of
    // a raw integer. id is the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
