/*
 * Gathers the views of a video-list screen rooted in a CoordinatorLayout. bind creates a binding
 * through the implicit constructor and casts the passed view to the root type. It then fills each
 * public field from findViewById, one lookup per field, before returning the binding, and getRoot
 * returns the stored root.
 */
package com.tellador.customer.databinding;

import com.tellador.customer.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityGetLifesMoreVideoListTypeStageBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @NonNull
  public AppBarLayout appbarLayout;

  @NonNull
  public ImageView backImage;

  @NonNull
  public CoordinatorLayout coordLayout;

  @NonNull
  public View dividerView;

  @NonNull
  public FrameLayout emptyLayout;

  @NonNull
  public TextView courseNameTv;

  @NonNull
  public ConstraintLayout addVideoBg;

  @NonNull
  public View topFloatPanel;

  @NonNull
  public ImageView actionImage;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetLifesMoreVideoListTypeStageBinding bind(@NonNull View rootView) {
    ActivityGetLifesMoreVideoListTypeStageBinding binding = new ActivityGetLifesMoreVideoListTypeStageBinding();
    // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout, before
    // any child is looked up.
    binding.rootView = (CoordinatorLayout) rootView;
    // Each lookup searches the subtree under rootView, rootView itself included, by resource ID,
    // and the fields are filled in declaration order.
    binding.appbarLayout = rootView.findViewById(R.id.appbarLayout);
    binding.backImage = rootView.findViewById(R.id.backImage);
    binding.coordLayout = rootView.findViewById(R.id.coordLayout);
    binding.dividerView = rootView.findViewById(R.id.dividerView);
    binding.emptyLayout = rootView.findViewById(R.id.emptyLayout);
    binding.courseNameTv = rootView.findViewById(R.id.courseNameTv);
    binding.addVideoBg = rootView.findViewById(R.id.addVideoBg);
    binding.topFloatPanel = rootView.findViewById(R.id.topFloatPanel);
    binding.actionImage = rootView.findViewById(R.id.actionImage);
    return binding;
  }
}
