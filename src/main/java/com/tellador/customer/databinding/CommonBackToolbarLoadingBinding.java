/*
 * Binds a layout whose RelativeLayout root holds a back ImageView and a title TextView. bind looks
 * them up by id in that order and builds the binding only when both exist. The root fills both the
 * private field that getRoot returns and the public toolbarLayout, so the two always refer to one
 * object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class CommonBackToolbarLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView loadingBackIv;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private CommonBackToolbarLoadingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView loadingBackIv, @NonNull TextView loadingTitle,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.loadingBackIv = loadingBackIv;
    this.loadingTitle = loadingTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonBackToolbarLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loadingBackIv;
      ImageView loadingBackIv = rootView.findViewById(id);
      if (loadingBackIv == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = rootView.findViewById(id);
      if (loadingTitle == null) {
        break missingId;
      }

      // toolbarLayout is taken from the root rather than looked up, so this RelativeLayout cast is
      // where a root of another type fails.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new CommonBackToolbarLoadingBinding((RelativeLayout) rootView, loadingBackIv,
          loadingTitle, toolbarLayout);
    }
    // id holds whichever lookup failed first. If loadingBackIv is missing, loadingTitle is never
    // searched and the message names loadingBackIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
