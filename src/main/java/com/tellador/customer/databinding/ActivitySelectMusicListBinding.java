/*
 * Holds typed references to the views under a ConstraintLayout root: two material radio buttons, a
 * radio group, a RelativeLayout and a ViewPager2. It also holds a nested binding object for the
 * view with id toolbarLayout. bind looks the views up in declaration order and turns the toolbar
 * view into its own binding before moving on. It throws at the first missing id, and only bind can
 * build an instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tellador.customer.R;

public final class ActivitySelectMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton musicLocalTitle;

  @NonNull
  public final MaterialRadioButton musicOnLineTitle;

  /**
   * Unlike the other fields, this one is a binding rather than a view, so the toolbar's inner
   * views are reached through it instead of through lookups in this class.
   */
  @NonNull
  public final CommonBackToolbarMergeBinding toolbarLayout;

  @NonNull
  public final RelativeLayout toolbarRL;

  @NonNull
  public final RadioGroup topRadioGroup;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivitySelectMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton musicLocalTitle,
      @NonNull MaterialRadioButton musicOnLineTitle,
      @NonNull CommonBackToolbarMergeBinding toolbarLayout, @NonNull RelativeLayout toolbarRL,
      @NonNull RadioGroup topRadioGroup, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.musicLocalTitle = musicLocalTitle;
    this.musicOnLineTitle = musicOnLineTitle;
    this.toolbarLayout = toolbarLayout;
    this.toolbarRL = toolbarRL;
    this.topRadioGroup = topRadioGroup;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.musicLocalTitle;
      MaterialRadioButton musicLocalTitle = rootView.findViewById(id);
      if (musicLocalTitle == null) {
        break missingId;
      }

      id = R.id.musicOnLineTitle;
      MaterialRadioButton musicOnLineTitle = rootView.findViewById(id);
      if (musicOnLineTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because only its presence is checked here; its contents are bound
      // in the next step.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is made before the later lookups. Any exception it throws therefore
      // surfaces even when toolbarRL, topRadioGroup or viewPager2 are also absent.
      CommonBackToolbarMergeBinding binding_toolbarLayout = CommonBackToolbarMergeBinding.bind(toolbarLayout);

      id = R.id.toolbarRL;
      RelativeLayout toolbarRL = rootView.findViewById(id);
      if (toolbarRL == null) {
        break missingId;
      }

      id = R.id.topRadioGroup;
      RadioGroup topRadioGroup = rootView.findViewById(id);
      if (topRadioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw toolbar view, so the stored field
      // and the lookup variable differ in type.
      return new ActivitySelectMusicListBinding((ConstraintLayout) rootView, musicLocalTitle,
          musicOnLineTitle, binding_toolbarLayout, toolbarRL, topRadioGroup, viewPager2);
    }
    // For example, if both radio buttons and the toolbar are found but toolbarRL is absent, id is
    // R.id.toolbarRL here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
