/*
 * Binds a RelativeLayout row with a keyword EditText and a label1 TextView, using the same two ids
 * as the single peer keyword binding but its own layout resource. inflate creates the view tree
 * and passes it to bind, which checks keyWord1Edit before label1.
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

public final class LayoutInputSlightFlowsKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText keyWordEdit;

  @NonNull
  public final TextView label1;

  private LayoutInputSlightFlowsKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText keyWordEdit, @NonNull TextView label1) {
    this.rootView = rootView;
    this.keyWordEdit = keyWordEdit;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputSlightFlowsKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_slight_flows_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputSlightFlowsKeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.keyWord1Edit;
      EditText keyWordEdit = rootView.findViewById(id);
      if (keyWordEdit == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups, so a layout whose root is another type
      // passes the id checks and then fails here with ClassCastException.
      return new LayoutInputSlightFlowsKeywordBinding((RelativeLayout) rootView, keyWordEdit,
          label1);
    }
    // For example, if only label1 is absent, id still holds R.id.label1 when the block is left,
    // and getResourceName turns it into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
