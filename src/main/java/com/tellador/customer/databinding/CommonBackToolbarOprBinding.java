/*
 * Binds a layout with a back ImageView, a title TextView and an extra TextView named editTv, all
 * beneath a RelativeLayout root. bind looks them up in that order, stops at the first missing one
 * and reports its resource name. On success it passes the root in twice, as getRoot's value and as
 * toolbarLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class CommonBackToolbarOprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private CommonBackToolbarOprBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView commonBackIv, @NonNull TextView commonTitle, @NonNull TextView editTv,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.commonBackIv = commonBackIv;
    this.commonTitle = commonTitle;
    this.editTv = editTv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonBackToolbarOprBinding bind(@NonNull View rootView) {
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

      // This is the third and last lookup. Because the checks run in order, a layout missing both
      // the title and editTv reports only commonTitle.
      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      // The root is reused rather than searched for, and it must be a RelativeLayout or this cast
      // throws.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new CommonBackToolbarOprBinding((RelativeLayout) rootView, commonBackIv,
          commonTitle, editTv, toolbarLayout);
    }
    // getResourceName converts the numeric id into a readable package:type/entry string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
