/*
 * Gives typed access to eight child views of one layout, including a RecyclerView, an EditText and
 * a plain View, plus its ConstraintLayout root. bind resolves the ids in field order and stops at
 * the first absent view with a NullPointerException that names it by resource name. Only a full
 * set of views reaches the private constructor, so no field of an instance is null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class DialogVideoCommentListReplacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottomScrollView;

  @NonNull
  public final ImageView clickSubmitBtn;

  @NonNull
  public final RecyclerView commentContentRv;

  @NonNull
  public final TextView completeBtn;

  @NonNull
  public final EditText inputEt;

  /**
   * Declared as a plain View, so a widget of any class under this id satisfies bind.
   */
  @NonNull
  public final View praiseTotalCountBottom;

  /**
   * Must be an AppCompatTextView or a subclass of it. The assignment in bind casts findViewById's
   * result and throws ClassCastException for any other class.
   */
  @NonNull
  public final AppCompatTextView praiseTotalCountTv;

  @NonNull
  public final TextView titleTv;

  private DialogVideoCommentListReplacerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout bottomScrollView, @NonNull ImageView clickSubmitBtn,
      @NonNull RecyclerView commentContentRv, @NonNull TextView completeBtn,
      @NonNull EditText inputEt, @NonNull View praiseTotalCountBottom,
      @NonNull AppCompatTextView praiseTotalCountTv, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.bottomScrollView = bottomScrollView;
    this.clickSubmitBtn = clickSubmitBtn;
    this.commentContentRv = commentContentRv;
    this.completeBtn = completeBtn;
    this.inputEt = inputEt;
    this.praiseTotalCountBottom = praiseTotalCountBottom;
    this.praiseTotalCountTv = praiseTotalCountTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVideoCommentListReplacerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If inputEt is missing, the first four lookups succeed, the break leaves id at R.id.inputEt,
    // and the last three ids are never searched.
    missingId: {
      id = R.id.bottomScrollView;
      LinearLayout bottomScrollView = rootView.findViewById(id);
      if (bottomScrollView == null) {
        break missingId;
      }

      id = R.id.clickSubmitBtn;
      ImageView clickSubmitBtn = rootView.findViewById(id);
      if (clickSubmitBtn == null) {
        break missingId;
      }

      id = R.id.commentContentRv;
      RecyclerView commentContentRv = rootView.findViewById(id);
      if (commentContentRv == null) {
        break missingId;
      }

      id = R.id.completeBtn;
      TextView completeBtn = rootView.findViewById(id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.praiseTotalCountBottom;
      View praiseTotalCountBottom = rootView.findViewById(id);
      if (praiseTotalCountBottom == null) {
        break missingId;
      }

      id = R.id.praiseTotalCountTv;
      AppCompatTextView praiseTotalCountTv = rootView.findViewById(id);
      if (praiseTotalCountTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only here, after all eight children were found.
      return new DialogVideoCommentListReplacerBinding((ConstraintLayout) rootView,
          bottomScrollView, clickSubmitBtn, commentContentRv, completeBtn, inputEt,
          praiseTotalCountBottom, praiseTotalCountTv, titleTv);
    }
    // Resolves the failing id to a package:type/entry name. The local String may share the label's
    // name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
