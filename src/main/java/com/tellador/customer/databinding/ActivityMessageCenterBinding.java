/*
 * Holds direct references to the views of a layout whose root is a LinearLayout, so callers read
 * typed fields instead of searching the view tree. bind is the only way to get an instance: it
 * resolves five children by resource ID under the given root, stops at the first one that is
 * missing, and otherwise hands them all to the private constructor. Every field is final, so one
 * instance describes one view tree for its whole life.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final TextView openPushButtonTv;

  @NonNull
  public final ConstraintLayout openPushCl;

  private ActivityMessageCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull RecyclerView myRecyclerView,
      @NonNull TextView openPushButtonTv, @NonNull ConstraintLayout openPushCl) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.myRecyclerView = myRecyclerView;
    this.openPushButtonTv = openPushButtonTv;
    this.openPushCl = openPushCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing view; a root that is not a LinearLayout
   * fails later, with ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the ID of the
    // view that was not found.
    missingId: {
      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = rootView.findViewById(id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.openPushButtonTv;
      TextView openPushButtonTv = rootView.findViewById(id);
      if (openPushButtonTv == null) {
        break missingId;
      }

      id = R.id.openPushCl;
      ConstraintLayout openPushCl = rootView.findViewById(id);
      if (openPushCl == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((LinearLayout) rootView, label1, label2,
          myRecyclerView, openPushButtonTv, openPushCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
