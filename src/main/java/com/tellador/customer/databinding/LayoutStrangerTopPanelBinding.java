/*
 * Binds a stranger top panel with a ConstraintLayout root to two IconTextLinearlayout buttons.
 * bind looks up addFriendBtn and then shieldBtn, and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.IconTextLinearlayout;

public final class LayoutStrangerTopPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextLinearlayout addFriendBtn;

  @NonNull
  public final IconTextLinearlayout shieldBtn;

  private LayoutStrangerTopPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextLinearlayout addFriendBtn, @NonNull IconTextLinearlayout shieldBtn) {
    this.rootView = rootView;
    this.addFriendBtn = addFriendBtn;
    this.shieldBtn = shieldBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrangerTopPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the missing view's id.
      id = R.id.addFriendBtn;
      IconTextLinearlayout addFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendBtn == null) {
        break missingId;
      }

      id = R.id.shieldBtn;
      IconTextLinearlayout shieldBtn = ViewBindings.findChildViewById(rootView, id);
      if (shieldBtn == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a ConstraintLayout.
      return new LayoutStrangerTopPanelBinding((ConstraintLayout) rootView, addFriendBtn,
          shieldBtn);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
