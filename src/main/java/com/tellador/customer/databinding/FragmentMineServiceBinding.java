package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Bindings for the service section, with two required LinearLayout children.
 */
public final class FragmentMineServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addJoinShopLayout;

  @NonNull
  public final LinearLayout helpStaticLayout;

  private FragmentMineServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addJoinShopLayout, @NonNull LinearLayout helpStaticLayout) {
    this.rootView = rootView;
    this.addJoinShopLayout = addJoinShopLayout;
    this.helpStaticLayout = helpStaticLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids: addJoinShopLayout uses R.id.addJoinShopLL and
      // helpStaticLayout uses R.id.mineHelpStaticLL.
      id = R.id.addJoinShopLL;
      LinearLayout addJoinShopLayout = (LinearLayout) rootView.findViewById(id);
      if (addJoinShopLayout == null) {
        break missingId;
      }

      id = R.id.mineHelpStaticLL;
      LinearLayout helpStaticLayout = (LinearLayout) rootView.findViewById(id);
      if (helpStaticLayout == null) {
        break missingId;
      }

      return new FragmentMineServiceBinding((LinearLayout) rootView, addJoinShopLayout,
          helpStaticLayout);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
