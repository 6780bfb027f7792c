/*
 * Binds a FrameLayout-rooted layout to eight children: four TextViews, two CheckBoxes and two
 * ConstraintLayouts. bind looks them up by ID anywhere under the root, so their nesting inside the
 * layout does not matter here. It returns them with the root, or throws on the first one that is
 * absent.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentWhoWillSeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * asubTitleTv and subTitleTv are distinct IDs; each bind lookup uses its own R.id constant.
   */
  @NonNull
  public final TextView asubTitleTv;

  @NonNull
  public final TextView atitleTv;

  /**
   * Typed as CheckBox, so a layout element with this ID but of another class fails at runtime when
   * bind assigns it.
   */
  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final CheckBox checkImgNext;

  @NonNull
  public final ConstraintLayout partLayout;

  @NonNull
  public final ConstraintLayout publicLayout;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private FragmentWhoWillSeeBinding(@NonNull FrameLayout root, @NonNull TextView asubTitleTv,
      @NonNull TextView atitleTv, @NonNull CheckBox checkImg, @NonNull CheckBox checkImgNext,
      @NonNull ConstraintLayout partLayout, @NonNull ConstraintLayout publicLayout,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.root = root;
    this.asubTitleTv = asubTitleTv;
    this.atitleTv = atitleTv;
    this.checkImg = checkImg;
    this.checkImgNext = checkImgNext;
    this.partLayout = partLayout;
    this.publicLayout = publicLayout;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWhoWillSeeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order from asubTitleTv to titleTv. If both checkImg and publicLayout
    // are absent, the message names only checkImg, because the break happens at the first null.
    missingId: {
      id = R.id.asubTitleTv;
      TextView asubTitleTv = rootView.findViewById(id);
      if (asubTitleTv == null) {
        break missingId;
      }

      id = R.id.atitleTv;
      TextView atitleTv = rootView.findViewById(id);
      if (atitleTv == null) {
        break missingId;
      }

      id = R.id.checkImg;
      CheckBox checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.checkImgNext;
      CheckBox checkImgNext = rootView.findViewById(id);
      if (checkImgNext == null) {
        break missingId;
      }

      id = R.id.partLayout;
      ConstraintLayout partLayout = rootView.findViewById(id);
      if (partLayout == null) {
        break missingId;
      }

      id = R.id.publicLayout;
      ConstraintLayout publicLayout = rootView.findViewById(id);
      if (publicLayout == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every
      // constructor parameter be marked NonNull.
      return new FragmentWhoWillSeeBinding((FrameLayout) rootView, asubTitleTv, atitleTv, checkImg,
          checkImgNext, partLayout, publicLayout, subTitleTv, titleTv);
    }
    // Resolving the name requires the ID to exist in resources. The thrown NullPointerException
    // carries that name, for example one ending in id/checkImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
