/*
 * Wraps a row's root view together with the two views its screens use. bind looks each one up by
 * id and builds the binding only when both are found. The constructor is private, so bind is the
 * only way in, and getRoot hands back the view bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for item_scroll_video_list_play_full_adapter, the auto-playing list row with a "more"
 * button: the views its screens reach besides those of ItemScrollVideoListBaseBinding.
 */
public final class ItemScrollVideoListPlayFullAdapterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View teachDetailRegion;

  @NonNull
  public final ImageView moreOprBtn;

  private ItemScrollVideoListPlayFullAdapterBinding(@NonNull View rootView,
      @NonNull View teachDetailRegion, @NonNull ImageView moreOprBtn) {
    this.rootView = rootView;
    this.teachDetailRegion = teachDetailRegion;
    this.moreOprBtn = moreOprBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollVideoListPlayFullAdapterBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the exception names the view that was missing. For
    // example, if teachDetailRegion is found but moreOprBtn is not, the message carries
    // moreOprBtn's resource name.
    int id = R.id.teachDetailRegion;
    View teachDetailRegion = rootView.findViewById(id);
    if (teachDetailRegion != null) {
      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn != null) {
        return new ItemScrollVideoListPlayFullAdapterBinding(rootView, teachDetailRegion, moreOprBtn);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
