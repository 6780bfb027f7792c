/*
 * Wraps an inflated view tree whose root is a RelativeLayout and exposes its child widgets as
 * typed, non-null fields, so callers don't need repeated lookups. The static bind method is the
 * only way to create an instance. It finds each child by resource id in a fixed order, wraps four
 * sub-trees in their own binding objects, and hands everything to the private constructor. If any
 * child is absent, bind stops at the first missing one and throws a NullPointerException naming
 * that id instead of returning a partial object. Instances hold view references only and keep no
 * other state.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivitySendMineDemandLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; it is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox agreePrivacyButton;

  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ConstraintLayout centerInputLayout;

  @NonNull
  public final EditText currentCountEt;

  @NonNull
  public final TextView currentCountLabel;

  @NonNull
  public final PersonItemView currentLocLayout;

  @NonNull
  public final EditText daySupplyEt;

  @NonNull
  public final TextView daySupplyLabel;

  @NonNull
  public final MaterialRadioButton demandSideBtn;

  @NonNull
  public final TextView demandTitleLabel;

  @NonNull
  public final EditText demandTitleTv;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final View horizontalLine3;

  @NonNull
  public final View horizontalLine4;

  /**
   * Looked up under R.id.infoText, not under an id matching this field's name, so renaming that id
   * in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final EditText infoEdit;

  @NonNull
  public final EditText inputDemandKeyWordText;

  @NonNull
  public final View lineDemandTitle;

  @NonNull
  public final MaterialRadioButton noWantInputBtn;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final RadioGroup selDemandTypeRg;

  @NonNull
  public final TextView selectDemandTypeTv;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final MaterialRadioButton supplierBtn;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Holds a binding built from the view found under R.id.toolbarIn, not the raw view; that view is
   * still reachable through the nested binding's getRoot.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final ImageView uploadCloseIv;

  /**
   * Same pattern as toolbarIn: a nested binding over the view found under R.id.uploadingLayout.
   */
  @NonNull
  public final UploadProcessFileLayoutBinding uploadingLayout;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final LinearLayout userTopPanel;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  @NonNull
  public final EditText weekSupplyEt;

  @NonNull
  public final TextView weekSupplyEtLabel;

  /**
   * Typed as plain View, so any widget-specific call on contentView or sendButton needs a cast by
   * the caller.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final View sendButton;

  /**
   * Nested bindings over R.id.voiceInputLayout and R.id.voiceSummaryLayout. Unlike toolbarIn and
   * uploadingLayout, these are bound only after every lookup has succeeded.
   */
  @NonNull
  public final LayoutVideoUploadVoiceInputBinding voiceInputLayout;

  @NonNull
  public final LayoutVoiceInputSummaryBinding voiceSummaryLayout;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must stay in step
   * with the argument list in bind's return statement: many parameters share the type View or
   * EditText, so a swap would still compile.
   */
  private ActivitySendMineDemandLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
      @NonNull LinearLayout bottomPanel, @NonNull ConstraintLayout centerInputLayout,
      @NonNull EditText currentCountEt, @NonNull TextView currentCountLabel,
      @NonNull PersonItemView currentLocLayout, @NonNull EditText daySupplyEt,
      @NonNull TextView daySupplyLabel, @NonNull MaterialRadioButton demandSideBtn,
      @NonNull TextView demandTitleLabel, @NonNull EditText demandTitleTv,
      @NonNull ImageView headImg, @NonNull View horizontalLine1, @NonNull View horizontalLine2,
      @NonNull View horizontalLine3, @NonNull View horizontalLine4, @NonNull EditText infoEdit,
      @NonNull EditText inputDemandKeyWordText, @NonNull View lineDemandTitle,
      @NonNull MaterialRadioButton noWantInputBtn, @NonNull EditText priceEt,
      @NonNull TextView priceLabel, @NonNull TextView privacyButtonLabel,
      @NonNull RadioGroup selDemandTypeRg, @NonNull TextView selectDemandTypeTv,
      @NonNull LinearLayout selectVideoLayout, @NonNull MaterialRadioButton supplierBtn,
      @NonNull ImageView takePicAddIv, @NonNull CommonBackToolbarOprBinding toolbarIn,
      @NonNull ImageView uploadCloseIv, @NonNull UploadProcessFileLayoutBinding uploadingLayout,
      @NonNull TextView userNameTv, @NonNull LinearLayout userTopPanel,
      @NonNull ImageView videoPreViewIv, @NonNull ConstraintLayout videoPreViewLayout,
      @NonNull EditText weekSupplyEt, @NonNull TextView weekSupplyEtLabel,
      @NonNull View contentView, @NonNull View sendButton,
      @NonNull LayoutVideoUploadVoiceInputBinding voiceInputLayout,
      @NonNull LayoutVoiceInputSummaryBinding voiceSummaryLayout) {
    // Only stores references. Bind has already checked each one for null, so nothing is validated
    // here. Assignment order has no effect because no field is read during construction.
    this.contentView = contentView;
    this.sendButton = sendButton;
    this.voiceInputLayout = voiceInputLayout;
    this.voiceSummaryLayout = voiceSummaryLayout;
    this.rootLayout = rootLayout;
    this.agreePrivacyButton = agreePrivacyButton;
    this.arvProgressView = arvProgressView;
    this.bottomPanel = bottomPanel;
    this.centerInputLayout = centerInputLayout;
    this.currentCountEt = currentCountEt;
    this.currentCountLabel = currentCountLabel;
    this.currentLocLayout = currentLocLayout;
    this.daySupplyEt = daySupplyEt;
    this.daySupplyLabel = daySupplyLabel;
    this.demandSideBtn = demandSideBtn;
    this.demandTitleLabel = demandTitleLabel;
    this.demandTitleTv = demandTitleTv;
    this.headImg = headImg;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.infoEdit = infoEdit;
    this.inputDemandKeyWordText = inputDemandKeyWordText;
    this.lineDemandTitle = lineDemandTitle;
    this.noWantInputBtn = noWantInputBtn;
    this.priceEt = priceEt;
    this.priceLabel = priceLabel;
    this.privacyButtonLabel = privacyButtonLabel;
    this.selDemandTypeRg = selDemandTypeRg;
    this.selectDemandTypeTv = selectDemandTypeTv;
    this.selectVideoLayout = selectVideoLayout;
    this.supplierBtn = supplierBtn;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadingLayout = uploadingLayout;
    this.userNameTv = userNameTv;
    this.userTopPanel = userTopPanel;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
    this.weekSupplyEt = weekSupplyEt;
    this.weekSupplyEtLabel = weekSupplyEtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received as rootView, as the ViewBinding interface
    // requires.
    return rootLayout;
  }

  /**
   * Expects rootView to be the RelativeLayout root of the matching layout. findViewById searches
   * rootView and its descendants, so each id should be unique there, or the first match found is
   * used.
   */
  @NonNull
  public static ActivitySendMineDemandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks out to the throw after it, with id still holding the
    // failing resource id. The return at its end is the only normal exit.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both agreePrivacyButton and
      // priceEt were absent, only agreePrivacyButton's id would be reported.
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyButton = rootView.findViewById(id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.arvProgressView;
      // findViewById infers its result type from the variable, so a view with this id but of
      // another class fails here with ClassCastException, not later in the caller.
      ArcProgressView arvProgressView = rootView.findViewById(id);
      if (arvProgressView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.centerInputLayout;
      ConstraintLayout centerInputLayout = rootView.findViewById(id);
      if (centerInputLayout == null) {
        break missingId;
      }

      id = R.id.currentCountEt;
      EditText currentCountEt = rootView.findViewById(id);
      if (currentCountEt == null) {
        break missingId;
      }

      id = R.id.currentCountLabel;
      TextView currentCountLabel = rootView.findViewById(id);
      if (currentCountLabel == null) {
        break missingId;
      }

      id = R.id.currentLocLayout;
      PersonItemView currentLocLayout = rootView.findViewById(id);
      if (currentLocLayout == null) {
        break missingId;
      }

      id = R.id.daySupplyEt;
      EditText daySupplyEt = rootView.findViewById(id);
      if (daySupplyEt == null) {
        break missingId;
      }

      id = R.id.daySupplyLabel;
      TextView daySupplyLabel = rootView.findViewById(id);
      if (daySupplyLabel == null) {
        break missingId;
      }

      id = R.id.demandSideBtn;
      MaterialRadioButton demandSideBtn = rootView.findViewById(id);
      if (demandSideBtn == null) {
        break missingId;
      }

      id = R.id.demandTitleLabel;
      TextView demandTitleLabel = rootView.findViewById(id);
      if (demandTitleLabel == null) {
        break missingId;
      }

      id = R.id.demandTitleTv;
      EditText demandTitleTv = rootView.findViewById(id);
      if (demandTitleTv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.horizontalLine1;
      View horizontalLine1 = rootView.findViewById(id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine2;
      View horizontalLine2 = rootView.findViewById(id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.horizontalLine3;
      View horizontalLine3 = rootView.findViewById(id);
      if (horizontalLine3 == null) {
        break missingId;
      }

      id = R.id.horizontalLine4;
      View horizontalLine4 = rootView.findViewById(id);
      if (horizontalLine4 == null) {
        break missingId;
      }

      id = R.id.infoText;
      EditText infoEdit = rootView.findViewById(id);
      if (infoEdit == null) {
        break missingId;
      }

      id = R.id.inputDemandKeyWordText;
      EditText inputDemandKeyWordText = rootView.findViewById(id);
      if (inputDemandKeyWordText == null) {
        break missingId;
      }

      id = R.id.lineDemandTitle;
      View lineDemandTitle = rootView.findViewById(id);
      if (lineDemandTitle == null) {
        break missingId;
      }

      id = R.id.noWantInputBtn;
      MaterialRadioButton noWantInputBtn = rootView.findViewById(id);
      if (noWantInputBtn == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEt = rootView.findViewById(id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = rootView.findViewById(id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.selDemandTypeRg;
      RadioGroup selDemandTypeRg = rootView.findViewById(id);
      if (selDemandTypeRg == null) {
        break missingId;
      }

      id = R.id.selectDemandTypeTv;
      TextView selectDemandTypeTv = rootView.findViewById(id);
      if (selectDemandTypeTv == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = rootView.findViewById(id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.supplierBtn;
      MaterialRadioButton supplierBtn = rootView.findViewById(id);
      if (supplierBtn == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = rootView.findViewById(id);
      if (takePicAddIv == null) {
        break missingId;
      }

      // Fetched as a plain View because only the binding built from it is stored, not the view
      // itself.
      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups, so any exception it throws
      // surfaces before later ids such as uploadCloseIv are checked.
      CommonBackToolbarOprBinding toolbarInBinding = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = rootView.findViewById(id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      id = R.id.uploadingLayout;
      View uploadingLayout = rootView.findViewById(id);
      if (uploadingLayout == null) {
        break missingId;
      }
      // Bound at once, like toolbarIn; the raw uploadingLayout view is not kept.
      UploadProcessFileLayoutBinding uploadingLayoutBinding = UploadProcessFileLayoutBinding.bind(uploadingLayout);

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userTopPanel;
      LinearLayout userTopPanel = rootView.findViewById(id);
      if (userTopPanel == null) {
        break missingId;
      }

      id = R.id.videoPreViewIv;
      ImageView videoPreViewIv = rootView.findViewById(id);
      if (videoPreViewIv == null) {
        break missingId;
      }

      id = R.id.videoPreViewLayout;
      ConstraintLayout videoPreViewLayout = rootView.findViewById(id);
      if (videoPreViewLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyEt;
      EditText weekSupplyEt = rootView.findViewById(id);
      if (weekSupplyEt == null) {
        break missingId;
      }

      id = R.id.weekSupplyEtLabel;
      TextView weekSupplyEtLabel = rootView.findViewById(id);
      if (weekSupplyEtLabel == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      View sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // Kept as a raw View for now; its binding is made only in the return statement below.
      id = R.id.voiceInputLayout;
      View voiceInputLayout = rootView.findViewById(id);
      if (voiceInputLayout == null) {
        break missingId;
      }

      id = R.id.voiceSummaryLayout;
      View voiceSummaryLayout = rootView.findViewById(id);
      if (voiceSummaryLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after every
      // lookup has passed. The two voice bindings are created here as arguments, which Java
      // evaluates left to right, so voiceInputLayout is bound before voiceSummaryLayout.
      return new ActivitySendMineDemandLayoutBinding((RelativeLayout) rootView,
          agreePrivacyButton, arvProgressView, bottomPanel, centerInputLayout, currentCountEt,
          currentCountLabel, currentLocLayout, daySupplyEt, daySupplyLabel, demandSideBtn,
          demandTitleLabel, demandTitleTv, headImg, horizontalLine1, horizontalLine2,
          horizontalLine3, horizontalLine4, infoEdit, inputDemandKeyWordText, lineDemandTitle,
          noWantInputBtn, priceEt, priceLabel, privacyButtonLabel, selDemandTypeRg,
          selectDemandTypeTv, selectVideoLayout, supplierBtn, takePicAddIv, toolbarInBinding,
          uploadCloseIv, uploadingLayoutBinding, userNameTv, userTopPanel, videoPreViewIv,
          videoPreViewLayout, weekSupplyEt, weekSupplyEtLabel, contentView, sendButton,
          LayoutVideoUploadVoiceInputBinding.bind(voiceInputLayout),
          LayoutVoiceInputSummaryBinding.bind(voiceSummaryLayout));
    }
    // Reached only by a break. getResourceName turns the last tried id back into its full name,
    // for example one ending in id/priceEt when priceEt was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a complete binding or an exception,
    // never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
