package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Bindings for the function entries on the mine screen. The root must be a LinearLayout.
 */
public final class FragmentMineFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout customKeywordLayout;

  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final LinearLayout industryLayout;

  @NonNull
  public final LinearLayout onlineVideoMgrLayout;

  @NonNull
  public final LinearLayout sameIndustryMgrLayout;

  @NonNull
  public final LinearLayout videoAllMgrLayout;

  @NonNull
  public final LinearLayout videoLifeMgrLayout;

  @NonNull
  public final LinearLayout weiXiaLayout;

  private FragmentMineFuncBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout collectLayout,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout customKeywordLayout,
      @NonNull LinearLayout focusLayout, @NonNull LinearLayout industryLayout,
      @NonNull LinearLayout onlineVideoMgrLayout, @NonNull LinearLayout sameIndustryMgrLayout,
      @NonNull LinearLayout videoAllMgrLayout, @NonNull LinearLayout videoLifeMgrLayout,
      @NonNull LinearLayout weiXiaLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.collectLayout = collectLayout;
    this.commentLayout = commentLayout;
    this.customKeywordLayout = customKeywordLayout;
    this.focusLayout = focusLayout;
    this.industryLayout = industryLayout;
    this.onlineVideoMgrLayout = onlineVideoMgrLayout;
    this.sameIndustryMgrLayout = sameIndustryMgrLayout;
    this.videoAllMgrLayout = videoAllMgrLayout;
    this.videoLifeMgrLayout = videoLifeMgrLayout;
    this.weiXiaLayout = weiXiaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in id order, not constructor order. The first missing id wins, so this order
   * decides which id the error reports.
   */
  @NonNull
  public static FragmentMineFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name differs from the id: addressLayout is bound to
      // R.id.fragment_mine_address_layout.
      id = R.id.fragment_mine_address_layout;
      LinearLayout addressLayout = (LinearLayout) rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.mineCollectLayout;
      LinearLayout collectLayout = (LinearLayout) rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.mineCommentLayout;
      LinearLayout commentLayout = (LinearLayout) rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.mineCustomKeywordLayout;
      LinearLayout customKeywordLayout = (LinearLayout) rootView.findViewById(id);
      if (customKeywordLayout == null) {
        break missingId;
      }

      // The field name differs from the id: focusLayout is bound to R.id.mineFocus, which has no
      // Layout suffix.
      id = R.id.mineFocus;
      LinearLayout focusLayout = (LinearLayout) rootView.findViewById(id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.mineIndustryLayout;
      LinearLayout industryLayout = (LinearLayout) rootView.findViewById(id);
      if (industryLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoAllMgrLayout;
      LinearLayout videoAllMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (videoAllMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoLifeMgrLayout;
      LinearLayout videoLifeMgrLayout = (LinearLayout) rootView.findViewById(id);
      if (videoLifeMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineWeiXiaLayout;
      LinearLayout weiXiaLayout = (LinearLayout) rootView.findViewById(id);
      if (weiXiaLayout == null) {
        break missingId;
      }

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

      // Arguments are reordered here to match the constructor's parameter order.
      return new FragmentMineFuncBinding((LinearLayout) rootView, addressLayout, collectLayout,
          commentLayout, customKeywordLayout, focusLayout, industryLayout, onlineVideoMgrLayout,
          sameIndustryMgrLayout, videoAllMgrLayout, videoLifeMgrLayout, weiXiaLayout);
    }
    // Reached only through a break. It reports the first missing view, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
