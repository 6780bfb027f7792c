/*
 * Binds a ConstraintLayout-rooted layout holding a TextView and a RecyclerView. They are looked up
 * under the IDs tipEmptyLabel and tipRecyclerView but exposed as emptyView and recyclerView, and
 * bind throws a NullPointerException naming the first ID not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FloatingAmapTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID tipEmptyLabel; the field name does not match the ID.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Filled from the view with ID tipRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FloatingAmapTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tipEmptyLabel, @NonNull RecyclerView tipRecyclerView) {
    this.rootView = rootView;
    this.emptyView = tipEmptyLabel;
    this.recyclerView = tipRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAmapTipsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names tipEmptyLabel.
      id = R.id.tipEmptyLabel;
      TextView tipEmptyLabel = (TextView) rootView.findViewById(id);
      if (tipEmptyLabel == null) {
        break missingId;
      }

      id = R.id.tipRecyclerView;
      RecyclerView tipRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (tipRecyclerView == null) {
        break missingId;
      }

      return new FloatingAmapTipsLayoutBinding((ConstraintLayout) rootView, tipEmptyLabel,
          tipRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
