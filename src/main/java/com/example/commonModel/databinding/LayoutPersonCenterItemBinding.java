/*
 * Gives typed fields to the five views of the person item row once they sit in their parent. bind
 * looks up each id under the given root and throws at the first one missing, naming it by its
 * resource name. A layout that changes an id therefore fails at bind time rather than at first
 * use. getRoot returns the parent that was passed in, not a view of the layout.
 */
package com.example.commonModel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Views of layout_person_center_item, a merge layout whose views sit directly in the PersonItemView
 * that inflates it; bind() takes that parent.
 */
public final class LayoutPersonCenterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView subIconIv;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final View bottomLineV;

  private LayoutPersonCenterItemBinding(@NonNull View rootView, @NonNull ImageView subIconIv,
      @NonNull TextView text, @NonNull TextView subText, @NonNull ImageView rightArrowIv,
      @NonNull View bottomLineV) {
    this.rootView = rootView;
    this.subIconIv = subIconIv;
    this.text = text;
    this.subText = subText;
    this.rightArrowIv = rightArrowIv;
    this.bottomLineV = bottomLineV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonCenterItemBinding bind(@NonNull View rootView) {
    // The order of these ids must match the casts below: views[0] is the ImageView subIconIv, and
    // views[4] is the plain View bottomLineV.
    int[] ids = {R.id.subIconIv, R.id.text, R.id.subText, R.id.rightArrowIv, R.id.bottomLineV};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts expect each id to be of the declared widget type in the layout. Any other type
    // throws ClassCastException here.
    return new LayoutPersonCenterItemBinding(rootView, (ImageView) views[0], (TextView) views[1],
        (TextView) views[2], (ImageView) views[3], views[4]);
  }
}
