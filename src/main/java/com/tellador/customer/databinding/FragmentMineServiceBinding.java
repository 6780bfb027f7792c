/*
 * Exposes two LinearLayout entries of a service sub-layout. bind finds both by id in the given
 * root and throws naming the first one missing; otherwise it wraps them, with the root cast to
 * LinearLayout. The outer mine-screen binding creates it from the view under R.id.includeService.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentMineServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addJoinShopLL;

  @NonNull
  public final LinearLayout mineHelpStaticLL;

  private FragmentMineServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addJoinShopLL, @NonNull LinearLayout mineHelpStaticLL) {
    this.rootView = rootView;
    this.addJoinShopLL = addJoinShopLL;
    this.mineHelpStaticLL = mineHelpStaticLL;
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
      // Field names differ from ids: addJoinShopLL uses R.id.addJoinShopLL and
      // mineHelpStaticLL uses R.id.mineHelpStaticLL.
      id = R.id.addJoinShopLL;
      LinearLayout addJoinShopLL = (LinearLayout) rootView.findViewById(id);
      if (addJoinShopLL == null) {
        break missingId;
      }

      id = R.id.mineHelpStaticLL;
      LinearLayout mineHelpStaticLL = (LinearLayout) rootView.findViewById(id);
      if (mineHelpStaticLL == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. If addJoinShopLL is missing, mineHelpStaticLL is
      // never looked up and the message below names addJoinShopLL's id.
      return new FragmentMineServiceBinding((LinearLayout) rootView, addJoinShopLL,
          mineHelpStaticLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
