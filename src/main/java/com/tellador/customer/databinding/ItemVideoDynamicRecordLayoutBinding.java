/*
 * Declares a record list item's image, name and info views plus a bindable record for data
 * binding. ItemVideoDynamicRecordLayoutBindingImpl supplies the views and implements setRecord,
 * which fills nameTv and infoTv from the record.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity;

public abstract class ItemVideoDynamicRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView infoTv;

  @Bindable
  protected RecentDynamicOprRecordListActivity.RecordItem mRecord;

  protected ItemVideoDynamicRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIv, TextView nameTv, TextView infoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.infoTv = infoTv;
  }

  public abstract void setRecord(@Nullable RecentDynamicOprRecordListActivity.RecordItem record);
}
