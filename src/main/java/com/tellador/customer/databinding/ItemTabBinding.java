package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

/**
 * Data-binding base for the tab item layout (ItemTabBindingImpl binds it), whose root must be a
 * LinearLayout holding both the icon and the text view.
 */
public abstract class ItemTabBinding extends ViewDataBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final TextView itemTabText;

  protected ItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView iconIv, @NonNull TextView itemTabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = (LinearLayout) _root;
    this.iconIv = iconIv;
    this.itemTabText = itemTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // A view already bound keeps its binding (the Impl clears the root's tag).
    ItemTabBinding bound = DataBindingUtil.getBinding(rootView);
    if (bound != null) {
      return bound;
    }
    int id;
    // The id is recorded before each lookup, so when a view is missing, the break leaves the name
    // of the first absent one for the exception.
    missingId: {
      id = R.id.item_tab_icon;
      AppCompatImageView iconIv = rootView.findViewById(R.id.item_tab_icon);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.item_tab_text;
      TextView textTv = rootView.findViewById(R.id.item_tab_text);
      if (textTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new ItemTabBindingImpl(DataBindingUtil.getDefaultComponent(), (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
