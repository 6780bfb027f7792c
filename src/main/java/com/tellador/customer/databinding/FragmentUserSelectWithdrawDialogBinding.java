/*
 * Binds a ConstraintLayout-rooted dialog layout: a title, a close icon, a divider and two included
 * item layouts, each wrapped in its own IncludeUserSelectWithdrawItemLayoutBinding. bind walks the
 * IDs in a fixed order and binds each include as soon as its container is found. It then either
 * returns the full binding or throws naming the first missing ID.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentUserSelectWithdrawDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Nested binding over the view with ID aliPayLL, giving typed access to that included layout's
   * own children.
   */
  @NonNull
  public final IncludeUserSelectWithdrawItemLayoutBinding aliPayLL;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View firstVerticalDivider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final IncludeUserSelectWithdrawItemLayoutBinding weChatLL;

  private FragmentUserSelectWithdrawDialogBinding(@NonNull ConstraintLayout root,
      @NonNull IncludeUserSelectWithdrawItemLayoutBinding aliPayLL, @NonNull ImageView closeIv,
      @NonNull View firstVerticalDivider, @NonNull TextView titleTv,
      @NonNull IncludeUserSelectWithdrawItemLayoutBinding weChatLL) {
    this.root = root;
    this.aliPayLL = aliPayLL;
    this.closeIv = closeIv;
    this.firstVerticalDivider = firstVerticalDivider;
    this.titleTv = titleTv;
    this.weChatLL = weChatLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserSelectWithdrawDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aliPayLL;
      View aliPayView = rootView.findViewById(id);
      if (aliPayView == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before closeIv is looked up.
      // Any exception thrown inside it therefore propagates unchanged and ends this method before
      // the later IDs are checked.
      IncludeUserSelectWithdrawItemLayoutBinding aliPayLL = IncludeUserSelectWithdrawItemLayoutBinding.bind(aliPayView);

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.firstVerticalDivider;
      View firstVerticalDivider = rootView.findViewById(id);
      if (firstVerticalDivider == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weChatLL;
      View weChatView = rootView.findViewById(id);
      if (weChatView == null) {
        break missingId;
      }
      // Same nested binding type as aliPayLL, built from the weChatLL container instead.
      IncludeUserSelectWithdrawItemLayoutBinding weChatLL = IncludeUserSelectWithdrawItemLayoutBinding.bind(weChatView);

      return new FragmentUserSelectWithdrawDialogBinding((ConstraintLayout) rootView, aliPayLL,
          closeIv, firstVerticalDivider, titleTv, weChatLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
