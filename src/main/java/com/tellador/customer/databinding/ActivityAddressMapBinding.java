/*
 * Binds the address map screen to a LinearLayout root holding an AMap MapView and the search, city
 * and tips views. The tips area is an included layout with its own binding. bind looks up eight
 * ids in order, binds the include, and throws an exception naming the first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.tellador.customer.R;

public final class ActivityAddressMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityAddressMapBack;

  @NonNull
  public final ImageView activityAddressMapCenterIcon;

  @NonNull
  public final RecyclerView activityAddressMapRv;

  /**
   * A com.amap.api.maps.MapView; this class only holds it and calls none of its lifecycle methods.
   */
  @NonNull
  public final MapView activityAddressMapView;

  @NonNull
  public final EditText searchAddressTv;

  @NonNull
  public final AppCompatTextView selectCityTv;

  /**
   * The FrameLayout around the tips area, held separately from the nested binding in tipsLayout.
   */
  @NonNull
  public final FrameLayout tipLayoutRootView;

  /**
   * A nested binding rather than a view, so inner views are reached as tipsLayout.<field>.
   */
  @NonNull
  public final FloatingAmapTipsLayoutBinding tipsLayout;

  private ActivityAddressMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityAddressMapBack, @NonNull ImageView activityAddressMapCenterIcon,
      @NonNull RecyclerView activityAddressMapRv, @NonNull MapView activityAddressMapView,
      @NonNull EditText searchAddressTv, @NonNull AppCompatTextView selectCityTv,
      @NonNull FrameLayout tipLayoutRootView, @NonNull FloatingAmapTipsLayoutBinding tipsLayout) {
    this.rootView = rootView;
    this.activityAddressMapBack = activityAddressMapBack;
    this.activityAddressMapCenterIcon = activityAddressMapCenterIcon;
    this.activityAddressMapRv = activityAddressMapRv;
    this.activityAddressMapView = activityAddressMapView;
    this.searchAddressTv = searchAddressTv;
    this.selectCityTv = selectCityTv;
    this.tipLayoutRootView = tipLayoutRootView;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityAddressMapBack;
      ImageView activityAddressMapBack = rootView.findViewById(id);
      if (activityAddressMapBack == null) {
        break missingId;
      }

      id = R.id.activityAddressMapCenterIcon;
      ImageView activityAddressMapCenterIcon = rootView.findViewById(id);
      if (activityAddressMapCenterIcon == null) {
        break missingId;
      }

      id = R.id.activityAddressMapRv;
      RecyclerView activityAddressMapRv = rootView.findViewById(id);
      if (activityAddressMapRv == null) {
        break missingId;
      }

      id = R.id.activityAddressMapView;
      MapView activityAddressMapView = rootView.findViewById(id);
      if (activityAddressMapView == null) {
        break missingId;
      }

      id = R.id.searchAddressTv;
      EditText searchAddressTv = rootView.findViewById(id);
      if (searchAddressTv == null) {
        break missingId;
      }

      id = R.id.selectCityTv;
      AppCompatTextView selectCityTv = rootView.findViewById(id);
      if (selectCityTv == null) {
        break missingId;
      }

      id = R.id.tipLayoutRootView;
      FrameLayout tipLayoutRootView = rootView.findViewById(id);
      if (tipLayoutRootView == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      // The include's root is fetched as a plain View, because only its presence is checked here
      // before it is bound.
      View tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }
      // Runs only after the include root is found; any exception from this nested bind leaves this
      // method uncaught.
      FloatingAmapTipsLayoutBinding binding_tipsLayout = FloatingAmapTipsLayoutBinding.bind(tipsLayout);

      // The nested binding is passed instead of the raw tipsLayout view.
      return new ActivityAddressMapBinding((LinearLayout) rootView, activityAddressMapBack,
          activityAddressMapCenterIcon, activityAddressMapRv, activityAddressMapView,
          searchAddressTv, selectCityTv, tipLayoutRootView, binding_tipsLayout);
    }
    // Only ids checked in this method can appear in this message, because a failure inside the
    // nested bind never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
