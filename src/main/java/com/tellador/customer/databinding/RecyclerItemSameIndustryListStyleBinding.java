/*
 * Declares the three view references shared by the data-binding row. The class is abstract; a
 * subclass supplies the views and the local field count to the ViewDataBinding constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemSameIndustryListStyleBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainTitleTv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ImageView videoPreviewIv;

  /**
   * The fields are assigned after super returns, from views the subclass has already found.
   */
  protected RecyclerItemSameIndustryListStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mainTitleTv, ImageView moreOprBtn, ImageView videoPreviewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTitleTv = mainTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.videoPreviewIv = videoPreviewIv;
  }
}
