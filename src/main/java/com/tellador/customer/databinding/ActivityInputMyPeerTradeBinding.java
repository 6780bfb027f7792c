/*
 * Gives typed access to the views of the activity_input_my_peer_trade layout: three keyword
 * EditTexts with labels, two LinearLayouts, a RadioGroup, a prompt TextView and three
 * MaterialRadioButtons. The inflate overloads inflate the layout and hand its root to bind, and
 * bind can also wrap a root inflated elsewhere. bind resolves all thirteen children in field
 * order. It returns a binding only if every child is present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tellador.customer.R;

public final class ActivityInputMyPeerTradeBinding implements ViewBinding {
  /**
   * bind stores the given root here after casting it to LinearLayout, which throws a
   * ClassCastException if the layout root has another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addKeyWordLayout;

  @NonNull
  public final MaterialRadioButton demandSideBtn;

  @NonNull
  public final EditText keyWord1Edit;

  @NonNull
  public final EditText keyWord2Edit;

  @NonNull
  public final EditText keyWord3Edit;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final RadioGroup selDemandTypeRg;

  @NonNull
  public final TextView selectDemandTypeTv;

  @NonNull
  public final MaterialRadioButton supplierBtn;

  @NonNull
  public final MaterialRadioButton ticketScalperBtn;

  @NonNull
  public final LinearLayout willAddContainer;

  private ActivityInputMyPeerTradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addKeyWordLayout, @NonNull MaterialRadioButton demandSideBtn,
      @NonNull EditText keyWord1Edit, @NonNull EditText keyWord2Edit, @NonNull EditText keyWord3Edit,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull RadioGroup selDemandTypeRg, @NonNull TextView selectDemandTypeTv,
      @NonNull MaterialRadioButton supplierBtn, @NonNull MaterialRadioButton ticketScalperBtn,
      @NonNull LinearLayout willAddContainer) {
    this.rootView = rootView;
    this.addKeyWordLayout = addKeyWordLayout;
    this.demandSideBtn = demandSideBtn;
    this.keyWord1Edit = keyWord1Edit;
    this.keyWord2Edit = keyWord2Edit;
    this.keyWord3Edit = keyWord3Edit;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.selDemandTypeRg = selDemandTypeRg;
    this.selectDemandTypeTv = selectDemandTypeTv;
    this.supplierBtn = supplierBtn;
    this.ticketScalperBtn = ticketScalperBtn;
    this.willAddContainer = willAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, since attaching would make it return the parent.
    // The parent still supplies layout params, and addView below does the attaching, so bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_input_my_peer_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputMyPeerTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw after it. The order of the checks
    // decides which id is reported when several are missing: if demandSideBtn and label3 are both
    // absent, the message names demandSideBtn.
    missingId: {
      id = R.id.addKeyWordLayout;
      LinearLayout addKeyWordLayout = (LinearLayout) rootView.findViewById(id);
      if (addKeyWordLayout == null) {
        break missingId;
      }

      id = R.id.demandSideBtn;
      MaterialRadioButton demandSideBtn = (MaterialRadioButton) rootView.findViewById(id);
      if (demandSideBtn == null) {
        break missingId;
      }

      id = R.id.keyWord1Edit;
      EditText keyWord1Edit = (EditText) rootView.findViewById(id);
      if (keyWord1Edit == null) {
        break missingId;
      }

      id = R.id.keyWord2Edit;
      EditText keyWord2Edit = (EditText) rootView.findViewById(id);
      if (keyWord2Edit == null) {
        break missingId;
      }

      id = R.id.keyWord3Edit;
      EditText keyWord3Edit = (EditText) rootView.findViewById(id);
      if (keyWord3Edit == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = (TextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      // The RadioGroup and the three radio buttons are each found by id on the root. bind does not
      // check that the buttons are children of this group.
      id = R.id.selDemandTypeRg;
      RadioGroup selDemandTypeRg = (RadioGroup) rootView.findViewById(id);
      if (selDemandTypeRg == null) {
        break missingId;
      }

      id = R.id.selectDemandTypeTv;
      TextView selectDemandTypeTv = (TextView) rootView.findViewById(id);
      if (selectDemandTypeTv == null) {
        break missingId;
      }

      id = R.id.supplierBtn;
      MaterialRadioButton supplierBtn = (MaterialRadioButton) rootView.findViewById(id);
      if (supplierBtn == null) {
        break missingId;
      }

      id = R.id.ticketScalperBtn;
      MaterialRadioButton ticketScalperBtn = (MaterialRadioButton) rootView.findViewById(id);
      if (ticketScalperBtn == null) {
        break missingId;
      }

      id = R.id.willAddContainer;
      LinearLayout willAddContainer = (LinearLayout) rootView.findViewById(id);
      if (willAddContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The three MaterialRadioButton
      // arguments share a type, so putting demandSideBtn, supplierBtn and ticketScalperBtn in the
      // wrong positions would still compile but would fill the wrong fields.
      return new ActivityInputMyPeerTradeBinding((LinearLayout) rootView, addKeyWordLayout,
          demandSideBtn, keyWord1Edit, keyWord2Edit, keyWord3Edit, label1, label2, label3,
          selDemandTypeRg, selectDemandTypeTv, supplierBtn, ticketScalperBtn, willAddContainer);
    }
    // id still holds the value from the failing check, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
