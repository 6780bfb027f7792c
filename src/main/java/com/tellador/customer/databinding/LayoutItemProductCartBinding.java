/*
 * Binds a LinearLayout root to four children found by id: a CheckBox, a nested LinearLayout, a
 * TextView and a RecyclerView. It fails fast with a NullPointerException that names the first
 * absent id. Instances come only from bind, because the constructor is private.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemProductCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox categoryAllChecked;

  /**
   * The field is labelItemContainer, but the layout id and the constructor parameter are
   * labelItemContainerLL, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final LinearLayout labelItemContainer;

  @NonNull
  public final TextView labelTv;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView productListRv;

  private LayoutItemProductCartBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox categoryAllChecked, @NonNull LinearLayout labelItemContainerLL,
      @NonNull TextView labelTv, @NonNull RecyclerView productListRv) {
    this.rootView = rootView;
    this.categoryAllChecked = categoryAllChecked;
    this.labelItemContainer = labelItemContainerLL;
    this.labelTv = labelTv;
    this.productListRv = productListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The passed root must be a LinearLayout for the final cast, and each child cast likewise throws
   * ClassCastException if its id sits on a view of another type.
   */
  @NonNull
  public static LayoutItemProductCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.categoryAllChecked;
      CheckBox categoryAllChecked = (CheckBox) rootView.findViewById(id);
      if (categoryAllChecked == null) {
        break missingId;
      }

      id = R.id.labelItemContainerLL;
      LinearLayout labelItemContainerLL = (LinearLayout) rootView.findViewById(id);
      if (labelItemContainerLL == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = (TextView) rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.productListRv;
      RecyclerView productListRv = (RecyclerView) rootView.findViewById(id);
      if (productListRv == null) {
        break missingId;
      }

      return new LayoutItemProductCartBinding((LinearLayout) rootView, categoryAllChecked,
          labelItemContainerLL, labelTv, productListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
