package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Bindings for the orders section on the mine screen. The root must be a LinearLayout.
 */
public final class FragmentMineMyordersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newestCouponMoneyTv;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final TextView totalSaveMoneyTv;

  private FragmentMineMyordersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newestCouponMoneyTv, @NonNull TextView orderTv,
      @NonNull TextView totalSaveMoneyTv) {
    this.rootView = rootView;
    this.newestCouponMoneyTv = newestCouponMoneyTv;
    this.orderTv = orderTv;
    this.totalSaveMoneyTv = totalSaveMoneyTv;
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
      // The field name differs from the id: orderTv is bound to R.id.mineOrderTv. It is looked up
      // first even though it is the second constructor argument.
      id = R.id.mineOrderTv;
      TextView orderTv = (TextView) rootView.findViewById(id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.newestCouponMoneyTv;
      TextView newestCouponMoneyTv = (TextView) rootView.findViewById(id);
      if (newestCouponMoneyTv == null) {
        break missingId;
      }

      id = R.id.totalSaveMoneyTv;
      TextView totalSaveMoneyTv = (TextView) rootView.findViewById(id);
      if (totalSaveMoneyTv == null) {
        break missingId;
      }

      return new FragmentMineMyordersBinding((LinearLayout) rootView, newestCouponMoneyTv, orderTv,
          totalSaveMoneyTv);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
