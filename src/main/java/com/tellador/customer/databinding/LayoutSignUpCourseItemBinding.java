/*
 * Binds a layout with a ConstraintLayout root to a RecyclerView, a plain background View, a count
 * TextView and an EditText. bind finds them in the order imgListRv, inputBg, inputCountTv,
 * inputDescEt. The first one absent ends the search, and its resource name is thrown in a
 * NullPointerException. On success, all four views and the cast root go to the private
 * constructor. Every field is final and set once, so a binding keeps the views found at bind time.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutSignUpCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imgListRv;

  /**
   * A plain View, not a widget subclass, so only View methods are available through it.
   */
  @NonNull
  public final View inputBg;

  @NonNull
  public final TextView inputCountTv;

  @NonNull
  public final EditText inputDescEt;

  private LayoutSignUpCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imgListRv, @NonNull View inputBg, @NonNull TextView inputCountTv,
      @NonNull EditText inputDescEt) {
    this.rootView = rootView;
    this.imgListRv = imgListRv;
    this.inputBg = inputBg;
    this.inputCountTv = inputCountTv;
    this.inputDescEt = inputDescEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpCourseItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imgListRv;
      RecyclerView imgListRv = rootView.findViewById(id);
      if (imgListRv == null) {
        break missingId;
      }

      id = R.id.inputBg;
      View inputBg = rootView.findViewById(id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.inputCountTv;
      TextView inputCountTv = rootView.findViewById(id);
      if (inputCountTv == null) {
        break missingId;
      }

      id = R.id.inputDescEt;
      EditText inputDescEt = rootView.findViewById(id);
      if (inputDescEt == null) {
        break missingId;
      }

      // All four lookups have passed. Casting the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new LayoutSignUpCourseItemBinding((ConstraintLayout) rootView, imgListRv, inputBg,
          inputCountTv, inputDescEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
