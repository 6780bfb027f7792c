/*
 * Binds a keyword input layout rooted at a LinearLayout: three EditText fields numbered 1 to 3,
 * three matching TextView labels, and two LinearLayout containers. bind resolves all eight
 * children by id and throws a NullPointerException naming the first id it cannot find. Otherwise
 * it casts the root and passes everything to the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentInputKeywordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout addKeyWordLayout;

  /**
   * The three edit fields are separate fields with no shared list, so code that handles every
   * keyword must name keyWord1Edit, keyWord2Edit and keyWord3Edit one by one.
   */
  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final EditText keyWord2Edit;

  @NonNull
  public final EditText keyWord3Edit;

  /**
   * Bound from R.id.label1. The label ids have no Text suffix, unlike the field names.
   */
  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final LinearLayout willAddContainer;

  private FragmentInputKeywordLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout addKeyWordLayout, @NonNull EditText keyWord1Edit,
      @NonNull EditText keyWord2Edit, @NonNull EditText keyWord3Edit, @NonNull TextView label1Text,
      @NonNull TextView label2Text, @NonNull TextView label3Text,
      @NonNull LinearLayout willAddContainer) {
    this.rootLayout = rootLayout;
    this.addKeyWordLayout = addKeyWordLayout;
    this.keyWord1Edit = keyWord1Edit;
    this.keyWord2Edit = keyWord2Edit;
    this.keyWord3Edit = keyWord3Edit;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.willAddContainer = willAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentInputKeywordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addKeyWordLayout;
      LinearLayout addKeyWordLayout = rootView.findViewById(id);
      if (addKeyWordLayout == null) {
        break missingId;
      }

      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = rootView.findViewById(id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      id = R.id.keyWord2Edit;
      EditText keyWord2Edit = rootView.findViewById(id);
      if (keyWord2Edit == null) {
        break missingId;
      }

      id = R.id.keyWord3Edit;
      EditText keyWord3Edit = rootView.findViewById(id);
      if (keyWord3Edit == null) {
        break missingId;
      }

      // Labels are looked up after all three edit fields, so a missing label is reported only when
      // every edit field was found first.
      id = R.id.label1;
      TextView label1Text = rootView.findViewById(id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2Text = rootView.findViewById(id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3Text = rootView.findViewById(id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.willAddContainer;
      LinearLayout willAddContainer = rootView.findViewById(id);
      if (willAddContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast then requires the root to
      // be a LinearLayout or a subclass of it.
      return new FragmentInputKeywordLayoutBinding((LinearLayout) rootView, addKeyWordLayout,
          keyWord1Edit, keyWord2Edit, keyWord3Edit, label1Text, label2Text, label3Text,
          willAddContainer);
    }
    // Uses the id left by the failing lookup to build a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
