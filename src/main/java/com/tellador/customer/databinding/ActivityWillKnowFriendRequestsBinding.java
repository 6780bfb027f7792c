/*
 * Binds a LinearLayout-rooted layout with a label, a RecyclerView and an androidx
 * SwipeRefreshLayout. bind looks each one up by id in that order and throws a NullPointerException
 * carrying the resource name of the first absent one. Otherwise it casts the root to LinearLayout
 * and passes everything to the private constructor, which only stores them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityWillKnowFriendRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recommendLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityWillKnowFriendRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendLabel, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recommendLabel = recommendLabel;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWillKnowFriendRequestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommendLabel;
      TextView recommendLabel = (TextView) rootView.findViewById(id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The cast targets the androidx SwipeRefreshLayout imported here, unlike the
      // SmartRefreshLayout that ActivityVideoAllManagerFixBinding binds under the same id name.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast runs only after all three ids are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new ActivityWillKnowFriendRequestsBinding((LinearLayout) rootView, recommendLabel,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
