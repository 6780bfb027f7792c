/*
 * Wraps an already-inflated layout so callers reach its views through typed final fields instead
 * of repeated lookups. The static bind method searches the given root for each required id in a
 * fixed order and builds a nested toolbar binding from the toolbar view. It then passes everything
 * to the private constructor. The first id not found ends the search and is reported by resource
 * name in a NullPointerException. getRoot hands back the same root that bind received, cast to
 * ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutLikeH5ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainerLayout;

  @NonNull
  public final NestedScrollView firstNestedScrollView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView signGameTimeTv;

  @NonNull
  public final TextView startSubmitTv;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's children are reached through
   * toolbarIn's own fields.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbarIn;

  @NonNull
  public final ImageView topImgIv;

  @NonNull
  public final Space topInsertSp;

  private LayoutLikeH5ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainerLayout, @NonNull NestedScrollView firstNestedScrollView,
      @NonNull FrameLayout frameContainer, @NonNull TextView signGameTimeTv,
      @NonNull TextView startSubmitTv, @NonNull CommonWhiteToolbarBinding toolbarIn,
      @NonNull ImageView topImgIv, @NonNull Space topInsertSp) {
    this.rootView = rootView;
    this.bottomContainerLayout = bottomContainerLayout;
    this.firstNestedScrollView = firstNestedScrollView;
    this.frameContainer = frameContainer;
    this.signGameTimeTv = signGameTimeTv;
    this.startSubmitTv = startSubmitTv;
    this.toolbarIn = toolbarIn;
    this.topImgIv = topImgIv;
    this.topInsertSp = topInsertSp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must pass the root of this exact layout. A root that is not a ConstraintLayout fails
   * at the cast in the return statement with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public static LayoutLikeH5ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bottomContainerLayout;
      FrameLayout bottomContainerLayout = rootView.findViewById(id);
      if (bottomContainerLayout == null) {
        break missingId;
      }

      id = R.id.firstNestedScrollView;
      NestedScrollView firstNestedScrollView = rootView.findViewById(id);
      if (firstNestedScrollView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.signGameTimeTv;
      TextView signGameTimeTv = rootView.findViewById(id);
      if (signGameTimeTv == null) {
        break missingId;
      }

      id = R.id.startSubmitTv;
      TextView startSubmitTv = rootView.findViewById(id);
      if (startSubmitTv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The toolbar is found only as a plain View and is wrapped by CommonWhiteToolbarBinding.bind
      // before topImgIv and topInsertSp are searched.
      CommonWhiteToolbarBinding binding_toolbarIn = CommonWhiteToolbarBinding.bind(toolbarIn);

      id = R.id.topImgIv;
      ImageView topImgIv = rootView.findViewById(id);
      if (topImgIv == null) {
        break missingId;
      }

      id = R.id.topInsertSp;
      Space topInsertSp = rootView.findViewById(id);
      if (topInsertSp == null) {
        break missingId;
      }

      return new LayoutLikeH5ActivitySignUpBinding((ConstraintLayout) rootView,
          bottomContainerLayout, firstNestedScrollView, frameContainer, signGameTimeTv,
          startSubmitTv, binding_toolbarIn, topImgIv, topInsertSp);
    }
    // id still holds the last value assigned before the break. For example, if frameContainer is
    // absent, the message names frameContainer's resource and not any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
