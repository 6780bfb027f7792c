/*
 * Holds typed references to the views of the activity_input_my_custom_lesson_key_word layout, so
 * callers use fields instead of repeated findViewById calls. Both inflate overloads end in bind,
 * and bind can also wrap a root that was inflated elsewhere. bind looks up eight child views in a
 * fixed order and builds the object only when every lookup succeeds. On the first miss it throws a
 * NullPointerException naming that id.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every public
 * field of a returned object refers to a view that was found.
 */
public final class ActivityInputMyCustomLessonKeyWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKeyWordLayout;

  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final EditText keyWord2Edit;

  @NonNull
  public final EditText keyWord3Edit;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout willAddContainer;

  private ActivityInputMyCustomLessonKeyWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addKeyWordLayout, @NonNull EditText keyWord1Edit,
      @NonNull EditText keyWord2Edit, @NonNull EditText keyWord3Edit, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull LinearLayout willAddContainer) {
    this.rootView = rootView;
    this.addKeyWordLayout = addKeyWordLayout;
    this.keyWord1Edit = keyWord1Edit;
    this.keyWord2Edit = keyWord2Edit;
    this.keyWord3Edit = keyWord3Edit;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.willAddContainer = willAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputMyCustomLessonKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the inflater has no container
    // against which to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputMyCustomLessonKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and attaching is done separately. Inflating with attach
    // set to true returns the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_input_my_custom_lesson_key_word, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputMyCustomLessonKeyWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so the return inside
    // is reached only after all eight views are non-null.
    missingId: {
      id = R.id.addKeyWordLayout;
      LinearLayout addKeyWordLayout = (LinearLayout) rootView.findViewById(id);
      if (addKeyWordLayout == null) {
        break missingId;
      }

      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = (EditText) rootView.findViewById(id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      id = R.id.keyWord2Edit;
      EditText keyWord2Edit = (EditText) rootView.findViewById(id);
      if (keyWord2Edit == null) {
        break missingId;
      }

      id = R.id.keyWord3Edit;
      EditText keyWord3Edit = (EditText) rootView.findViewById(id);
      if (keyWord3Edit == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = (TextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.willAddContainer;
      LinearLayout willAddContainer = (LinearLayout) rootView.findViewById(id);
      if (willAddContainer == null) {
        break missingId;
      }

      return new ActivityInputMyCustomLessonKeyWordBinding((LinearLayout) rootView, addKeyWordLayout,
          keyWord1Edit, keyWord2Edit, keyWord3Edit, label1, label2, label3, willAddContainer);
    }
    // getResourceName gives the package-qualified form, so a missing label2 yields a message
    // ending in package:id/label2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
