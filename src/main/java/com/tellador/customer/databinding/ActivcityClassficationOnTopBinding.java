/*
 * Holds typed references to two RecyclerViews under a LinearLayout root. bind looks each one up by
 * id in a fixed order and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivcityClassficationOnTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hasOnTopRv;

  @NonNull
  public final RecyclerView notOnTopRv;

  private ActivcityClassficationOnTopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hasOnTopRv, @NonNull RecyclerView notOnTopRv) {
    this.rootView = rootView;
    this.hasOnTopRv = hasOnTopRv;
    this.notOnTopRv = notOnTopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivcityClassficationOnTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that returned null; a
    // successful run returns from inside the block.
    missingId: {
      id = R.id.hasOnTopRv;
      RecyclerView hasOnTopRv = rootView.findViewById(id);
      if (hasOnTopRv == null) {
        break missingId;
      }

      id = R.id.notOnTopRv;
      RecyclerView notOnTopRv = rootView.findViewById(id);
      if (notOnTopRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing any other view type throws
      // ClassCastException.
      return new ActivcityClassficationOnTopBinding((LinearLayout) rootView, hasOnTopRv, notOnTopRv);
    }
    // getResourceName turns the int id into a full name for the message; a missing notOnTopRv
    // gives a name ending in "id/notOnTopRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
