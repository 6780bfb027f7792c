package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ARecyclerView;

/**
 * Holds the views of the region picker: three lists for province, city and district, three
 * selection labels, and cancel and ok buttons. The root is always the LinearLayout passed to bind.
 */
public final class LayoutBottomUserSelectRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ARecyclerView provinceList;

  @NonNull
  public final ARecyclerView cityList;

  @NonNull
  public final ARecyclerView districtList;

  @NonNull
  public final TextView selText1Tv;

  @NonNull
  public final TextView selText2Tv;

  @NonNull
  public final TextView selText3Tv;

  private LayoutBottomUserSelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView okTv, @NonNull ARecyclerView provinceList,
      @NonNull ARecyclerView cityList, @NonNull ARecyclerView districtList,
      @NonNull TextView selText1Tv, @NonNull TextView selText2Tv, @NonNull TextView selText3Tv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.provinceList = provinceList;
    this.cityList = cityList;
    this.districtList = districtList;
    this.selText1Tv = selText1Tv;
    this.selText2Tv = selText2Tv;
    this.selText3Tv = selText3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomUserSelectRegionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking it, so a break names the view that was
    // missing. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      // The layout ids differ from the field names: pV is the province list, pV2 the city list and
      // pV3 the district list. Keep this mapping if the fields are renamed.
      id = R.id.pV;
      ARecyclerView provinceList = rootView.findViewById(id);
      if (provinceList == null) {
        break missingId;
      }

      id = R.id.pV2;
      ARecyclerView cityList = rootView.findViewById(id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.pV3;
      ARecyclerView districtList = rootView.findViewById(id);
      if (districtList == null) {
        break missingId;
      }

      id = R.id.selTextTv1;
      TextView selText1Tv = rootView.findViewById(id);
      if (selText1Tv == null) {
        break missingId;
      }

      id = R.id.selTextTv2;
      TextView selText2Tv = rootView.findViewById(id);
      if (selText2Tv == null) {
        break missingId;
      }

      id = R.id.selTextTv3;
      TextView selText3Tv = rootView.findViewById(id);
      if (selText3Tv == null) {
        break missingId;
      }

      // The cast needs the root of the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new LayoutBottomUserSelectRegionBinding((LinearLayout) rootView, cancelTv, okTv,
          provinceList, cityList, districtList, selText1Tv, selText2Tv, selText3Tv);
    }
    // Reached only through a break. getResourceName turns the id into its resource name so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
