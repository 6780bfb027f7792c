/*
 * Holds typed references to seven required views of a layout whose root is a ConstraintLayout.
 * Instances come only from the static bind method. bind searches the ids in a fixed order and
 * builds the holder once all seven are found. At the first miss it throws a NullPointerException
 * carrying that id's resource name, and getRoot hands back the root given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.VoiceWaveView;

public final class LayoutVoiceInputSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showTouchTipView;

  @NonNull
  public final TextView voiceSummaryText;

  @NonNull
  public final TextView voiceTitleText;

  /**
   * Container of the three wave views; bind requires it and each of voiceWaveView1 to
   * voiceWaveView3 separately, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayoutCompat voiceWaveLayout;

  @NonNull
  public final VoiceWaveView voiceWaveView1;

  @NonNull
  public final VoiceWaveView voiceWaveView2;

  @NonNull
  public final VoiceWaveView voiceWaveView3;

  private LayoutVoiceInputSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showTouchTipView, @NonNull TextView voiceSummaryText,
      @NonNull TextView voiceTitleText, @NonNull LinearLayoutCompat voiceWaveLayout,
      @NonNull VoiceWaveView voiceWaveView1, @NonNull VoiceWaveView voiceWaveView2,
      @NonNull VoiceWaveView voiceWaveView3) {
    this.rootView = rootView;
    this.showTouchTipView = showTouchTipView;
    this.voiceSummaryText = voiceSummaryText;
    this.voiceTitleText = voiceTitleText;
    this.voiceWaveLayout = voiceWaveLayout;
    this.voiceWaveView1 = voiceWaveView1;
    this.voiceWaveView2 = voiceWaveView2;
    this.voiceWaveView3 = voiceWaveView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceInputSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.showTouchTipView;
      TextView showTouchTipView = ViewBindings.findChildViewById(rootView, id);
      if (showTouchTipView == null) {
        break missingId;
      }

      // The field voiceSummaryText is filled from id voiceSummaryTv, and voiceTitleText from
      // voiceTitleTv, so these ids must stay in step with the layout rather than with the field
      // names.
      id = R.id.voiceSummaryTv;
      TextView voiceSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (voiceSummaryText == null) {
        break missingId;
      }

      id = R.id.voiceTitleTv;
      TextView voiceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitleText == null) {
        break missingId;
      }

      id = R.id.voiceWaveLayout;
      LinearLayoutCompat voiceWaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveLayout == null) {
        break missingId;
      }

      id = R.id.voiceWaveView1;
      VoiceWaveView voiceWaveView1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView1 == null) {
        break missingId;
      }

      id = R.id.voiceWaveView2;
      VoiceWaveView voiceWaveView2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView2 == null) {
        break missingId;
      }

      id = R.id.voiceWaveView3;
      VoiceWaveView voiceWaveView3 = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutVoiceInputSummaryBinding((ConstraintLayout) rootView, showTouchTipView,
          voiceSummaryText, voiceTitleText, voiceWaveLayout, voiceWaveView1, voiceWaveView2,
          voiceWaveView3);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
