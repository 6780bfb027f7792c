/*
 * Abstract data-binding holder exposing five typed views of a text message item; the subclass
 * constructor assigns them once and forwards the rest to ViewDataBinding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RcTextMessageItemSmBinding extends ViewDataBinding {
  @NonNull
  public final View contentDivider;

  @NonNull
  public final TextView contentTextTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView rcText;

  @NonNull
  public final TextView seeOriginTextBtn;

  /**
   * A subclass must pass the views in this parameter order; swapping two same-typed arguments,
   * such as divider and contentDivider, compiles but binds the wrong view.
   */
  protected RcTextMessageItemSmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentDivider, TextView contentTextTv, View divider, TextView rcText,
      TextView seeOriginTextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDivider = contentDivider;
    this.contentTextTv = contentTextTv;
    this.divider = divider;
    this.rcText = rcText;
    this.seeOriginTextBtn = seeOriginTextBtn;
  }
}
