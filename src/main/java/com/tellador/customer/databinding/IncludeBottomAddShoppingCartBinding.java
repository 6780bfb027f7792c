/*
 * Binds a ConstraintLayout whose children are an ImageView, two TextViews and a plain View, and
 * also exposes the root as container. bind finds the four children by id in a fixed order,
 * throwing with the first absent id's name, and stores them under field names that differ from the
 * layout ids.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeBottomAddShoppingCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind passes the cast root rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final TextView checkoutButton;

  @NonNull
  public final View countLayout;

  /**
   * Parameters carry the layout id names but are stored under other field names. iconIv becomes
   * cartIcon, itemCountsTv becomes selectedCountText, nextStepTv becomes checkoutButton and
   * productSelectNumberView becomes countLayout. The two TextView parameters are adjacent, so
   * swapping them in bind would compile and silently exchange the fields.
   */
  private IncludeBottomAddShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconIv,
      @NonNull TextView itemCountsTv, @NonNull TextView nextStepTv,
      @NonNull View productSelectNumberView) {
    this.rootView = rootView;
    this.container = container;
    this.cartIcon = iconIv;
    this.selectedCountText = itemCountsTv;
    this.checkoutButton = nextStepTv;
    this.countLayout = productSelectNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomAddShoppingCartBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // Taken from the root by cast, before any lookup. A root of another class throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemCountsTv;
      TextView itemCountsTv = rootView.findViewById(id);
      if (itemCountsTv == null) {
        break missingId;
      }

      id = R.id.nextStepTv;
      TextView nextStepTv = rootView.findViewById(id);
      if (nextStepTv == null) {
        break missingId;
      }

      // Typed as a plain View, so this lookup can only fail when the id is absent, never because
      // of the view's class.
      id = R.id.productSelectNumberView;
      View productSelectNumberView = rootView.findViewById(id);
      if (productSelectNumberView == null) {
        break missingId;
      }

      return new IncludeBottomAddShoppingCartBinding((ConstraintLayout) rootView, container, iconIv,
          itemCountsTv, nextStepTv, productSelectNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
