package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Base class of the data-binding layout for an empty state. The emptyRefreshLayout field is the root
 * view, held in slot 0 of the Impl's bindings.
 */
public abstract class LayoutEmptyIndustryLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIconIv;

  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  @NonNull
  public final TextView emptyTextTv;

  @NonNull
  public final RoundTextView toSettingBtn;

  /**
   * The Impl passes 0 for _localFieldCount because no observable fields are tracked.
   */
  protected LayoutEmptyIndustryLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyIconIv, SwipeRefreshLayout emptyRefreshLayout,
      TextView emptyTextTv, RoundTextView toSettingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIconIv = emptyIconIv;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.emptyTextTv = emptyTextTv;
    this.toSettingBtn = toSettingBtn;
  }
}
