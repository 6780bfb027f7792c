package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.CustomInputLayout;
import com.ixsatix.bclient.stores.widget.ArcProgressView;

/**
 * View binding for the custom lesson upload form, with a RelativeLayout root. It holds the input
 * layouts, counters, privacy consent, video preview and upload progress views.
 */
public final class ActivityCustomLessonUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox agreePrivacyCheckBox;

  @NonNull
  public final ArcProgressView progressView;

  /**
   * The count TextViews are kept apart from the CustomInputLayout fields they sit beside. The
   * binding does not link them.
   */
  @NonNull
  public final TextView inputCountText;

  @NonNull
  public final TextView courseDescCountText;

  @NonNull
  public final CustomInputLayout courseDescLayout;

  @NonNull
  public final CustomInputLayout courseNameLayout;

  @NonNull
  public final CustomInputLayout courseSessionLayout;

  @NonNull
  public final CustomInputLayout courseTitleLayout;

  @NonNull
  public final CustomInputLayout courseTypeLayout;

  @NonNull
  public final CustomInputLayout myIntroLayout;

  @NonNull
  public final TextView nameCountText;

  @NonNull
  public final CustomInputLayout nameLayout;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final AppCompatImageView rightArrowButton;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final ImageView takePicAddImage;

  /**
   * An included layout, exposed as its own binding.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbar;

  @NonNull
  public final ImageView uploadCloseImage;

  @NonNull
  public final LinearLayout uploadConfirmLayout;

  @NonNull
  public final LinearLayoutCompat uploadNotifyLayout;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final ImageView videoPreviewImage;

  @NonNull
  public final ConstraintLayout videoPreviewLayout;

  @NonNull
  public final CustomInputLayout whoSeeInputLayout;

  @NonNull
  public final TextView whoWillSeeText;

  /**
   * Private, and only called from bind. The long argument list must keep the same order as the
   * field assignments and the call site, because many neighbouring parameters share a type. A swap
   * would still compile and quietly mix up views.
   */
  private ActivityCustomLessonUploadBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox agreePrivacyCheckBox, @NonNull ArcProgressView progressView,
      @NonNull TextView inputCountText, @NonNull TextView courseDescCountText,
      @NonNull CustomInputLayout courseDescLayout, @NonNull CustomInputLayout courseNameLayout,
      @NonNull CustomInputLayout courseSessionLayout, @NonNull CustomInputLayout courseTitleLayout,
      @NonNull CustomInputLayout courseTypeLayout, @NonNull CustomInputLayout myIntroLayout,
      @NonNull TextView nameCountText, @NonNull CustomInputLayout nameLayout,
      @NonNull TextView privacyButtonLabel, @NonNull AppCompatImageView rightArrowButton,
      @NonNull LinearLayout selectVideoLayout, @NonNull ImageView takePicAddImage,
      @NonNull CommonBackToolbarOprBinding toolbar, @NonNull ImageView uploadCloseImage,
      @NonNull LinearLayout uploadConfirmLayout, @NonNull LinearLayoutCompat uploadNotifyLayout,
      @NonNull ProgressBar uploadProgressBar, @NonNull ImageView videoPreviewImage,
      @NonNull ConstraintLayout videoPreviewLayout, @NonNull CustomInputLayout whoSeeInputLayout,
      @NonNull TextView whoWillSeeText) {
    this.rootLayout = rootLayout;
    this.agreePrivacyCheckBox = agreePrivacyCheckBox;
    this.progressView = progressView;
    this.inputCountText = inputCountText;
    this.courseDescCountText = courseDescCountText;
    this.courseDescLayout = courseDescLayout;
    this.courseNameLayout = courseNameLayout;
    this.courseSessionLayout = courseSessionLayout;
    this.courseTitleLayout = courseTitleLayout;
    this.courseTypeLayout = courseTypeLayout;
    this.myIntroLayout = myIntroLayout;
    this.nameCountText = nameCountText;
    this.nameLayout = nameLayout;
    this.privacyButtonLabel = privacyButtonLabel;
    this.rightArrowButton = rightArrowButton;
    this.selectVideoLayout = selectVideoLayout;
    this.takePicAddImage = takePicAddImage;
    this.toolbar = toolbar;
    this.uploadCloseImage = uploadCloseImage;
    this.uploadConfirmLayout = uploadConfirmLayout;
    this.uploadNotifyLayout = uploadNotifyLayout;
    this.uploadProgressBar = uploadProgressBar;
    this.videoPreviewImage = videoPreviewImage;
    this.videoPreviewLayout = videoPreviewLayout;
    this.whoSeeInputLayout = whoSeeInputLayout;
    this.whoWillSeeText = whoWillSeeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Finds every required child in a fixed order and stops at the first one missing. rootView must
   * be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityCustomLessonUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the exact view that was
    // absent.
    missingId: {
      // The field name differs from the id: agreePrivacyButton is stored as agreePrivacyCheckBox.
      // Match the id, not the field, when editing the layout.
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyCheckBox = rootView.findViewById(id);
      if (agreePrivacyCheckBox == null) {
        break missingId;
      }

      // The found view must be an ArcProgressView from the widget library. A view of another type
      // with this id would throw ClassCastException during the assignment.
      id = R.id.arvProgressView;
      ArcProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCountText = rootView.findViewById(id);
      if (inputCountText == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView courseDescCountText = rootView.findViewById(id);
      if (courseDescCountText == null) {
        break missingId;
      }

      id = R.id.inputCourseDescLayout;
      CustomInputLayout courseDescLayout = rootView.findViewById(id);
      if (courseDescLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseNameLayout;
      CustomInputLayout courseNameLayout = rootView.findViewById(id);
      if (courseNameLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseSessionLayout;
      CustomInputLayout courseSessionLayout = rootView.findViewById(id);
      if (courseSessionLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTitleLayout;
      CustomInputLayout courseTitleLayout = rootView.findViewById(id);
      if (courseTitleLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTypeLayout;
      CustomInputLayout courseTypeLayout = rootView.findViewById(id);
      if (courseTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputMyIntroLayout;
      CustomInputLayout myIntroLayout = rootView.findViewById(id);
      if (myIntroLayout == null) {
        break missingId;
      }

      id = R.id.inputNameCount;
      TextView nameCountText = rootView.findViewById(id);
      if (nameCountText == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      CustomInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = rootView.findViewById(id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.rightArrowBtn;
      AppCompatImageView rightArrowButton = rootView.findViewById(id);
      if (rightArrowButton == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = rootView.findViewById(id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddImage = rootView.findViewById(id);
      if (takePicAddImage == null) {
        break missingId;
      }

      // Bound as CommonBackToolbarOprBinding, the same include type used by the course type detail
      // screen.
      id = R.id.toolbarIn;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CommonBackToolbarOprBinding binding_toolbar = CommonBackToolbarOprBinding.bind(toolbar);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseImage = rootView.findViewById(id);
      if (uploadCloseImage == null) {
        break missingId;
      }

      id = R.id.uploadConfirmLayout;
      LinearLayout uploadConfirmLayout = rootView.findViewById(id);
      if (uploadConfirmLayout == null) {
        break missingId;
      }

      id = R.id.uploadNotifyLayout;
      LinearLayoutCompat uploadNotifyLayout = rootView.findViewById(id);
      if (uploadNotifyLayout == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgressBar = rootView.findViewById(id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      // The ids spell PreView with a capital V, while the fields use Preview. Keep the id spelling
      // when referring to the layout.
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

      id = R.id.whoSeeInputLayout;
      CustomInputLayout whoSeeInputLayout = rootView.findViewById(id);
      if (whoSeeInputLayout == null) {
        break missingId;
      }

      // The id whoWillSeeId is stored as whoWillSeeText.
      id = R.id.whoWillSeeId;
      TextView whoWillSeeText = rootView.findViewById(id);
      if (whoWillSeeText == null) {
        break missingId;
      }

      // Reached only when all 25 children were found, so none of the arguments is null.
      return new ActivityCustomLessonUploadBinding((RelativeLayout) rootView, agreePrivacyCheckBox,
          progressView, inputCountText, courseDescCountText, courseDescLayout, courseNameLayout,
          courseSessionLayout, courseTitleLayout, courseTypeLayout, myIntroLayout, nameCountText,
          nameLayout, privacyButtonLabel, rightArrowButton, selectVideoLayout, takePicAddImage,
          binding_toolbar, uploadCloseImage, uploadConfirmLayout, uploadNotifyLayout,
          uploadProgressBar, videoPreviewImage, videoPreviewLayout, whoSeeInputLayout,
          whoWillSeeText);
    }
    // Resolves the failing id to its resource name for the exception message. If the id itself is
    // unknown to the resources, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
