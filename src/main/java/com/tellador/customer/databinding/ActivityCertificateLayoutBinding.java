/*
 * Binds a LinearLayoutCompat root holding a FrameLayout container, a SwipeRecyclerView list and an
 * included toolbar exposed through its own binding. bind checks the three ids in order, and only
 * when all of them resolve does it build the nested toolbar binding and then the instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * This field is typed as the third-party SwipeRecyclerView, not the androidx RecyclerView, so
   * the layout must declare that class under recyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CommonBackToolbarBinding toolbar;

  private ActivityCertificateLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SwipeRecyclerView recyclerView,
      @NonNull CommonBackToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include is checked as a plain View under toolbarIn first, so a missing include names
      // toolbarIn. The nested bind then runs outside any handler, and its exceptions pass straight
      // through.
      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      CommonBackToolbarBinding toolbar = CommonBackToolbarBinding.bind(toolbarIn);

      return new ActivityCertificateLayoutBinding((LinearLayoutCompat) rootView, emptyContainer,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
