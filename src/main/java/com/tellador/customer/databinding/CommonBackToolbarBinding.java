/*
 * Binds a layout whose RelativeLayout root holds a back ImageView and a title TextView, both found
 * by id in the static bind method. The binding is built only after both lookups succeed. The root
 * is stored twice, as the private field getRoot returns and as the public toolbarLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class CommonBackToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private CommonBackToolbarBinding(@NonNull RelativeLayout rootLayout,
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
  public static CommonBackToolbarBinding bind(@NonNull View rootView) {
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

      // No lookup here: toolbarLayout is the root itself, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new CommonBackToolbarBinding((RelativeLayout) rootView, commonBackIv, commonTitle,
          toolbarLayout);
    }
    // Reached only by a break. For example, id equals R.id.commonTitle when the back icon is found
    // but the title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
