package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Data-binding base of the friend list screen (its Impl binds it): the back button, the page
 * container, the tab bar and the title bar.
 */
public abstract class ActivityFreindListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout itemTabLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  protected ActivityFreindListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonBackIv, FrameLayout container, TabLayout itemTabLayout,
      ConstraintLayout titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBackIv = commonBackIv;
    this.container = container;
    this.itemTabLayout = itemTabLayout;
    this.titleBarLayout = titleBarLayout;
  }
}
