/*
 * Binds a FrameLayout list row made of a check image and a text label. bind looks up the image and
 * then the text, and throws a NullPointerException naming the first id that is not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class SimpleListItemSelectdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView checkImgV;

  @NonNull
  public final AppCompatTextView text1;

  private SimpleListItemSelectdBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView checkImgV, @NonNull AppCompatTextView text1) {
    this.rootLayout = rootLayout;
    this.checkImgV = checkImgV;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleListItemSelectdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkImgV;
      ImageView checkImgV = rootView.findViewById(id);
      if (checkImgV == null) {
        break missingId;
      }

      // This lookup uses the platform id android.R.id.text1 rather than an app id. The layout must
      // declare it as @android:id/text1, and getResourceName below would then report it under the
      // android package.
      id = android.R.id.text1;
      AppCompatTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new SimpleListItemSelectdBinding((FrameLayout) rootView, checkImgV, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
