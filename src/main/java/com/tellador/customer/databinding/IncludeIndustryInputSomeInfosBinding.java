/*
 * Binds a form layout with a ConstraintLayout root that holds four EditText fields, each with a
 * TextView label, plus two divider views that may be absent. bind looks up the eight required
 * children in a fixed order and throws naming the first one missing. The two dividers are looked
 * up without that check and stored as null when not found. The constructor only copies references,
 * and getRoot returns the root view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;

public final class IncludeIndustryInputSomeInfosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText currentCountEt;

  @NonNull
  public final TextView currentCountLabel;

  @NonNull
  public final EditText daySupplyEt;

  @NonNull
  public final TextView daySupplyLabel;

  /**
   * Nullable because bind accepts a layout without this view; callers must check for null before
   * using it.
   */
  @Nullable
  public final View horizontalLine2;

  @Nullable
  public final View horizontalLine3;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final EditText weekSupplyEt;

  @NonNull
  public final TextView weekSupplyEtLabel;

  private IncludeIndustryInputSomeInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText currentCountEt, @NonNull TextView currentCountLabel,
      @NonNull EditText daySupplyEt, @NonNull TextView daySupplyLabel,
      @Nullable View horizontalLine2, @Nullable View horizontalLine3, @NonNull EditText priceEt,
      @NonNull TextView priceLabel, @NonNull EditText weekSupplyEt,
      @NonNull TextView weekSupplyEtLabel) {
    this.rootView = rootView;
    this.currentCountEt = currentCountEt;
    this.currentCountLabel = currentCountLabel;
    this.daySupplyEt = daySupplyEt;
    this.daySupplyLabel = daySupplyLabel;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.priceEt = priceEt;
    this.priceLabel = priceLabel;
    this.weekSupplyEt = weekSupplyEt;
    this.weekSupplyEtLabel = weekSupplyEtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for a missing required view, and ClassCastException if a view or
   * the root is of another type than the variable it fills.
   */
  @NonNull
  public static IncludeIndustryInputSomeInfosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each required lookup, so after a break it names the view that failed.
    // For example, with daySupplyEt missing, the message names daySupplyEt even though
    // currentCountEt and its label were found.
    missingId: {
      id = R.id.currentCountEt;
      EditText currentCountEt = ViewBindings.findChildViewById(rootView, id);
      if (currentCountEt == null) {
        break missingId;
      }

      id = R.id.currentCountLabel;
      TextView currentCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCountLabel == null) {
        break missingId;
      }

      id = R.id.daySupplyEt;
      EditText daySupplyEt = ViewBindings.findChildViewById(rootView, id);
      if (daySupplyEt == null) {
        break missingId;
      }

      id = R.id.daySupplyLabel;
      TextView daySupplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (daySupplyLabel == null) {
        break missingId;
      }

      // The optional dividers pass their ids directly and leave id unchanged, so a later failure
      // still reports the right required view, and an absent divider never leaves the block.
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine2);

      View horizontalLine3 = ViewBindings.findChildViewById(rootView, R.id.horizontalLine3);

      id = R.id.priceEt;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.weekSupplyEt;
      EditText weekSupplyEt = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyEt == null) {
        break missingId;
      }

      id = R.id.weekSupplyEtLabel;
      TextView weekSupplyEtLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekSupplyEtLabel == null) {
        break missingId;
      }

      // Reached only when all eight required views were found; horizontalLine2 and horizontalLine3
      // may still be null here.
      return new IncludeIndustryInputSomeInfosBinding((ConstraintLayout) rootView, currentCountEt,
          currentCountLabel, daySupplyEt, daySupplyLabel, horizontalLine2, horizontalLine3, priceEt,
          priceLabel, weekSupplyEt, weekSupplyEtLabel);
    }
    // id always holds a required view's id at this point, since the optional lookups never assign
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
