/*
 * Binds the CoordinatorLayout-rooted tech video scroll list screen. It gives typed references to
 * the app bar, header labels, exit and shrink icons, floating and top panels, inset spacer and
 * RecyclerView. bind looks up nine required children by ID in a fixed order and returns a binding
 * only if each one is found. The first absent ID stops it with an exception naming that resource.
 * The fields match the teacher video list binding except that this screen has no back icon.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;

public final class ActivityTechVideoScrollListBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view passed to bind after the CoordinatorLayout cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView exitActImage;

  @NonNull
  public final TextView headDescLabel;

  @NonNull
  public final TextView headNameLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView toSmallImage;

  @NonNull
  public final ConstraintLayout topFloatPanel;

  @NonNull
  public final Space topInsetSpace;

  @NonNull
  public final ConstraintLayout topPanel;

  private ActivityTechVideoScrollListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView exitActImage,
      @NonNull TextView headDescLabel, @NonNull TextView headNameLabel,
      @NonNull RecyclerView recyclerView, @NonNull ImageView toSmallImage,
      @NonNull ConstraintLayout topFloatPanel, @NonNull Space topInsetSpace,
      @NonNull ConstraintLayout topPanel) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.exitActImage = exitActImage;
    this.headDescLabel = headDescLabel;
    this.headNameLabel = headNameLabel;
    this.recyclerView = recyclerView;
    this.toSmallImage = toSmallImage;
    this.topFloatPanel = topFloatPanel;
    this.topInsetSpace = topInsetSpace;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Pass the layout's root view. Its descendants are searched by ID and the view itself is cast,
   * so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static ActivityTechVideoScrollListBinding bind(@NonNull View view) {
    int id;
    // id is updated before each lookup so the code after this block knows which lookup failed.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = view.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      // Field names do not match these IDs: exitActView feeds exitActImage and toSmallIv feeds
      // toSmallImage.
      id = R.id.exitActView;
      ImageView exitActImage = view.findViewById(id);
      if (exitActImage == null) {
        break missingId;
      }

      id = R.id.headDescLabel;
      TextView headDescLabel = view.findViewById(id);
      if (headDescLabel == null) {
        break missingId;
      }

      id = R.id.headNameLabel;
      TextView headNameLabel = view.findViewById(id);
      if (headNameLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toSmallIv;
      ImageView toSmallImage = view.findViewById(id);
      if (toSmallImage == null) {
        break missingId;
      }

      id = R.id.topFloatPanel;
      ConstraintLayout topFloatPanel = view.findViewById(id);
      if (topFloatPanel == null) {
        break missingId;
      }

      id = R.id.topInsetSpace;
      Space topInsetSpace = view.findViewById(id);
      if (topInsetSpace == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = view.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new ActivityTechVideoScrollListBinding((CoordinatorLayout) view, appbarLayout,
          exitActImage, headDescLabel, headNameLabel, recyclerView, toSmallImage, topFloatPanel,
          topInsetSpace, topPanel);
    }
    // For example, if the RecyclerView is missing, id equals R.id.recyclerView here and its
    // resource name ends the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
