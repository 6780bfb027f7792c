/*
 * Holds typed references to the six views of the all-my-friend list item layout, so callers can
 * use fields instead of repeated view lookups. The protected constructor sets the fields once.
 * Only a subclass such as RecyclerviewItemLayoutAllMyFriendBindingImpl calls it, after it has
 * located the views. Both bind methods end in ViewDataBinding's static bind with this layout id,
 * which returns the binding for a view that is already inflated.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.tellador.customer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemLayoutAllMyFriendBinding extends ViewDataBinding {
  @NonNull
  public final Space centerLine;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final FrameLayout userImgContainer;

  /**
   * The views arrive already found. The local field count goes to ViewDataBinding, which sizes its
   * observer slots from it.
   */
  protected RecyclerviewItemLayoutAllMyFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space centerLine, ImageView moreOprBtn, TextView nameText,
      TextView subTitleText, ImageView userImage, FrameLayout userImgContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLine = centerLine;
    this.moreOprBtn = moreOprBtn;
    this.nameText = nameText;
    this.subTitleText = subTitleText;
    this.userImage = userImage;
    this.userImgContainer = userImgContainer;
  }

  @NonNull
  public static RecyclerviewItemLayoutAllMyFriendBinding bind(@NonNull View view) {
    // With one argument, bind takes DataBindingUtil's default component and passes it to the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewItemLayoutAllMyFriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if the binding the library produces for this layout id is of this type.
    return (RecyclerviewItemLayoutAllMyFriendBinding)bind(bindingComponent, view, R.layout.recyclerview_item_layout_all_my_friend);
  }
}
