/*
 * Holds typed references to the eleven child views of a dialog layout with a FrameLayout root.
 * bind finds them once, and the fields expose them. bind looks up each ID in a fixed order and
 * stops at the first one that is absent, then reports that ID's resource name in a
 * NullPointerException. The private constructor only stores what bind passes in, so every instance
 * bind returns has all fields set.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentCheckUpdateDialogBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, typed as FrameLayout so getRoot can return that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under ID bgImgIv, so the field name and the layout ID differ; rename either one only
   * together with bind.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final View bgSpaceV;

  @NonNull
  public final View bottomSpaceLine;

  /**
   * Found under ID bottomSpaceV and typed as Space, so the element with that ID must be a Space or
   * a subclass of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView updateDescText;

  @NonNull
  public final TextView updateInfoLabel;

  @NonNull
  public final TextView updateTitle;

  /**
   * Private, so bind is the only way to create an instance; it stores references without checks
   * and relies on bind to have rejected nulls.
   */
  private FragmentCheckUpdateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgImage, @NonNull View bgSpaceV, @NonNull View bottomSpaceLine,
      @NonNull Space bottomSpace, @NonNull TextView commitBtn,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView exitImage,
      @NonNull TextView msgTv, @NonNull TextView updateDescText,
      @NonNull TextView updateInfoLabel, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.bgSpaceV = bgSpaceV;
    this.bottomSpaceLine = bottomSpaceLine;
    this.bottomSpace = bottomSpace;
    this.commitBtn = commitBtn;
    this.dialogContainer = dialogContainer;
    this.exitImage = exitImage;
    this.msgTv = msgTv;
    this.updateDescText = updateDescText;
    this.updateInfoLabel = updateInfoLabel;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the ID
    // that was not found; for example, if commitBtn is absent, the first four lookups pass and id
    // equals R.id.commitBtn when the block exits.
    missingId: {
      id = R.id.bgImgIv;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bgSpaceV;
      View bgSpaceV = rootView.findViewById(id);
      if (bgSpaceV == null) {
        break missingId;
      }

      id = R.id.bottomSpaceLine;
      View bottomSpaceLine = rootView.findViewById(id);
      if (bottomSpaceLine == null) {
        break missingId;
      }

      id = R.id.bottomSpaceV;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      TextView commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.exitIv;
      ImageView exitImage = rootView.findViewById(id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.updateDescText;
      TextView updateDescText = rootView.findViewById(id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.updateInfoLabel;
      TextView updateInfoLabel = rootView.findViewById(id);
      if (updateInfoLabel == null) {
        break missingId;
      }

      id = R.id.updateTitle;
      TextView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even after every
      // child lookup has succeeded.
      return new FragmentCheckUpdateDialogBinding((FrameLayout) rootView, bgImage, bgSpaceV,
          bottomSpaceLine, bottomSpace, commitBtn, dialogContainer, exitImage, msgTv,
          updateDescText, updateInfoLabel, updateTitle);
    }
    // Reached only through a break; getResourceName turns the int ID back into its full resource
    // name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
