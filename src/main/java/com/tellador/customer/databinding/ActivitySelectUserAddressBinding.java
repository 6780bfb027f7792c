/*
 * Holds typed references to fifteen views under a ConstraintLayout root: five text views, three
 * recycler views, two image views, an edit text, a linear layout and three views kept only as
 * plain View. bind checks them in declaration order and throws at the first absent view, naming
 * its resource. If all are present, it casts the root and calls the private constructor, so every
 * field of a built instance is non-null.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivitySelectUserAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressLabelV;

  /**
   * Typed as plain View, so a view of any class in the layout satisfies it; bind enforces only
   * that the id is present.
   */
  @NonNull
  public final View addAddressLineV;

  @NonNull
  public final LinearLayout centerLL;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final TextView currentLocTextTv;

  @NonNull
  public final ImageView downloadArrowIv;

  /**
   * bind looks this view up through R.id.eidtSearchListRv under exactly this spelling, so the
   * layout id must keep that spelling too.
   */
  @NonNull
  public final RecyclerView eidtSearchListRv;

  @NonNull
  public final TextView labelLoc1;

  @NonNull
  public final RecyclerView myAddressRv;

  @NonNull
  public final RecyclerView nearByListRv;

  @NonNull
  public final TextView nearbyTextV;

  /**
   * Bound as an ImageView. The view under this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchKeyWordEt;

  @NonNull
  public final View searchPanel;

  @NonNull
  public final View verticalDividerV;

  /**
   * bind passes arguments in the same order as the fields are declared. Adding a view means
   * extending the parameter list, the assignments and the call in bind together.
   */
  private ActivitySelectUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAddressLabelV, @NonNull View addAddressLineV,
      @NonNull LinearLayout centerLL, @NonNull TextView cityNameTv,
      @NonNull TextView currentLocTextTv, @NonNull ImageView downloadArrowIv,
      @NonNull RecyclerView eidtSearchListRv, @NonNull TextView labelLoc1,
      @NonNull RecyclerView myAddressRv, @NonNull RecyclerView nearByListRv,
      @NonNull TextView nearbyTextV, @NonNull ImageView searchButton,
      @NonNull EditText searchKeyWordEt, @NonNull View searchPanel,
      @NonNull View verticalDividerV) {
    this.rootView = rootView;
    this.addAddressLabelV = addAddressLabelV;
    this.addAddressLineV = addAddressLineV;
    this.centerLL = centerLL;
    this.cityNameTv = cityNameTv;
    this.currentLocTextTv = currentLocTextTv;
    this.downloadArrowIv = downloadArrowIv;
    this.eidtSearchListRv = eidtSearchListRv;
    this.labelLoc1 = labelLoc1;
    this.myAddressRv = myAddressRv;
    this.nearByListRv = nearByListRv;
    this.nearbyTextV = nearbyTextV;
    this.searchButton = searchButton;
    this.searchKeyWordEt = searchKeyWordEt;
    this.searchPanel = searchPanel;
    this.verticalDividerV = verticalDividerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check leaves this block with id set to the view that was not found. Nothing after
    // the first failure is looked up.
    missingId: {
      id = R.id.addAddressLabelV;
      TextView addAddressLabelV = rootView.findViewById(id);
      if (addAddressLabelV == null) {
        break missingId;
      }

      id = R.id.addAddressLineV;
      View addAddressLineV = rootView.findViewById(id);
      if (addAddressLineV == null) {
        break missingId;
      }

      id = R.id.centerLL;
      LinearLayout centerLL = rootView.findViewById(id);
      if (centerLL == null) {
        break missingId;
      }

      id = R.id.cityNameTv;
      TextView cityNameTv = rootView.findViewById(id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.currentLocTextTv;
      TextView currentLocTextTv = rootView.findViewById(id);
      if (currentLocTextTv == null) {
        break missingId;
      }

      id = R.id.downloadArrowIv;
      ImageView downloadArrowIv = rootView.findViewById(id);
      if (downloadArrowIv == null) {
        break missingId;
      }

      id = R.id.eidtSearchListRv;
      RecyclerView eidtSearchListRv = rootView.findViewById(id);
      if (eidtSearchListRv == null) {
        break missingId;
      }

      id = R.id.labelLoc1;
      TextView labelLoc1 = rootView.findViewById(id);
      if (labelLoc1 == null) {
        break missingId;
      }

      id = R.id.myAddressRv;
      RecyclerView myAddressRv = rootView.findViewById(id);
      if (myAddressRv == null) {
        break missingId;
      }

      id = R.id.nearByListRv;
      RecyclerView nearByListRv = rootView.findViewById(id);
      if (nearByListRv == null) {
        break missingId;
      }

      id = R.id.nearbyTextV;
      TextView nearbyTextV = rootView.findViewById(id);
      if (nearbyTextV == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchKeyWordEt;
      EditText searchKeyWordEt = rootView.findViewById(id);
      if (searchKeyWordEt == null) {
        break missingId;
      }

      // searchPanel and verticalDividerV, like addAddressLineV, are only null-checked, with no
      // type requirement beyond View.
      id = R.id.searchPanel;
      View searchPanel = rootView.findViewById(id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.verticalDividerV;
      View verticalDividerV = rootView.findViewById(id);
      if (verticalDividerV == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is reported only when all fifteen
      // views exist.
      return new ActivitySelectUserAddressBinding((ConstraintLayout) rootView, addAddressLabelV,
          addAddressLineV, centerLL, cityNameTv, currentLocTextTv, downloadArrowIv, eidtSearchListRv,
          labelLoc1, myAddressRv, nearByListRv, nearbyTextV, searchButton, searchKeyWordEt,
          searchPanel, verticalDividerV);
    }
    // For example, if the first three views are found and cityNameTv is absent, id equals
    // R.id.cityNameTv. getResourceName turns it into a full package:type/entry name, which is
    // appended to the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
