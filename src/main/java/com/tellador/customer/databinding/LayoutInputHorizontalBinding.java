/*
 * Gives typed access to the views of a horizontal input row whose root is a LinearLayout: bind
 * finds the EditText and the title TextView by id and wraps them, or throws NullPointerException
 * naming the first id it could not find. No inflate factory is declared, so callers pass an
 * already inflated root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutInputHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView title;

  private LayoutInputHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull EditText inputText, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.inputText = inputText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error; layout and getRoot() then hold the
      // same object.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.inputTextEt;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutInputHorizontalBinding((LinearLayout) rootView, layout, inputText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
