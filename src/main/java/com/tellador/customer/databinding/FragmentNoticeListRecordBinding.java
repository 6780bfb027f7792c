/*
 * Turns an inflated FrameLayout-rooted fragment view into a holder of typed references: two
 * recycler views, a SmartRefreshLayout, several frames and text views, a LinearLayout, and an
 * included toolbar wrapped in its own CommonBackToolbarBinding. bind resolves fourteen ids in a
 * fixed order and either returns a fully populated instance or throws, naming the first missing
 * id. Three fields are looked up under ids with different names, so renaming a field or a layout
 * id must keep that pairing in step.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FragmentNoticeListRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Filled from R.id.allSelectOrNotOpr, not from an id named after the field.
   */
  @NonNull
  public final TextView checkAllLayout;

  @NonNull
  public final FrameLayout childContentLayout;

  @NonNull
  public final FrameLayout contentEmptyLayout;

  /**
   * Filled from R.id.deleteBtn.
   */
  @NonNull
  public final TextView operateLayout;

  @NonNull
  public final AppCompatTextView friendReqLabel;

  @NonNull
  public final FrameLayout mayBeKnowTitle;

  @NonNull
  public final RecyclerView newNotifyListRv;

  @NonNull
  public final FrameLayout requestFriendsLayout;

  @NonNull
  public final AppCompatTextView seeAllFiendReqsTv;

  /**
   * RoundTextView comes from a separate widget package; if the view at R.id.seeAllMayKnowTv is of
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView seeAllMayKnowTv;

  /**
   * Filled from R.id.smartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout toggleEditPanel;

  /**
   * Holds the binding returned by CommonBackToolbarBinding.bind for the include root, not the root
   * view itself; the toolbar's inner views are reached through this object.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  @NonNull
  public final RecyclerView willKnowFriendRv;

  /**
   * Private; bind is the only caller, and the argument order here must match the call in bind. The
   * three FrameLayout and two RecyclerView parameters would still compile if swapped.
   */
  private FragmentNoticeListRecordBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView checkAllLayout, @NonNull FrameLayout childContentLayout,
      @NonNull FrameLayout contentEmptyLayout, @NonNull TextView operateLayout,
      @NonNull AppCompatTextView friendReqLabel, @NonNull FrameLayout mayBeKnowTitle,
      @NonNull RecyclerView newNotifyListRv, @NonNull FrameLayout requestFriendsLayout,
      @NonNull AppCompatTextView seeAllFiendReqsTv, @NonNull RoundTextView seeAllMayKnowTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout toggleEditPanel,
      @NonNull CommonBackToolbarBinding toolbarIn, @NonNull RecyclerView willKnowFriendRv) {
    this.rootLayout = rootLayout;
    this.checkAllLayout = checkAllLayout;
    this.childContentLayout = childContentLayout;
    this.contentEmptyLayout = contentEmptyLayout;
    this.operateLayout = operateLayout;
    this.friendReqLabel = friendReqLabel;
    this.mayBeKnowTitle = mayBeKnowTitle;
    this.newNotifyListRv = newNotifyListRv;
    this.requestFriendsLayout = requestFriendsLayout;
    this.seeAllFiendReqsTv = seeAllFiendReqsTv;
    this.seeAllMayKnowTv = seeAllMayKnowTv;
    this.refreshLayout = refreshLayout;
    this.toggleEditPanel = toggleEditPanel;
    this.toolbarIn = toolbarIn;
    this.willKnowFriendRv = willKnowFriendRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNoticeListRecordBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be reported
    // below.
    int id;
    missingId: {
      id = R.id.allSelectOrNotOpr;
      TextView checkAllLayout = rootView.findViewById(id);
      if (checkAllLayout == null) {
        break missingId;
      }

      id = R.id.childContentLayout;
      FrameLayout childContentLayout = rootView.findViewById(id);
      if (childContentLayout == null) {
        break missingId;
      }

      id = R.id.contentEmptyLayout;
      FrameLayout contentEmptyLayout = rootView.findViewById(id);
      if (contentEmptyLayout == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView operateLayout = rootView.findViewById(id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.friendReqLabel;
      AppCompatTextView friendReqLabel = rootView.findViewById(id);
      if (friendReqLabel == null) {
        break missingId;
      }

      id = R.id.mayBeKnowTitle;
      FrameLayout mayBeKnowTitle = rootView.findViewById(id);
      if (mayBeKnowTitle == null) {
        break missingId;
      }

      id = R.id.newNotifyListRv;
      RecyclerView newNotifyListRv = rootView.findViewById(id);
      if (newNotifyListRv == null) {
        break missingId;
      }

      id = R.id.requestFriendsLayout;
      FrameLayout requestFriendsLayout = rootView.findViewById(id);
      if (requestFriendsLayout == null) {
        break missingId;
      }

      id = R.id.seeAllFiendReqsTv;
      AppCompatTextView seeAllFiendReqsTv = rootView.findViewById(id);
      if (seeAllFiendReqsTv == null) {
        break missingId;
      }

      id = R.id.seeAllMayKnowTv;
      RoundTextView seeAllMayKnowTv = rootView.findViewById(id);
      if (seeAllMayKnowTv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toggleEditPanel;
      LinearLayout toggleEditPanel = rootView.findViewById(id);
      if (toggleEditPanel == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Typed as plain View because it is only passed to CommonBackToolbarBinding.bind, never
      // stored directly.
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, after the include root's null check and before
      // willKnowFriendRv is looked up. Any exception from this call therefore leaves the last id
      // unchecked and bypasses the message built below.
      CommonBackToolbarBinding binding_toolbarIn = CommonBackToolbarBinding.bind(toolbarIn);

      id = R.id.willKnowFriendRv;
      RecyclerView willKnowFriendRv = rootView.findViewById(id);
      if (willKnowFriendRv == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a FrameLayout throws
      // ClassCastException here after all fourteen lookups succeeded.
      return new FragmentNoticeListRecordBinding((FrameLayout) rootView, checkAllLayout,
          childContentLayout, contentEmptyLayout, operateLayout, friendReqLabel, mayBeKnowTitle,
          newNotifyListRv, requestFriendsLayout, seeAllFiendReqsTv, seeAllMayKnowTv,
          refreshLayout, toggleEditPanel, binding_toolbarIn, willKnowFriendRv);
    }
    // For example, if the delete view is absent, id still holds R.id.deleteBtn, so the message
    // names that layout id rather than the operateLayout field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
