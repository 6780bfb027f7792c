/*
 * Holds typed references to the thirteen required child views of an inflated layout whose root is
 * a ConstraintLayout. The only way to get an instance is the static bind method. It looks the
 * children up by id one after another and calls the private constructor only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 * getRoot returns the root view that was passed to bind, and the final fields never change after
 * construction.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.SpreadView;
import com.tellador.customer.view.widget.TouchEventView;

public final class LayoutVideoUploadVoiceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkKeyboardIv;

  @NonNull
  public final ImageView checkVoiceIv;

  /**
   * Filled from the view whose id is clickUploadIv, not clickUploadButton. completeText
   * (completeTextView), inputLayout (inputFl) and voiceImage (voiceImgIv) likewise differ from
   * their layout ids, so renaming an id in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView clickUploadButton;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final TextView inputTextTv;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final View tabBelowDivider;

  @NonNull
  public final TouchEventView touchEventView;

  @NonNull
  public final TabLayout translateLangLayout;

  @NonNull
  public final ImageView voiceImage;

  @NonNull
  public final ConstraintLayout voicePressedLayout;

  @NonNull
  public final SpreadView voiceSpreadView;

  private LayoutVideoUploadVoiceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkKeyboardIv, @NonNull ImageView checkVoiceIv,
      @NonNull ImageView clickUploadButton, @NonNull TextView completeText,
      @NonNull FrameLayout inputLayout, @NonNull TextView inputTextTv,
      @NonNull TextView recordTimeTv, @NonNull View tabBelowDivider,
      @NonNull TouchEventView touchEventView, @NonNull TabLayout translateLangLayout,
      @NonNull ImageView voiceImage, @NonNull ConstraintLayout voicePressedLayout,
      @NonNull SpreadView voiceSpreadView) {
    this.rootView = rootView;
    this.checkKeyboardIv = checkKeyboardIv;
    this.checkVoiceIv = checkVoiceIv;
    this.clickUploadButton = clickUploadButton;
    this.completeText = completeText;
    this.inputLayout = inputLayout;
    this.inputTextTv = inputTextTv;
    this.recordTimeTv = recordTimeTv;
    this.tabBelowDivider = tabBelowDivider;
    this.touchEventView = touchEventView;
    this.translateLangLayout = translateLangLayout;
    this.voiceImage = voiceImage;
    this.voicePressedLayout = voicePressedLayout;
    this.voiceSpreadView = voiceSpreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoUploadVoiceInputBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed; each step assigns it before searching.
    int id;
    // Any break leaves this block and skips the return, so the code after it runs only when a
    // lookup came back null. Lookups stop at the first miss: if checkKeyboardIv is found but
    // checkVoiceIv is not, id holds R.id.checkVoiceIv and the remaining eleven views are never
    // searched.
    missingId: {
      id = R.id.checkKeyboardIv;
      ImageView checkKeyboardIv = ViewBindings.findChildViewById(rootView, id);
      if (checkKeyboardIv == null) {
        break missingId;
      }

      id = R.id.checkVoiceIv;
      ImageView checkVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (checkVoiceIv == null) {
        break missingId;
      }

      id = R.id.clickUploadIv;
      ImageView clickUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (clickUploadButton == null) {
        break missingId;
      }

      id = R.id.completeTextView;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.inputFl;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputTextTv;
      TextView inputTextTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTextTv == null) {
        break missingId;
      }

      id = R.id.recordTimeTv;
      TextView recordTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.tabBelowDivider;
      View tabBelowDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabBelowDivider == null) {
        break missingId;
      }

      id = R.id.touchEventView;
      TouchEventView touchEventView = ViewBindings.findChildViewById(rootView, id);
      if (touchEventView == null) {
        break missingId;
      }

      id = R.id.translateLangLayout;
      TabLayout translateLangLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLangLayout == null) {
        break missingId;
      }

      id = R.id.voiceImgIv;
      ImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      id = R.id.voicePressedLayout;
      ConstraintLayout voicePressedLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicePressedLayout == null) {
        break missingId;
      }

      id = R.id.voiceSpreadView;
      SpreadView voiceSpreadView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSpreadView == null) {
        break missingId;
      }

      // The cast assumes rootView itself is a ConstraintLayout; passing the root of a different
      // layout fails here with ClassCastException even when every child id matched.
      return new LayoutVideoUploadVoiceInputBinding((ConstraintLayout) rootView, checkKeyboardIv,
          checkVoiceIv, clickUploadButton, completeText, inputLayout, inputTextTv, recordTimeTv,
          tabBelowDivider, touchEventView, translateLangLayout, voiceImage, voicePressedLayout,
          voiceSpreadView);
    }
    // Turns the numeric id into its full resource name, so the exception message names the missing
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
