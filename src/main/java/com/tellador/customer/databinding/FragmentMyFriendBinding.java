/*
 * Collects the views of one screen under a LinearLayout root: three RecyclerViews, four
 * AppCompatTextView labels, three FrameLayouts, three plain views, a RelativeLayout, a
 * SwipeRefreshLayout and an included toolbar. The static bind method finds each view by id under
 * the given root, hands the toolbar include to CommonBackToolbarBinding.bind and passes the
 * results to the private constructor. The first id found missing ends binding with a
 * NullPointerException that names it, so an instance never has a null field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentMyFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView allFriendTitle;

  /**
   * Kept as a plain View with no cast, so the layout may use any view class for it; the same holds
   * for centerSpace1 and friendReqDots.
   */
  @NonNull
  public final View centerSpace;

  @NonNull
  public final View centerSpace1;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final View friendReqDots;

  @NonNull
  public final AppCompatTextView friendReqLabel;

  @NonNull
  public final RecyclerView friendRequestsRv;

  @NonNull
  public final FrameLayout mayBeKnowTitle;

  @NonNull
  public final RecyclerView myFriendListRv;

  @NonNull
  public final FrameLayout noFriendLayout;

  @NonNull
  public final RelativeLayout requestFriendsLayout;

  @NonNull
  public final AppCompatTextView seeAllFiendReqsTv;

  @NonNull
  public final AppCompatTextView seeAllMayKnowTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it, and it is built
   * from the view found under R.id.toolbarIn.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  @NonNull
  public final RecyclerView willKnowFriendRv;

  private FragmentMyFriendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView allFriendTitle, @NonNull View centerSpace,
      @NonNull View centerSpace1, @NonNull FrameLayout emptyContainer,
      @NonNull View friendReqDots, @NonNull AppCompatTextView friendReqLabel,
      @NonNull RecyclerView friendRequestsRv, @NonNull FrameLayout mayBeKnowTitle,
      @NonNull RecyclerView myFriendListRv, @NonNull FrameLayout noFriendLayout,
      @NonNull RelativeLayout requestFriendsLayout, @NonNull AppCompatTextView seeAllFiendReqsTv,
      @NonNull AppCompatTextView seeAllMayKnowTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CommonBackToolbarBinding toolbarIn, @NonNull RecyclerView willKnowFriendRv) {
    this.rootView = rootView;
    this.allFriendTitle = allFriendTitle;
    this.centerSpace = centerSpace;
    this.centerSpace1 = centerSpace1;
    this.emptyContainer = emptyContainer;
    this.friendReqDots = friendReqDots;
    this.friendReqLabel = friendReqLabel;
    this.friendRequestsRv = friendRequestsRv;
    this.mayBeKnowTitle = mayBeKnowTitle;
    this.myFriendListRv = myFriendListRv;
    this.noFriendLayout = noFriendLayout;
    this.requestFriendsLayout = requestFriendsLayout;
    this.seeAllFiendReqsTv = seeAllFiendReqsTv;
    this.seeAllMayKnowTv = seeAllMayKnowTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarIn = toolbarIn;
    this.willKnowFriendRv = willKnowFriendRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated layout's root, which is cast to LinearLayout only at construction, after
   * every lookup has passed. Lookups run in the order of the statements below and end at the first
   * null. With both friendRequestsRv and willKnowFriendRv missing, for example, the error names
   * friendRequestsRv.
   */
  @NonNull
  public static FragmentMyFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allFriendTitle;
      AppCompatTextView allFriendTitle = (AppCompatTextView) rootView.findViewById(id);
      if (allFriendTitle == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      // With no cast, this check catches only an absent id, not a view of an unexpected class.
      View centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.centerSpace1;
      View centerSpace1 = rootView.findViewById(id);
      if (centerSpace1 == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = (FrameLayout) rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.friendReqDots;
      View friendReqDots = rootView.findViewById(id);
      if (friendReqDots == null) {
        break missingId;
      }

      id = R.id.friendReqLabel;
      AppCompatTextView friendReqLabel = (AppCompatTextView) rootView.findViewById(id);
      if (friendReqLabel == null) {
        break missingId;
      }

      id = R.id.friendRequestsRv;
      RecyclerView friendRequestsRv = (RecyclerView) rootView.findViewById(id);
      if (friendRequestsRv == null) {
        break missingId;
      }

      id = R.id.mayBeKnowTitle;
      FrameLayout mayBeKnowTitle = (FrameLayout) rootView.findViewById(id);
      if (mayBeKnowTitle == null) {
        break missingId;
      }

      id = R.id.myFriendListRv;
      RecyclerView myFriendListRv = (RecyclerView) rootView.findViewById(id);
      if (myFriendListRv == null) {
        break missingId;
      }

      id = R.id.noFriendLayout;
      FrameLayout noFriendLayout = (FrameLayout) rootView.findViewById(id);
      if (noFriendLayout == null) {
        break missingId;
      }

      id = R.id.requestFriendsLayout;
      RelativeLayout requestFriendsLayout = (RelativeLayout) rootView.findViewById(id);
      if (requestFriendsLayout == null) {
        break missingId;
      }

      id = R.id.seeAllFiendReqsTv;
      AppCompatTextView seeAllFiendReqsTv = (AppCompatTextView) rootView.findViewById(id);
      if (seeAllFiendReqsTv == null) {
        break missingId;
      }

      id = R.id.seeAllMayKnowTv;
      AppCompatTextView seeAllMayKnowTv = (AppCompatTextView) rootView.findViewById(id);
      if (seeAllMayKnowTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // The include is fetched as a plain View, and a null here reports the name of
      // R.id.toolbarIn.
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Any exception from CommonBackToolbarBinding.bind propagates from this line, before
      // willKnowFriendRv is looked up.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      id = R.id.willKnowFriendRv;
      RecyclerView willKnowFriendRv = (RecyclerView) rootView.findViewById(id);
      if (willKnowFriendRv == null) {
        break missingId;
      }

      return new FragmentMyFriendBinding((LinearLayout) rootView, allFriendTitle, centerSpace,
          centerSpace1, emptyContainer, friendReqDots, friendReqLabel, friendRequestsRv,
          mayBeKnowTitle, myFriendListRv, noFriendLayout, requestFriendsLayout, seeAllFiendReqsTv,
          seeAllMayKnowTv, swipeRefreshLayout, binding_toolbarIn, willKnowFriendRv);
    }
    // Reached only through break, with id still set to the failed lookup; a missing
    // swipeRefreshLayout gives a message ending in id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
