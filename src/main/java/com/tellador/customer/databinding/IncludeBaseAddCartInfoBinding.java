/*
 * Binds a ConstraintLayout whose children are a plain View, an ImageView and two TextViews, and
 * also exposes the root as container. bind finds the four children by id, throwing with the name
 * of the first absent id, and passes them to the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeBaseAddCartInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a child. bind passes the cast root for this parameter.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View hasSelectProductsTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView selectedCountTv;

  /**
   * Filled from the view with id nextStepTv, so the field name and the layout id differ. The same
   * holds for selectedCountTv, which comes from itemCountsTv.
   */
  @NonNull
  public final TextView confirmBtn;

  private IncludeBaseAddCartInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View hasSelectProductsTv,
      @NonNull ImageView iconIv, @NonNull TextView itemCountsTv, @NonNull TextView nextStepTv) {
    this.rootView = rootView;
    this.container = container;
    this.hasSelectProductsTv = hasSelectProductsTv;
    this.iconIv = iconIv;
    this.selectedCountTv = itemCountsTv;
    this.confirmBtn = nextStepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBaseAddCartInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The container is the cast root, not a looked-up child. This cast runs before any lookup,
      // so a root of the wrong class fails before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hasSelectProductsTv;
      View hasSelectProductsTv = rootView.findViewById(id);
      if (hasSelectProductsTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // This and the next lookup both yield TextViews. Swapping their constructor arguments would
      // compile but would put each view in the other's field.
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

      return new IncludeBaseAddCartInfoBinding((ConstraintLayout) rootView, container,
          hasSelectProductsTv, iconIv, itemCountsTv, nextStepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
