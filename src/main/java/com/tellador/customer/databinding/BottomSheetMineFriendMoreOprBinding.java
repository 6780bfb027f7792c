/*
 * Binds the root LinearLayout of a bottom sheet to twenty-five child views: ImageViews, TextViews
 * and five ConstraintLayouts, mostly grouped by name prefix such as defriend, deleteFriend,
 * sendMsg, setAlias and stopFocus. bind looks up every ID in alphabetical order of field name. It
 * then either passes all of them to the private constructor or throws naming the first one
 * missing. getRoot returns the view that bind received, and the final fields stay tied to that
 * tree for the life of the binding.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class BottomSheetMineFriendMoreOprBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the exact view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView defriendImgIv;

  @NonNull
  public final TextView defriendSubTextV;

  @NonNull
  public final TextView defriendTextV;

  @NonNull
  public final ImageView deleteFriendImgIv;

  /**
   * One of five ConstraintLayout fields, with focusLayout, pullFriendBlackLayout,
   * sendMessageLayout and setUsernameAliasLayout; bind assigns each lookup to this type, so the
   * container class in the layout and the field type must agree or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout deleteFriendLayout;

  @NonNull
  public final TextView deleteFriendSubTextV;

  @NonNull
  public final TextView deleteFriendTextV;

  @NonNull
  public final ConstraintLayout focusLayout;

  /**
   * R.id values are shared across the app, and headImgIv, teacherNameTv and topIndicator are IDs
   * also used by other bindings here; each bind searches only its own rootView, so the reuse does
   * not mix views between layouts.
   */
  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final ConstraintLayout pullFriendBlackLayout;

  @NonNull
  public final ConstraintLayout sendMessageLayout;

  @NonNull
  public final ImageView sendMsgIv;

  @NonNull
  public final TextView sendMsgSubTextV;

  @NonNull
  public final TextView sendMsgTextV;

  @NonNull
  public final ImageView setAliasImgv;

  @NonNull
  public final TextView setAliasTextV;

  /**
   * Spelled setAlisaSubTitle both here and as R.id.setAlisaSubTitle; bind connects the two only
   * through that constant, so renaming one side alone breaks the lookup or the build.
   */
  @NonNull
  public final TextView setAlisaSubTitle;

  @NonNull
  public final ConstraintLayout setUsernameAliasLayout;

  @NonNull
  public final ImageView stopFocusImgIv;

  @NonNull
  public final TextView stopFocusSubTextV;

  @NonNull
  public final TextView stopFocusTextV;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ImageView topIndicator;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * Takes the root plus all twenty-five views in the same order bind finds them; since it is
   * private and only bind calls it, no instance exists with any of these fields null.
   */
  private BottomSheetMineFriendMoreOprBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView defriendImgIv, @NonNull TextView defriendSubTextV,
      @NonNull TextView defriendTextV, @NonNull ImageView deleteFriendImgIv,
      @NonNull ConstraintLayout deleteFriendLayout, @NonNull TextView deleteFriendSubTextV,
      @NonNull TextView deleteFriendTextV, @NonNull ConstraintLayout focusLayout,
      @NonNull ImageView headImgIv, @NonNull ImageView moreOprBtn,
      @NonNull ConstraintLayout pullFriendBlackLayout, @NonNull ConstraintLayout sendMessageLayout,
      @NonNull ImageView sendMsgIv, @NonNull TextView sendMsgSubTextV,
      @NonNull TextView sendMsgTextV, @NonNull ImageView setAliasImgv,
      @NonNull TextView setAliasTextV, @NonNull TextView setAlisaSubTitle,
      @NonNull ConstraintLayout setUsernameAliasLayout, @NonNull ImageView stopFocusImgIv,
      @NonNull TextView stopFocusSubTextV, @NonNull TextView stopFocusTextV,
      @NonNull TextView teacherNameTv, @NonNull ImageView topIndicator,
      @NonNull TextView uploadTimeTv) {
    this.rootLayout = rootLayout;
    this.defriendImgIv = defriendImgIv;
    this.defriendSubTextV = defriendSubTextV;
    this.defriendTextV = defriendTextV;
    this.deleteFriendImgIv = deleteFriendImgIv;
    this.deleteFriendLayout = deleteFriendLayout;
    this.deleteFriendSubTextV = deleteFriendSubTextV;
    this.deleteFriendTextV = deleteFriendTextV;
    this.focusLayout = focusLayout;
    this.headImgIv = headImgIv;
    this.moreOprBtn = moreOprBtn;
    this.pullFriendBlackLayout = pullFriendBlackLayout;
    this.sendMessageLayout = sendMessageLayout;
    this.sendMsgIv = sendMsgIv;
    this.sendMsgSubTextV = sendMsgSubTextV;
    this.sendMsgTextV = sendMsgTextV;
    this.setAliasImgv = setAliasImgv;
    this.setAliasTextV = setAliasTextV;
    this.setAlisaSubTitle = setAlisaSubTitle;
    this.setUsernameAliasLayout = setUsernameAliasLayout;
    this.stopFocusImgIv = stopFocusImgIv;
    this.stopFocusSubTextV = stopFocusSubTextV;
    this.stopFocusTextV = stopFocusTextV;
    this.teacherNameTv = teacherNameTv;
    this.topIndicator = topIndicator;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Searches rootView and its descendants for each ID; the first null result ends the search, so a
   * layout missing several IDs reports only the earliest of them in this list.
   */
  @NonNull
  public static BottomSheetMineFriendMoreOprBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Leaving this labeled block by break skips the return; id is reassigned before every lookup,
    // so at the throw it holds exactly the ID that failed.
    missingId: {
      id = R.id.defriendImgIv;
      // A view found under this ID but of a class that is not an ImageView fails this assignment
      // with ClassCastException, which the null check below does not cover.
      ImageView defriendImgIv = rootView.findViewById(id);
      if (defriendImgIv == null) {
        break missingId;
      }

      id = R.id.defriendSubTextV;
      TextView defriendSubTextV = rootView.findViewById(id);
      if (defriendSubTextV == null) {
        break missingId;
      }

      id = R.id.defriendTextV;
      TextView defriendTextV = rootView.findViewById(id);
      if (defriendTextV == null) {
        break missingId;
      }

      id = R.id.deleteFriendImgIv;
      ImageView deleteFriendImgIv = rootView.findViewById(id);
      if (deleteFriendImgIv == null) {
        break missingId;
      }

      id = R.id.deleteFriendLayout;
      ConstraintLayout deleteFriendLayout = rootView.findViewById(id);
      if (deleteFriendLayout == null) {
        break missingId;
      }

      id = R.id.deleteFriendSubTextV;
      TextView deleteFriendSubTextV = rootView.findViewById(id);
      if (deleteFriendSubTextV == null) {
        break missingId;
      }

      id = R.id.deleteFriendTextV;
      TextView deleteFriendTextV = rootView.findViewById(id);
      if (deleteFriendTextV == null) {
        break missingId;
      }

      // Example: if every view up to deleteFriendTextV is found but focusLayout is not, seven
      // lookups have succeeded, id is R.id.focusLayout, and the remaining seventeen IDs are never
      // searched.
      id = R.id.focusLayout;
      ConstraintLayout focusLayout = rootView.findViewById(id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.pullFriendBlackLayout;
      ConstraintLayout pullFriendBlackLayout = rootView.findViewById(id);
      if (pullFriendBlackLayout == null) {
        break missingId;
      }

      id = R.id.sendMessageLayout;
      ConstraintLayout sendMessageLayout = rootView.findViewById(id);
      if (sendMessageLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgIv;
      ImageView sendMsgIv = rootView.findViewById(id);
      if (sendMsgIv == null) {
        break missingId;
      }

      id = R.id.sendMsgSubTextV;
      TextView sendMsgSubTextV = rootView.findViewById(id);
      if (sendMsgSubTextV == null) {
        break missingId;
      }

      id = R.id.sendMsgTextV;
      TextView sendMsgTextV = rootView.findViewById(id);
      if (sendMsgTextV == null) {
        break missingId;
      }

      id = R.id.setAliasImgv;
      ImageView setAliasImgv = rootView.findViewById(id);
      if (setAliasImgv == null) {
        break missingId;
      }

      id = R.id.setAliasTextV;
      TextView setAliasTextV = rootView.findViewById(id);
      if (setAliasTextV == null) {
        break missingId;
      }

      id = R.id.setAlisaSubTitle;
      TextView setAlisaSubTitle = rootView.findViewById(id);
      if (setAlisaSubTitle == null) {
        break missingId;
      }

      id = R.id.setUsernameAliasLayout;
      ConstraintLayout setUsernameAliasLayout = rootView.findViewById(id);
      if (setUsernameAliasLayout == null) {
        break missingId;
      }

      id = R.id.stopFocusImgIv;
      ImageView stopFocusImgIv = rootView.findViewById(id);
      if (stopFocusImgIv == null) {
        break missingId;
      }

      id = R.id.stopFocusSubTextV;
      TextView stopFocusSubTextV = rootView.findViewById(id);
      if (stopFocusSubTextV == null) {
        break missingId;
      }

      id = R.id.stopFocusTextV;
      TextView stopFocusTextV = rootView.findViewById(id);
      if (stopFocusTextV == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topIndicator;
      ImageView topIndicator = rootView.findViewById(id);
      if (topIndicator == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      // Runs only after all twenty-five lookups succeed; the LinearLayout cast throws
      // ClassCastException if the root is of another type, a case the missing-ID checks cannot
      // catch.
      return new BottomSheetMineFriendMoreOprBinding((LinearLayout) rootView, defriendImgIv,
          defriendSubTextV, defriendTextV, deleteFriendImgIv, deleteFriendLayout,
          deleteFriendSubTextV, deleteFriendTextV, focusLayout, headImgIv, moreOprBtn,
          pullFriendBlackLayout, sendMessageLayout, sendMsgIv, sendMsgSubTextV, sendMsgTextV,
          setAliasImgv, setAliasTextV, setAlisaSubTitle, setUsernameAliasLayout, stopFocusImgIv,
          stopFocusSubTextV, stopFocusTextV, teacherNameTv, topIndicator, uploadTimeTv);
    }
    // getResourceName turns the int ID into its full resource name, so the message carries a
    // readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller gets either a complete binding or an exception, never a partly
    // filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
