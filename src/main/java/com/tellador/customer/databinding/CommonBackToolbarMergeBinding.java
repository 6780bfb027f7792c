/*
 * Binds a layout with a back ImageView and a title TextView under a RelativeLayout root, using the
 * same two ids as the other back-toolbar bindings in this package. bind searches for both and
 * throws, naming the first absent id, if either is missing. Otherwise it builds the binding with
 * the root serving as both getRoot's value and toolbarLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class CommonBackToolbarMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private CommonBackToolbarMergeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView commonBackIv, @NonNull TextView commonTitle,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.commonBackIv = commonBackIv;
    this.commonTitle = commonTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonBackToolbarMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commonBackIv;
      ImageView commonBackIv = rootView.findViewById(id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // The root doubles as toolbarLayout, so it must be a RelativeLayout. The cast throws
      // ClassCastException if it is not.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new CommonBackToolbarMergeBinding((RelativeLayout) rootView, commonBackIv, commonTitle,
          toolbarLayout);
    }
    // Only a break reaches here, so id is always a child id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
