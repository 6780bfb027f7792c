/*
 * Holds the six views of a single-conversation item: a guideline, three text views, an unread
 * RoundTextView and a head image. Only the constructor sets them, so a subclass must supply all
 * six when it calls super.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixsatix.bclient.stores.widget.RoundTextView;

public abstract class ItemSingleConversationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView newestMessageTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RoundTextView unReadTv;

  @NonNull
  public final ImageView headIv;

  protected ItemSingleConversationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLine, TextView newestMessageTv, TextView timeTv,
      TextView titleTv, RoundTextView unReadTv, ImageView headIv) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the fields below
    // are final and fixed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine = guideLine;
    this.newestMessageTv = newestMessageTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.unReadTv = unReadTv;
    this.headIv = headIv;
  }
}
