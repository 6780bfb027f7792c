/*
 * Holds typed references to the child views of a layout whose root is a LinearLayout. The static
 * bind method finds each child by resource id under the given root, stops at the first one that is
 * absent, and otherwise passes everything to the private constructor, which only stores the
 * references. The root is exposed twice: as getRoot and as the container field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeShowUserSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityConfirmProductAddressPopAdd;

  @NonNull
  public final TextView activityConfirmProductAddressPopCancel;

  @NonNull
  public final TextView activityConfirmProductAddressPopConfirm;

  /**
   * Same object as rootView, because bind casts the root itself into this slot instead of looking
   * it up by id.
   */
  @NonNull
  public final LinearLayout activityConfirmProductAddressPopContainer;

  @NonNull
  public final RecyclerView activityConfirmProductAddressPopRv;

  private IncludeShowUserSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityConfirmProductAddressPopAdd,
      @NonNull TextView activityConfirmProductAddressPopCancel,
      @NonNull TextView activityConfirmProductAddressPopConfirm,
      @NonNull LinearLayout activityConfirmProductAddressPopContainer,
      @NonNull RecyclerView activityConfirmProductAddressPopRv) {
    this.rootView = rootView;
    this.activityConfirmProductAddressPopAdd = activityConfirmProductAddressPopAdd;
    this.activityConfirmProductAddressPopCancel = activityConfirmProductAddressPopCancel;
    this.activityConfirmProductAddressPopConfirm = activityConfirmProductAddressPopConfirm;
    this.activityConfirmProductAddressPopContainer = activityConfirmProductAddressPopContainer;
    this.activityConfirmProductAddressPopRv = activityConfirmProductAddressPopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShowUserSelectAddressBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block while id still holds the failing id. A
    // successful pass returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.activity_confirm_product_address_pop_add;
      LinearLayout activityConfirmProductAddressPopAdd = rootView.findViewById(id);
      if (activityConfirmProductAddressPopAdd == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_pop_cancel;
      TextView activityConfirmProductAddressPopCancel = rootView.findViewById(id);
      if (activityConfirmProductAddressPopCancel == null) {
        break missingId;
      }

      id = R.id.activity_confirm_product_address_pop_confirm;
      TextView activityConfirmProductAddressPopConfirm = rootView.findViewById(id);
      if (activityConfirmProductAddressPopConfirm == null) {
        break missingId;
      }

      // This cast has no id check, so the root must itself be a LinearLayout; otherwise it throws
      // ClassCastException before the RecyclerView lookup runs.
      LinearLayout activityConfirmProductAddressPopContainer = (LinearLayout) rootView;

      id = R.id.activity_confirm_product_address_pop_rv;
      RecyclerView activityConfirmProductAddressPopRv = rootView.findViewById(id);
      if (activityConfirmProductAddressPopRv == null) {
        break missingId;
      }

      return new IncludeShowUserSelectAddressBinding(activityConfirmProductAddressPopContainer,
          activityConfirmProductAddressPopAdd, activityConfirmProductAddressPopCancel,
          activityConfirmProductAddressPopConfirm, activityConfirmProductAddressPopContainer,
          activityConfirmProductAddressPopRv);
    }
    // For example, if the cancel TextView is absent, id still equals
    // activity_confirm_product_address_pop_cancel, and getResourceName expands it to its full
    // resource name for the message. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
