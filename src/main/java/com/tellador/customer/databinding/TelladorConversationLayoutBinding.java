/*
 * Abstract data-binding holder for a conversation layout, giving typed access to a recycler list,
 * a frame, two images, a divider, a refresh layout and the root ConstraintLayout. A subclass
 * supplies every view through the constructor, and each field is assigned once there.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public abstract class TelladorConversationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView conversationRecycler;

  @NonNull
  public final FrameLayout conversationFrame;

  @NonNull
  public final ImageFilterView conversationFilterImage;

  @NonNull
  public final View conversationDivider;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView conversationImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding for an included toolbar layout rather than a plain view; the toolbar's views
   * are reached through this object.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarBinding;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   * Each view argument must sit in its own parameter position, since the fields are assigned from
   * those positions.
   */
  protected TelladorConversationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView conversationRecycler, FrameLayout conversationFrame,
      ImageFilterView conversationFilterImage, View conversationDivider,
      SmartRefreshLayout refreshLayout, ImageView conversationImage, ConstraintLayout rootLayout,
      CommonBackToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationRecycler = conversationRecycler;
    this.conversationFrame = conversationFrame;
    this.conversationFilterImage = conversationFilterImage;
    this.conversationDivider = conversationDivider;
    this.refreshLayout = refreshLayout;
    this.conversationImage = conversationImage;
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
