/*
 * Holds direct references to the eight child views of a list row whose root is a ConstraintLayout,
 * so an adapter can set texts, images and the check state without searching the tree again. The
 * static bind method looks up each child by resource id in field order. Only when all eight are
 * found does it build an instance through the private constructor, which keeps every field
 * non-null. The first id that is not found ends the search and is named in a NullPointerException.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RvCartProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView imgAddIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final AppCompatImageView imgSubIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView paramTv;

  private RvCartProductListItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox checkBox, @NonNull View checkBoxOverlay, @NonNull TextView countTv,
      @NonNull ImageView imgAddIv, @NonNull ImageView imgIv, @NonNull AppCompatImageView imgSubIv,
      @NonNull TextView nameTv, @NonNull TextView paramTv) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.countTv = countTv;
    this.imgAddIv = imgAddIv;
    this.imgIv = imgIv;
    this.imgSubIv = imgSubIv;
    this.nameTv = nameTv;
    this.paramTv = paramTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RvCartProductListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the lookup that
    // failed, and the error path below reports exactly that view.
    int id;
    // A break is the only way out of this block other than the return, so reaching the code after
    // it always means some child was not found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxOverlay;
      View checkBoxOverlay = rootView.findViewById(id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.imgAddIv;
      ImageView imgAddIv = rootView.findViewById(id);
      if (imgAddIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.imgSubIv;
      AppCompatImageView imgSubIv = rootView.findViewById(id);
      if (imgSubIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.paramTv;
      TextView paramTv = rootView.findViewById(id);
      if (paramTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new RvCartProductListItemBinding((ConstraintLayout) rootView, checkBox,
          checkBoxOverlay, countTv, imgAddIv, imgIv, imgSubIv, nameTv, paramTv);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a row lacking
    // paramTv passes its first seven lookups and then reports the paramTv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
