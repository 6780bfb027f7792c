/*
 * Gives typed access to the seven child views under a ConstraintLayout root. bind looks each child
 * up by id in field order and stops at the first one that is absent, throwing an exception that
 * names it. Otherwise it passes all of them to the private constructor. Callers then read the
 * public final fields and getRoot, and nothing changes after construction.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ItemLayoutFocusVideoVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundTextView cityTextTv;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundTextView educationTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView peerTrade;

  @NonNull
  public final RoundTextView schoolTv;

  @NonNull
  public final TextView techNameTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLayoutFocusVideoVerticalBinding(@NonNull ConstraintLayout root,
      @NonNull RoundTextView cityTextTv, @NonNull TextView descText,
      @NonNull RoundTextView educationTv, @NonNull ImageView imgIv, @NonNull TextView peerTrade,
      @NonNull RoundTextView schoolTv, @NonNull TextView techNameTv) {
    this.root = root;
    this.cityTextTv = cityTextTv;
    this.descText = descText;
    this.educationTv = educationTv;
    this.imgIv = imgIv;
    this.peerTrade = peerTrade;
    this.schoolTv = schoolTv;
    this.techNameTv = techNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the ConstraintLayout the layout inflates to, or the final cast throws
   * ClassCastException. Each child cast throws the same if a view with that id has a different
   * class.
   */
  @NonNull
  public static ItemLayoutFocusVideoVerticalBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a lookup fails it still holds the id that was
    // missing.
    int id;
    // A break from this labeled block skips the return and falls through to the error path below;
    // completing every lookup returns from inside the block.
    missingId: {
      id = R.id.cityTextTv;
      RoundTextView cityTextTv = (RoundTextView) rootView.findViewById(id);
      if (cityTextTv == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.educationTv;
      RoundTextView educationTv = (RoundTextView) rootView.findViewById(id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.peerTrade;
      TextView peerTrade = (TextView) rootView.findViewById(id);
      if (peerTrade == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      RoundTextView schoolTv = (RoundTextView) rootView.findViewById(id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.techNameTv;
      TextView techNameTv = (TextView) rootView.findViewById(id);
      if (techNameTv == null) {
        break missingId;
      }

      return new ItemLayoutFocusVideoVerticalBinding((ConstraintLayout) rootView, cityTextTv,
          descText, educationTv, imgIv, peerTrade, schoolTv, techNameTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // educationTv gives a message ending in id/educationTv. Because checks run in field order,
    // only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
