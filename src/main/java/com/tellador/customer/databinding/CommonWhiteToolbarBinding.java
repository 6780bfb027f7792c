/*
 * Binds a layout whose RelativeLayout root holds a back ImageView and a title TextView. bind
 * resolves both by id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it returns a binding in which getRoot and toolbarLayout give the same root object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class CommonWhiteToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private CommonWhiteToolbarBinding(@NonNull RelativeLayout rootLayout,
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
  public static CommonWhiteToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed. The return inside the
    // block is the only way to skip the throw below.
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

      // toolbarLayout is taken from the root with a cast, so a root that is not a RelativeLayout
      // throws ClassCastException even after both children were found.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new CommonWhiteToolbarBinding((RelativeLayout) rootView, commonBackIv, commonTitle,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
