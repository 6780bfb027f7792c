/*
 * Binds a layout with a FrameLayout root containing a plain View, bgView, and a RecyclerView. bind
 * finds bgView and then recyclerView, throwing a NullPointerException with the resource name of
 * the first missing id. It then reuses the root itself as containerLayout, so getRoot and
 * containerLayout return one object.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutPopwindoContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout containerLayout;

  private LayoutPopwindoContentBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopwindoContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is reused rather than looked up. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout containerLayout = (FrameLayout) rootView;

      return new LayoutPopwindoContentBinding((FrameLayout) rootView, bgView, recyclerView,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
