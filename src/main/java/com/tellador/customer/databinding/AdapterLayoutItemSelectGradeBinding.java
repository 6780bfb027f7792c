/*
 * Binds a LinearLayout root to three child views: two ImageViews and a TextView. The static bind
 * method looks each one up by ID in a fixed order. It then passes them to the private constructor,
 * or throws naming the first ID not found, and getRoot returns the root that bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class AdapterLayoutItemSelectGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView hasOnTopImgIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor, after checking that all three views exist.
   */
  private AdapterLayoutItemSelectGradeBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView hasOnTopImgIv, @NonNull ImageView imgIv, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.hasOnTopImgIv = hasOnTopImgIv;
    this.imgIv = imgIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AdapterLayoutItemSelectGradeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // A null lookup breaks out of this block, so the return is skipped and id holds the failing
    // ID; for example, if imgIv is missing, hasOnTopImgIv was already found, the message names
    // imgIv, and titleTv is never searched.
    missingId: {
      id = R.id.hasOnTopImgIv;
      ImageView hasOnTopImgIv = rootView.findViewById(id);
      if (hasOnTopImgIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last and throws ClassCastException if the root has
      // another type.
      return new AdapterLayoutItemSelectGradeBinding((LinearLayout) rootView, hasOnTopImgIv, imgIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
