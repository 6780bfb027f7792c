/*
 * Binds a ConstraintLayout root to two ImageViews, a plain View and a TextView, all found by id.
 * bind checks addTopIv, clickTopRegion, imgIv and titleIv in that order and builds the binding
 * when all exist. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemSetOntopClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addTopIv;

  /**
   * Typed as View, so bind stores it without a cast and accepts any widget type placed under this
   * id.
   */
  @NonNull
  public final View clickTopRegion;

  @NonNull
  public final ImageView imgIv;

  /**
   * A TextView: bind casts the view with id titleIv to TextView, so an ImageView under that id
   * would fail with ClassCastException.
   */
  @NonNull
  public final TextView titleIv;

  private LayoutItemSetOntopClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addTopIv, @NonNull View clickTopRegion, @NonNull ImageView imgIv,
      @NonNull TextView titleIv) {
    this.rootView = rootView;
    this.addTopIv = addTopIv;
    this.clickTopRegion = clickTopRegion;
    this.imgIv = imgIv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout for the closing cast; each lookup searches the root and
   * all its descendants.
   */
  @NonNull
  public static LayoutItemSetOntopClassificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.addTopIv;
      ImageView addTopIv = (ImageView) rootView.findViewById(id);
      if (addTopIv == null) {
        break missingId;
      }

      id = R.id.clickTopRegion;
      View clickTopRegion = rootView.findViewById(id);
      if (clickTopRegion == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      TextView titleIv = (TextView) rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      return new LayoutItemSetOntopClassificationBinding((ConstraintLayout) rootView, addTopIv,
          clickTopRegion, imgIv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
