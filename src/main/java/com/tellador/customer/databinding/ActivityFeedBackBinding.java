/*
 * Declares the typed view fields of a data-bound form, with three text inputs, an image strip and
 * a submit button, plus its static bind entry points. A subclass fills the fields through the
 * protected constructor. bind(View) uses the default binding component. The two-argument bind has
 * ViewDataBinding resolve a binding for the activity_feed_back layout and casts the result to this
 * class.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactEt;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final EditText descEt;

  /**
   * Holds the binding of an included layout rather than a view. The Impl subclass sets it to null
   * when that include's slot is empty.
   */
  @NonNull
  public final LayoutImgShowBinding imgAddLayout;

  @NonNull
  public final LinearLayoutCompat imgContainer;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final FrameLayout inputDescLayout;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RoundTextView submitBtn;

  /**
   * _localFieldCount is the number of observed fields given to ViewDataBinding; the Impl subclass
   * passes 0.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactEt, TextView contactLabel, EditText descEt, LayoutImgShowBinding imgAddLayout,
      LinearLayoutCompat imgContainer, TextView infoLabel, FrameLayout inputDescLayout,
      EditText nameEt, TextView nameLabel, RoundTextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEt = contactEt;
    this.contactLabel = contactLabel;
    this.descEt = descEt;
    this.imgAddLayout = imgAddLayout;
    this.imgContainer = imgContainer;
    this.infoLabel = infoLabel;
    this.inputDescLayout = inputDescLayout;
    this.nameEt = nameEt;
    this.nameLabel = nameLabel;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View view) {
    // Passes the default component set on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the binding found for the activity_feed_back layout is of this class.
    return (ActivityFeedBackBinding)bind(bindingComponent, view, R.layout.activity_feed_back);
  }
}
