/*
 * Binds a layout whose FrameLayout root holds a LinearLayout and a ScrollListView. bind looks up
 * both children by their ids, reuses the root itself as the container field and builds the
 * binding. If a child is missing, it throws with the first missing id's name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.ScrollListView;

public final class LayoutIncludeShoppingCartPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clearCartButton;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ScrollListView cartRecycler;

  private LayoutIncludeShoppingCartPopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clearLayout, @NonNull FrameLayout rootContainer,
      @NonNull ScrollListView shoppingCartList) {
    this.rootView = rootView;
    // The constructor parameters carry different names from the fields they fill: clearLayout goes
    // into clearCartButton, and shoppingCartList goes into cartRecycler.
    this.clearCartButton = clearLayout;
    this.rootContainer = rootContainer;
    this.cartRecycler = shoppingCartList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludeShoppingCartPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_product_all_shopping_cart_clear_layout;
      LinearLayout clearLayout = rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root itself cast to FrameLayout, so
      // rootContainer and getRoot return the same view.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.activity_product_all_shopping_cart_list;
      ScrollListView shoppingCartList = rootView.findViewById(id);
      if (shoppingCartList == null) {
        break missingId;
      }

      return new LayoutIncludeShoppingCartPopBinding((FrameLayout) rootView, clearLayout,
          rootContainer, shoppingCartList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
