/*
 * Declares the typed view fields of a data-binding layout; a subclass finds the views and passes
 * them up through the protected constructor. The class is abstract and adds no binding logic. The
 * constructor forwards the binding component, root view and local field count to ViewDataBinding
 * and stores the nine views, which stay fixed for the life of the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.view.widget.NestedScrollableHost;

public abstract class FragmentSlightFlawsTabMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addVideoBtn;

  @NonNull
  public final RecyclerView horizontalListView;

  @NonNull
  public final ImageView icVideoNotifyBg;

  @NonNull
  public final TabLayout industryTabLayout;

  @NonNull
  public final ViewPager industryViewPager;

  @NonNull
  public final NestedScrollableHost nestedHostLayout;

  @NonNull
  public final ConstraintLayout selectUploadVideoLayout;

  @NonNull
  public final TextView submitNeedsTv;

  @NonNull
  public final ImageView userHeadIv;

  /**
   * The view parameters must arrive in exactly this order; the three ImageView parameters share a
   * type, so swapping any two of them would still compile and run without error.
   */
  protected FragmentSlightFlawsTabMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addVideoBtn, RecyclerView horizontalListView,
      ImageView icVideoNotifyBg, TabLayout industryTabLayout, ViewPager industryViewPager,
      NestedScrollableHost nestedHostLayout, ConstraintLayout selectUploadVideoLayout,
      TextView submitNeedsTv, ImageView userHeadIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVideoBtn = addVideoBtn;
    this.horizontalListView = horizontalListView;
    this.icVideoNotifyBg = icVideoNotifyBg;
    this.industryTabLayout = industryTabLayout;
    this.industryViewPager = industryViewPager;
    this.nestedHostLayout = nestedHostLayout;
    this.selectUploadVideoLayout = selectUploadVideoLayout;
    this.submitNeedsTv = submitNeedsTv;
    this.userHeadIv = userHeadIv;
  }
}
