/*
 * Holds typed references to the views of a layout whose LinearLayout root holds two TextViews,
 * three ARecyclerView lists and three more TextViews, so callers skip repeated id lookups. The
 * static bind method is the only way to build an instance. It looks each id up under the given
 * root in a fixed order and passes every view to the private constructor. If any view is absent,
 * it throws instead.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ARecyclerView;

public final class LayoutBottomUserSelectRegionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ARecyclerView pV;

  @NonNull
  public final ARecyclerView pV2;

  @NonNull
  public final ARecyclerView pV3;

  @NonNull
  public final TextView selTextTv1;

  @NonNull
  public final TextView selTextTv2;

  @NonNull
  public final TextView selTextTv3;

  private LayoutBottomUserSelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView okTv, @NonNull ARecyclerView pV,
      @NonNull ARecyclerView pV2, @NonNull ARecyclerView pV3,
      @NonNull TextView selTextTv1, @NonNull TextView selTextTv2, @NonNull TextView selTextTv3) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.pV = pV;
    this.pV2 = pV2;
    this.pV3 = pV3;
    this.selTextTv1 = selTextTv1;
    this.selTextTv2 = selTextTv2;
    this.selTextTv3 = selTextTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomUserSelectRegionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labelled block it still names the
    // view that came back null.
    int id;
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

      id = R.id.pV;
      ARecyclerView pV = rootView.findViewById(id);
      if (pV == null) {
        break missingId;
      }

      id = R.id.pV2;
      ARecyclerView pV2 = rootView.findViewById(id);
      if (pV2 == null) {
        break missingId;
      }

      id = R.id.pV3;
      ARecyclerView pV3 = rootView.findViewById(id);
      if (pV3 == null) {
        break missingId;
      }

      id = R.id.selTextTv1;
      TextView selTextTv1 = rootView.findViewById(id);
      if (selTextTv1 == null) {
        break missingId;
      }

      id = R.id.selTextTv2;
      TextView selTextTv2 = rootView.findViewById(id);
      if (selTextTv2 == null) {
        break missingId;
      }

      id = R.id.selTextTv3;
      TextView selTextTv3 = rootView.findViewById(id);
      if (selTextTv3 == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout; any other root type raises
      // ClassCastException here, after every lookup has passed.
      return new LayoutBottomUserSelectRegionBinding((LinearLayout) rootView, cancelTv, okTv,
          pV, pV2, pV3, selTextTv1, selTextTv2, selTextTv3);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. Because
    // lookups stop at the first null, only the first missing view is named; for example, a missing
    // okTv is reported even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
