/*
 * Binds a RelativeLayout row holding one keyword EditText and its label. inflate builds the layout
 * and hands its root to bind, which looks up keyWord1Edit, then label1, and either returns the
 * binding or throws NullPointerException with the resource name of the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutInputSinglePeerKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText keyWordEdit;

  @NonNull
  public final TextView label;

  private LayoutInputSinglePeerKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText keyWordEdit, @NonNull TextView label) {
    this.rootView = rootView;
    this.keyWordEdit = keyWordEdit;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputSinglePeerKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind must receive; attaching is then done by hand. When attachToParent is true
    // the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.layout_input_single_peer_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputSinglePeerKeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.keyWord1Edit;
      EditText keyWordEdit = rootView.findViewById(id);
      if (keyWordEdit == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new LayoutInputSinglePeerKeywordBinding((RelativeLayout) rootView, keyWordEdit, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
