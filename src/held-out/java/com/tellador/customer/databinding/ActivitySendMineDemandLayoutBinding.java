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

/**
 * Binds the views of one activity layout by id, so callers reach each required view through a
 * typed field instead of repeated lookups. Every field is non-null once bind returns.
 */
public final class ActivitySendMineDemandLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox agreePrivacyCheckBox;

  @NonNull
  public final ArcProgressView arcProgressView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ConstraintLayout centerInputLayout;

  @NonNull
  public final EditText currentCountEdit;

  @NonNull
  public final TextView currentCountLabel;

  @NonNull
  public final PersonItemView currentLocLayout;

  @NonNull
  public final EditText daySupplyEdit;

  @NonNull
  public final TextView daySupplyLabel;

  @NonNull
  public final MaterialRadioButton demandSideButton;

  @NonNull
  public final TextView demandTitleLabel;

  @NonNull
  public final EditText demandTitleEdit;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final View horizontalLine3;

  @NonNull
  public final View horizontalLine4;

  @NonNull
  public final EditText infoEdit;

  @NonNull
  public final EditText inputDemandKeyWordEdit;

  @NonNull
  public final View lineDemandTitle;

  @NonNull
  public final MaterialRadioButton noWantInputButton;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final RadioGroup selDemandTypeGroup;

  @NonNull
  public final TextView selectDemandTypeLabel;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final MaterialRadioButton supplierButton;

  @NonNull
  public final ImageView takePicAddImage;

  @NonNull
  public final CommonBackToolbarOprBinding toolbarBinding;

  @NonNull
  public final ImageView uploadCloseImage;

  @NonNull
  public final UploadProcessFileLayoutBinding uploadingBinding;

  @NonNull
  public final TextView userNameLabel;

  @NonNull
  public final LinearLayout userTopPanel;

  @NonNull
  public final ImageView videoPreviewImage;

  @NonNull
  public final ConstraintLayout videoPreviewLayout;

  @NonNull
  public final EditText weekSupplyEdit;

  @NonNull
  public final TextView weekSupplyLabel;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivitySendMineDemandLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox agreePrivacyCheckBox, @NonNull ArcProgressView arcProgressView,
      @NonNull LinearLayout bottomPanel, @NonNull ConstraintLayout centerInputLayout,
      @NonNull EditText currentCountEdit, @NonNull TextView currentCountLabel,
      @NonNull PersonItemView currentLocLayout, @NonNull EditText daySupplyEdit,
      @NonNull TextView daySupplyLabel, @NonNull MaterialRadioButton demandSideButton,
      @NonNull TextView demandTitleLabel, @NonNull EditText demandTitleEdit,
      @NonNull ImageView headImage, @NonNull View horizontalLine1, @NonNull View horizontalLine2,
      @NonNull View horizontalLine3, @NonNull View horizontalLine4, @NonNull EditText infoEdit,
      @NonNull EditText inputDemandKeyWordEdit, @NonNull View lineDemandTitle,
      @NonNull MaterialRadioButton noWantInputButton, @NonNull EditText priceEdit,
      @NonNull TextView priceLabel, @NonNull TextView privacyButtonLabel,
      @NonNull RadioGroup selDemandTypeGroup, @NonNull TextView selectDemandTypeLabel,
      @NonNull LinearLayout selectVideoLayout, @NonNull MaterialRadioButton supplierButton,
      @NonNull ImageView takePicAddImage, @NonNull CommonBackToolbarOprBinding toolbarBinding,
      @NonNull ImageView uploadCloseImage, @NonNull UploadProcessFileLayoutBinding uploadingBinding,
      @NonNull TextView userNameLabel, @NonNull LinearLayout userTopPanel,
      @NonNull ImageView videoPreviewImage, @NonNull ConstraintLayout videoPreviewLayout,
      @NonNull EditText weekSupplyEdit, @NonNull TextView weekSupplyLabel) {
    this.rootLayout = rootLayout;
    this.agreePrivacyCheckBox = agreePrivacyCheckBox;
    this.arcProgressView = arcProgressView;
    this.bottomPanel = bottomPanel;
    this.centerInputLayout = centerInputLayout;
    this.currentCountEdit = currentCountEdit;
    this.currentCountLabel = currentCountLabel;
    this.currentLocLayout = currentLocLayout;
    this.daySupplyEdit = daySupplyEdit;
    this.daySupplyLabel = daySupplyLabel;
    this.demandSideButton = demandSideButton;
    this.demandTitleLabel = demandTitleLabel;
    this.demandTitleEdit = demandTitleEdit;
    this.headImage = headImage;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.horizontalLine3 = horizontalLine3;
    this.horizontalLine4 = horizontalLine4;
    this.infoEdit = infoEdit;
    this.inputDemandKeyWordEdit = inputDemandKeyWordEdit;
    this.lineDemandTitle = lineDemandTitle;
    this.noWantInputButton = noWantInputButton;
    this.priceEdit = priceEdit;
    this.priceLabel = priceLabel;
    this.privacyButtonLabel = privacyButtonLabel;
    this.selDemandTypeGroup = selDemandTypeGroup;
    this.selectDemandTypeLabel = selectDemandTypeLabel;
    this.selectVideoLayout = selectVideoLayout;
    this.supplierButton = supplierButton;
    this.takePicAddImage = takePicAddImage;
    this.toolbarBinding = toolbarBinding;
    this.uploadCloseImage = uploadCloseImage;
    this.uploadingBinding = uploadingBinding;
    this.userNameLabel = userNameLabel;
    this.userTopPanel = userTopPanel;
    this.videoPreviewImage = videoPreviewImage;
    this.videoPreviewLayout = videoPreviewLayout;
    this.weekSupplyEdit = weekSupplyEdit;
    this.weekSupplyLabel = weekSupplyLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySendMineDemandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still holding the failed lookup's id; only
    // a complete set of views reaches the return inside it.
    missingId: {
      // The field name differs from the layout id here and in several lookups below, so renaming
      // an id in the layout must be matched in this code, not in the field name.
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyCheckBox = rootView.findViewById(id);
      if (agreePrivacyCheckBox == null) {
        break missingId;
      }

      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, not with the missing-view exception below.
      id = R.id.arvProgressView;
      ArcProgressView arcProgressView = rootView.findViewById(id);
      if (arcProgressView == null) {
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
      EditText currentCountEdit = rootView.findViewById(id);
      if (currentCountEdit == null) {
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
      EditText daySupplyEdit = rootView.findViewById(id);
      if (daySupplyEdit == null) {
        break missingId;
      }

      id = R.id.daySupplyLabel;
      TextView daySupplyLabel = rootView.findViewById(id);
      if (daySupplyLabel == null) {
        break missingId;
      }

      id = R.id.demandSideBtn;
      MaterialRadioButton demandSideButton = rootView.findViewById(id);
      if (demandSideButton == null) {
        break missingId;
      }

      id = R.id.demandTitleLabel;
      TextView demandTitleLabel = rootView.findViewById(id);
      if (demandTitleLabel == null) {
        break missingId;
      }

      id = R.id.demandTitleTv;
      EditText demandTitleEdit = rootView.findViewById(id);
      if (demandTitleEdit == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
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
      EditText inputDemandKeyWordEdit = rootView.findViewById(id);
      if (inputDemandKeyWordEdit == null) {
        break missingId;
      }

      id = R.id.lineDemandTitle;
      View lineDemandTitle = rootView.findViewById(id);
      if (lineDemandTitle == null) {
        break missingId;
      }

      id = R.id.noWantInputBtn;
      MaterialRadioButton noWantInputButton = rootView.findViewById(id);
      if (noWantInputButton == null) {
        break missingId;
      }

      id = R.id.priceEt;
      EditText priceEdit = rootView.findViewById(id);
      if (priceEdit == null) {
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
      RadioGroup selDemandTypeGroup = rootView.findViewById(id);
      if (selDemandTypeGroup == null) {
        break missingId;
      }

      id = R.id.selectDemandTypeTv;
      TextView selectDemandTypeLabel = rootView.findViewById(id);
      if (selectDemandTypeLabel == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = rootView.findViewById(id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.supplierBtn;
      MaterialRadioButton supplierButton = rootView.findViewById(id);
      if (supplierButton == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddImage = rootView.findViewById(id);
      if (takePicAddImage == null) {
        break missingId;
      }

      // An included layout is found as a plain View by its include id, then handed to that
      // layout's own binding, which checks its children in turn.
      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Only runs after the null check above, so the nested bind never receives null. A child
      // missing inside the include is reported by the nested bind, not by this method.
      CommonBackToolbarOprBinding toolbarBinding = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseImage = rootView.findViewById(id);
      if (uploadCloseImage == null) {
        break missingId;
      }

      // Same pattern as the toolbar include: the found view becomes the root of the nested
      // binding.
      id = R.id.uploadingLayout;
      View uploadingLayout = rootView.findViewById(id);
      if (uploadingLayout == null) {
        break missingId;
      }
      UploadProcessFileLayoutBinding uploadingBinding = UploadProcessFileLayoutBinding.bind(uploadingLayout);

      id = R.id.userNameTv;
      TextView userNameLabel = rootView.findViewById(id);
      if (userNameLabel == null) {
        break missingId;
      }

      id = R.id.userTopPanel;
      LinearLayout userTopPanel = rootView.findViewById(id);
      if (userTopPanel == null) {
        break missingId;
      }

      id = R.id.videoPreViewIv;
      ImageView videoPreviewImage = rootView.findViewById(id);
      if (videoPreviewImage == null) {
        break missingId;
      }

      id = R.id.videoPreViewLayout;
      ConstraintLayout videoPreviewLayout = rootView.findViewById(id);
      if (videoPreviewLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyEt;
      EditText weekSupplyEdit = rootView.findViewById(id);
      if (weekSupplyEdit == null) {
        break missingId;
      }

      id = R.id.weekSupplyEtLabel;
      TextView weekSupplyLabel = rootView.findViewById(id);
      if (weekSupplyLabel == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a RelativeLayout; any other root type
      // throws ClassCastException here after all lookups succeed.
      return new ActivitySendMineDemandLayoutBinding((RelativeLayout) rootView,
          agreePrivacyCheckBox, arcProgressView, bottomPanel, centerInputLayout, currentCountEdit,
          currentCountLabel, currentLocLayout, daySupplyEdit, daySupplyLabel, demandSideButton,
          demandTitleLabel, demandTitleEdit, headImage, horizontalLine1, horizontalLine2,
          horizontalLine3, horizontalLine4, infoEdit, inputDemandKeyWordEdit, lineDemandTitle,
          noWantInputButton, priceEdit, priceLabel, privacyButtonLabel, selDemandTypeGroup,
          selectDemandTypeLabel, selectVideoLayout, supplierButton, takePicAddImage, toolbarBinding,
          uploadCloseImage, uploadingBinding, userNameLabel, userTopPanel, videoPreviewImage,
          videoPreviewLayout, weekSupplyEdit, weekSupplyLabel);
    }
    // Reached only through a break, so id is always the one that returned null. getResourceName
    // turns it into the resource's name for the message and throws if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
