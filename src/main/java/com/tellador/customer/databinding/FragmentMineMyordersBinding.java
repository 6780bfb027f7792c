/*
 * Gives typed access to three TextViews in an orders sub-layout. It is created only by bind, which
 * the outer mine-screen binding calls with the view found under R.id.orderInfoLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentMineMyordersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newSaveTv;

  @NonNull
  public final TextView orderCountTv;

  @NonNull
  public final TextView saveMoneyTv;

  private FragmentMineMyordersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newSaveTv, @NonNull TextView orderCountTv,
      @NonNull TextView saveMoneyTv) {
    this.rootView = rootView;
    this.newSaveTv = newSaveTv;
    this.orderCountTv = orderCountTv;
    this.saveMoneyTv = saveMoneyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMyordersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the id: orderCountTv is bound to R.id.mineOrderTv. It is looked up
      // first even though it is the second constructor argument.
      id = R.id.mineOrderTv;
      TextView orderCountTv = (TextView) rootView.findViewById(id);
      if (orderCountTv == null) {
        break missingId;
      }

      // newSaveTv is read from R.id.newestCouponMoneyTv, and the next lookup reads saveMoneyTv
      // from R.id.totalSaveMoneyTv.
      id = R.id.newestCouponMoneyTv;
      TextView newSaveTv = (TextView) rootView.findViewById(id);
      if (newSaveTv == null) {
        break missingId;
      }

      id = R.id.totalSaveMoneyTv;
      TextView saveMoneyTv = (TextView) rootView.findViewById(id);
      if (saveMoneyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three views have been found.
      return new FragmentMineMyordersBinding((LinearLayout) rootView, newSaveTv, orderCountTv,
          saveMoneyTv);
    }
    // The id left by the failed lookup names the missing view; if mineOrderTv is absent, the later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
