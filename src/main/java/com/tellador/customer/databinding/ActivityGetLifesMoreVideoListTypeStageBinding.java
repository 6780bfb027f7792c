package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for a screen with a CoordinatorLayout root. It holds an app bar, a title, back and
 * action images, a fragment container, a divider and a status bar view. All of these are public
 * mutable fields, and getRoot returns the stored rootView.
 */
public final class ActivityGetLifesMoreVideoListTypeStageBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @NonNull
  public AppBarLayout appBarLayout;

  @NonNull
  public ImageView backImage;

  @NonNull
  public CoordinatorLayout contentCoordinator;

  @NonNull
  public View dividerView;

  @NonNull
  public FrameLayout fragmentContainer;

  @NonNull
  public TextView titleText;

  @NonNull
  public ConstraintLayout contentLayout;

  @NonNull
  public View statusBarView;

  @NonNull
  public ImageView actionImage;

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
