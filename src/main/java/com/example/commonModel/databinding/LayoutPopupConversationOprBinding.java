/*
 * Inflates or binds the conversation popup layout and exposes its root, bubble and action list as
 * typed fields. Both inflate overloads end in bind, which looks up the two children and throws
 * with the missing id's resource name. bind casts the root itself to FrameLayout, so the layout's
 * top element must be one.
 */
package com.example.commonModel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/** Views of layout_popup_conversation_opr: the bubble (contentView) and its list of actions. */
public final class LayoutPopupConversationOprBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RecyclerView oprRecyclerView;

  private LayoutPopupConversationOprBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull RecyclerView oprRecyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.oprRecyclerView = oprRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupConversationOprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so whoever
    // adds the root supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupConversationOprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent still supplies the root's
    // layout params. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_conversation_opr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupConversationOprBinding bind(@NonNull View rootView) {
    FrameLayout contentView = rootView.findViewById(R.id.contentView);
    RecyclerView oprRecyclerView = rootView.findViewById(R.id.oprRecyclerView);
    if (contentView == null || oprRecyclerView == null) {
      // When both views are missing, only contentView is named in the error.
      int id = contentView == null ? R.id.contentView : R.id.oprRecyclerView;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutPopupConversationOprBinding((FrameLayout) rootView, contentView, oprRecyclerView);
  }
}
