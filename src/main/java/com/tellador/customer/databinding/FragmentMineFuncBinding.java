/*
 * Holds typed references to eleven LinearLayout rows of a sub-layout and is built only through the
 * static bind method from that sub-layout's root view. bind looks up each row by id, stops at the
 * first one that is absent and throws with its resource name, so every field of a returned
 * instance is set. The outer mine-screen binding calls this bind with the view it found under
 * R.id.includeFunc.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentMineFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentMineAddressLayout;

  @NonNull
  public final LinearLayout mineCollectLayout;

  @NonNull
  public final LinearLayout mineCommentLayout;

  @NonNull
  public final LinearLayout mineCustomKeywordLayout;

  @NonNull
  public final LinearLayout mineFocus;

  @NonNull
  public final LinearLayout mineIndustryLayout;

  @NonNull
  public final LinearLayout onlineVideoMgrLayout;

  @NonNull
  public final LinearLayout sameIndustryMgrLayout;

  @NonNull
  public final LinearLayout mineVideoAllMgrLayout;

  @NonNull
  public final LinearLayout mineVideoLifeMgrLayout;

  @NonNull
  public final LinearLayout mineWeiXiaLayout;

  /**
   * Private. The parameter order puts onlineVideoMgrLayout and sameIndustryMgrLayout before the
   * two video rows, which is not the order in which bind looks them up.
   */
  private FragmentMineFuncBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentMineAddressLayout, @NonNull LinearLayout mineCollectLayout,
      @NonNull LinearLayout mineCommentLayout, @NonNull LinearLayout mineCustomKeywordLayout,
      @NonNull LinearLayout mineFocus, @NonNull LinearLayout mineIndustryLayout,
      @NonNull LinearLayout onlineVideoMgrLayout, @NonNull LinearLayout sameIndustryMgrLayout,
      @NonNull LinearLayout mineVideoAllMgrLayout, @NonNull LinearLayout mineVideoLifeMgrLayout,
      @NonNull LinearLayout mineWeiXiaLayout) {
    this.rootView = rootView;
    this.fragmentMineAddressLayout = fragmentMineAddressLayout;
    this.mineCollectLayout = mineCollectLayout;
    this.mineCommentLayout = mineCommentLayout;
    this.mineCustomKeywordLayout = mineCustomKeywordLayout;
    this.mineFocus = mineFocus;
    this.mineIndustryLayout = mineIndustryLayout;
    this.onlineVideoMgrLayout = onlineVideoMgrLayout;
    this.sameIndustryMgrLayout = sameIndustryMgrLayout;
    this.mineVideoAllMgrLayout = mineVideoAllMgrLayout;
    this.mineVideoLifeMgrLayout = mineVideoLifeMgrLayout;
    this.mineWeiXiaLayout = mineWeiXiaLayout;
  }

  /**
   * Returns the view given to bind, cast to LinearLayout at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to LinearLayout only when the constructor is called, after all eleven lookups
   * succeed. A root of another type therefore still has its children checked first and then fails
   * with ClassCastException. The shared id local always holds the id of the lookup in progress,
   * and that is what the error path after the labelled block reports.
   */
  @NonNull
  public static FragmentMineFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the id: fragmentMineAddressLayout is bound to
      // R.id.fragment_mine_address_layout.
      id = R.id.fragment_mine_address_layout;
      LinearLayout fragmentMineAddressLayout = (LinearLayout) rootView.findViewById(id);
      if (fragmentMineAddressLayout == null) {
        break missingId;
      }

      id = R.id.mineCollectLayout;
      LinearLayout mineCollectLayout = (LinearLayout) rootView.findViewById(id);
      if (mineCollectLayout == null) {
        break missingId;
      }

      id = R.id.mineCommentLayout;
      LinearLayout mineCommentLayout = (LinearLayout) rootView.findViewById(id);
      if (mineCommentLayout == null) {
        break missingId;
      }

      id = R.id.mineCustomKeywordLayout;
      LinearLayout mineCustomKeywordLayout = (LinearLayout) rootView.findViewById(id);
      if (mineCustomKeywordLayout == null) {
        break missingId;
      }

      // The field name differs from the id: mineFocus is bound to R.id.mineFocus, which has no
      // Layout suffix.
      id = R.id.mineFocus;
      LinearLayout mineFocus = (LinearLayout) rootView.findViewById(id);
      if (mineFocus == null) {
        break missingId;
      }

      id = R.id.mineIndustryLayout;
      LinearLayout mineIndustryLayout = (LinearLayout) rootView.findViewById(id);
      if (mineIndustryLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoAllMgrLayout;
      LinearLayout mineVideoAllMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (mineVideoAllMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoLifeMgrLayout;
      LinearLayout mineVideoLifeMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (mineVideoLifeMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineWeiXiaLayout;
      LinearLayout mineWeiXiaLayout = (LinearLayout) rootView.findViewById(id);
      if (mineWeiXiaLayout == null) {
        break missingId;
      }

      // These two rows are looked up last, so when several views are missing, one of the earlier
      // ids is reported instead of these.
      id = R.id.onlineVideoMgrLayout;
      LinearLayout onlineVideoMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (onlineVideoMgrLayout == null) {
        break missingId;
      }

      id = R.id.sameIndustryMgrLayout;
      LinearLayout sameIndustryMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (sameIndustryMgrLayout == null) {
        break missingId;
      }

      // Every row is present at this point; the arguments are reordered to match the constructor's
      // parameter list.
      return new FragmentMineFuncBinding((LinearLayout) rootView, fragmentMineAddressLayout, mineCollectLayout,
          mineCommentLayout, mineCustomKeywordLayout, mineFocus, mineIndustryLayout, onlineVideoMgrLayout,
          sameIndustryMgrLayout, mineVideoAllMgrLayout, mineVideoLifeMgrLayout, mineWeiXiaLayout);
    }
    // Reached only through break; a missing mineWeiXiaLayout, for example, gives a message ending
    // in id/mineWeiXiaLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
