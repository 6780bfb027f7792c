/*
 * Holds typed references to five child views of a ConstraintLayout-rooted row. bind looks each one
 * up by id under the given root in a fixed order, throws on the first that is absent, and
 * otherwise casts the root and builds the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeUserSelectWithdrawItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View firstPanelV;

  @NonNull
  public final TextView wNameTv;

  @NonNull
  public final TextView wechatAccountTv;

  @NonNull
  public final ImageView wechatIcon;

  private IncludeUserSelectWithdrawItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View firstPanelV, @NonNull TextView wNameTv,
      @NonNull TextView wechatAccountTv, @NonNull ImageView wechatIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstPanelV = firstPanelV;
    this.wNameTv = wNameTv;
    this.wechatAccountTv = wechatAccountTv;
    this.wechatIcon = wechatIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserSelectWithdrawItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label leaves id set to the lookup that returned null, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.firstPanelV;
      View firstPanelV = rootView.findViewById(id);
      if (firstPanelV == null) {
        break missingId;
      }

      id = R.id.wNameTv;
      TextView wNameTv = rootView.findViewById(id);
      if (wNameTv == null) {
        break missingId;
      }

      id = R.id.wechatAccountTv;
      TextView wechatAccountTv = rootView.findViewById(id);
      if (wechatAccountTv == null) {
        break missingId;
      }

      // The field named wechatIcon is filled from the id wechatIv, so search for that id when
      // changing the layout.
      id = R.id.wechatIv;
      ImageView wechatIcon = rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-ConstraintLayout root fails
      // here with ClassCastException rather than with the missing-view message.
      return new IncludeUserSelectWithdrawItemLayoutBinding((ConstraintLayout) rootView, checkBox,
          firstPanelV, wNameTv, wechatAccountTv, wechatIcon);
    }
    // Reached only when some lookup returned null; the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
