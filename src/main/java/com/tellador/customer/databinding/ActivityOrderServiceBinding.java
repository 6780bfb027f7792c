/*
 * Holds typed references to the views of an order-service form whose root is a LinearLayout: its
 * text inputs, an image list, price and reason texts, and several clickable or grouping layouts.
 * The only way to get an instance is the static bind method. It looks each view up by id beneath a
 * given root and stops at the first lookup that returns null. Otherwise it hands every found view
 * to the private constructor. All references are final, so the binding keeps the views that
 * existed when bind ran, even if the tree later changes.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityOrderServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Typed as a LinearLayout rather than a Button, so click listeners for submitting are attached
   * to this layout.
   */
  @NonNull
  public final LinearLayout submitButton;

  @NonNull
  public final EditText telInput;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each parameter is
   * named after its layout id and is stored in the field with the shorter name in the same
   * position.
   */
  private ActivityOrderServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityOrderServiceBack,
      @NonNull EditText activityOrderServiceContactInput,
      @NonNull EditText activityOrderServiceDescInput, @NonNull RecyclerView activityOrderServiceImageRv,
      @NonNull TextView activityOrderServicePrice,
      @NonNull LinearLayout activityOrderServiceProductLayout,
      @NonNull TextView activityOrderServiceReason,
      @NonNull LinearLayout activityOrderServiceReasonLayout,
      @NonNull LinearLayout activityOrderServiceSubmit,
      @NonNull EditText activityOrderServiceTelInput) {
    this.rootView = rootView;
    this.backImage = activityOrderServiceBack;
    this.contactInput = activityOrderServiceContactInput;
    this.descInput = activityOrderServiceDescInput;
    this.imageRecycler = activityOrderServiceImageRv;
    this.priceText = activityOrderServicePrice;
    this.productLayout = activityOrderServiceProductLayout;
    this.reasonText = activityOrderServiceReason;
    this.reasonLayout = activityOrderServiceReasonLayout;
    this.submitButton = activityOrderServiceSubmit;
    this.telInput = activityOrderServiceTelInput;
  }

  /**
   * Returns the same object that was passed to bind, already narrowed to LinearLayout by the cast
   * there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ten ids in a fixed order that follows their names alphabetically, and that order
   * decides which id is reported. findViewById searches rootView and all its descendants, so the
   * views may sit at any depth. Example: if the contact input is found but
   * activityOrderServiceDescInput is not, id holds the description id at the break, and the
   * exception names it even if later views are missing too.
   */
  @NonNull
  public static ActivityOrderServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityOrderServiceBack;
      ImageView activityOrderServiceBack = rootView.findViewById(id);
      if (activityOrderServiceBack == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceContactInput;
      EditText activityOrderServiceContactInput = rootView.findViewById(id);
      if (activityOrderServiceContactInput == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceDescInput;
      EditText activityOrderServiceDescInput = rootView.findViewById(id);
      if (activityOrderServiceDescInput == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceImageRv;
      RecyclerView activityOrderServiceImageRv = rootView.findViewById(id);
      if (activityOrderServiceImageRv == null) {
        break missingId;
      }

      id = R.id.activityOrderServicePrice;
      TextView activityOrderServicePrice = rootView.findViewById(id);
      if (activityOrderServicePrice == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceProductLayout;
      LinearLayout activityOrderServiceProductLayout = rootView.findViewById(id);
      if (activityOrderServiceProductLayout == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceReason;
      TextView activityOrderServiceReason = rootView.findViewById(id);
      if (activityOrderServiceReason == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceReasonLayout;
      LinearLayout activityOrderServiceReasonLayout = rootView.findViewById(id);
      if (activityOrderServiceReasonLayout == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceSubmit;
      LinearLayout activityOrderServiceSubmit = rootView.findViewById(id);
      if (activityOrderServiceSubmit == null) {
        break missingId;
      }

      id = R.id.activityOrderServiceTelInput;
      EditText activityOrderServiceTelInput = rootView.findViewById(id);
      if (activityOrderServiceTelInput == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other view type throws
      // ClassCastException here, after all ten lookups have already passed.
      return new ActivityOrderServiceBinding((LinearLayout) rootView, activityOrderServiceBack,
          activityOrderServiceContactInput, activityOrderServiceDescInput,
          activityOrderServiceImageRv, activityOrderServicePrice,
          activityOrderServiceProductLayout, activityOrderServiceReason,
          activityOrderServiceReasonLayout, activityOrderServiceSubmit, activityOrderServiceTelInput);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // getResourceName turns that integer into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
