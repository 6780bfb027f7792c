/*
 * Abstract data-binding type for a layout with a RoundTextView, a SpannableTextView, a plain
 * TextView and an ImageView. A subclass passes all four through the protected constructor, which
 * stores them in final fields.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.view.widget.SpannableTextView;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public abstract class ItemPhoneUserInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView roundTextView;

  @NonNull
  public final SpannableTextView spannableTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  protected ItemPhoneUserInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView roundTextView, SpannableTextView spannableTextView,
      TextView textView, ImageView imageView) {
    // Hands the binding component, root and local field count to ViewDataBinding before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.roundTextView = roundTextView;
    this.spannableTextView = spannableTextView;
    this.textView = textView;
    this.imageView = imageView;
  }
}
