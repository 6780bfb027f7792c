/*
 * Binds a lesson detail layout rooted in a LinearLayout. bind looks up three TextViews and stores
 * them in public final fields, throwing a NullPointerException that names the first id it cannot
 * find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentLessonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from ids: introduceDescText, nameText and titleText come from
   * introduceDescTv, nameTv and titleTv.
   */
  @NonNull
  public final TextView introduceDescText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  private FragmentLessonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introduceDescText, @NonNull TextView nameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.introduceDescText = introduceDescText;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    missingId: {
      id = R.id.introduceDescTv;
      TextView introduceDescText = rootView.findViewById(id);
      if (introduceDescText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new FragmentLessonDetailBinding((LinearLayout) rootView, introduceDescText, nameText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
