/*
 * Binds a second lesson detail layout, also rooted in a LinearLayout, with four TextViews found in
 * bind. Unlike the first lesson detail binding, the fields keep the id names and add a separate
 * label view for the introduction text. The first id missing from the view tree stops binding with
 * a NullPointerException that names it.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentLessonDetailV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introduceDescLabel;

  @NonNull
  public final TextView introduceDescTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  private FragmentLessonDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView introduceDescLabel, @NonNull TextView introduceDescTv,
      @NonNull TextView nameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.introduceDescLabel = introduceDescLabel;
    this.introduceDescTv = introduceDescTv;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailV2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    // Lookups run label, description, name, then title; if only titleTv is absent, three lookups
    // succeed and the error names titleTv.
    missingId: {
      id = R.id.introduceDescLabel;
      TextView introduceDescLabel = rootView.findViewById(id);
      if (introduceDescLabel == null) {
        break missingId;
      }

      id = R.id.introduceDescTv;
      TextView introduceDescTv = rootView.findViewById(id);
      if (introduceDescTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentLessonDetailV2Binding((LinearLayout) rootView, introduceDescLabel,
          introduceDescTv, nameTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
