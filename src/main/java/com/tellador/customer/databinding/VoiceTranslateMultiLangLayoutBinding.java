/*
 * Finds the nine views of the voice translation panel once and keeps them as public final fields.
 * inflate builds the view tree and calls bind. bind looks up every id under the root, stops at the
 * first one missing, then casts each view to its field's type and the root to ConstraintLayout.
 * The private constructor makes inflate and bind the only ways to get a binding.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.SpannableTextView;
import com.tellador.customer.view.widget.TouchEventView;

/**
 * View binding for voice_translate_multi_lang_layout: the chat's hold-to-speak translation panel.
 */
public final class VoiceTranslateMultiLangLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is ConstraintLayout's helper that sets the visibility of all the views it references at
   * once.
   */
  @NonNull
  public final Group buttonVisible;

  @NonNull
  public final Button cancelSendBtn;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TabLayout langCkTablayout;

  @NonNull
  public final SpannableTextView pressedSpeakText;

  @NonNull
  public final Button sendMsgBtn;

  @NonNull
  public final TouchEventView touchDelegate;

  @NonNull
  public final Group voiceInputGroup;

  @NonNull
  public final EditText voiceTextView;

  private VoiceTranslateMultiLangLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group buttonVisible, @NonNull Button cancelSendBtn, @NonNull TextView countDownTv,
      @NonNull TabLayout langCkTablayout, @NonNull SpannableTextView pressedSpeakText,
      @NonNull Button sendMsgBtn, @NonNull TouchEventView touchDelegate,
      @NonNull Group voiceInputGroup, @NonNull EditText voiceTextView) {
    this.rootView = rootView;
    this.buttonVisible = buttonVisible;
    this.cancelSendBtn = cancelSendBtn;
    this.countDownTv = countDownTv;
    this.langCkTablayout = langCkTablayout;
    this.pressedSpeakText = pressedSpeakText;
    this.sendMsgBtn = sendMsgBtn;
    this.touchDelegate = touchDelegate;
    this.voiceInputGroup = voiceInputGroup;
    this.voiceTextView = voiceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceTranslateMultiLangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root itself comes back rather than the parent,
    // then added by hand. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_translate_multi_lang_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceTranslateMultiLangLayoutBinding bind(@NonNull View rootView) {
    // The order of ids must match the casts below: views[i] holds the view for ids[i], so views[2]
    // is countDownTv.
    int[] ids = {R.id.buttonVisible, R.id.cancelSendBtn, R.id.countDownTv, R.id.langCkTablayout,
        R.id.pressedSpeakText, R.id.sendMsgBtn, R.id.touchDelegate, R.id.voiceInputGroup,
        R.id.voiceTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first missing id ends the search. If countDownTv is absent, the message names it even
      // when later views are missing too.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A root that is not a ConstraintLayout, or a view whose type differs from its field, fails
    // here with a ClassCastException.
    return new VoiceTranslateMultiLangLayoutBinding((ConstraintLayout) rootView, (Group) views[0],
        (Button) views[1], (TextView) views[2], (TabLayout) views[3],
        (SpannableTextView) views[4], (Button) views[5], (TouchEventView) views[6],
        (Group) views[7], (EditText) views[8]);
  }
}
