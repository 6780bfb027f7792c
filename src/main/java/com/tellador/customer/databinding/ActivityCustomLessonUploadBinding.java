/*
 * Holds typed references to the views of a form screen: CustomInputLayout fields paired with
 * counter TextViews, a consent CheckBox, a video picker and preview, upload progress widgets, and
 * an included toolbar. bind looks up each view under the given root, wraps the toolbar view in its
 * own binding, and passes everything to the private constructor. The first id that is not found
 * ends the search with a NullPointerException naming it. The root must be a RelativeLayout, since
 * bind casts it once every lookup has passed. Apart from the custom CustomInputLayout and
 * ArcProgressView types, the fields are standard platform and AndroidX views.
 */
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

public final class ActivityCustomLessonUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox agreePrivacyButton;

  /**
   * Typed as ArcProgressView, so the view under id arvProgressView must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final CustomInputLayout inputCourseDescLayout;

  /**
   * Read from id inputCourseNameLayout; unlike the other input layouts, the field name drops the
   * input prefix, so search by the id when tracing it.
   */
  @NonNull
  public final CustomInputLayout courseNameLayout;

  @NonNull
  public final CustomInputLayout inputCourseSessionLayout;

  @NonNull
  public final CustomInputLayout inputCourseTitleLayout;

  @NonNull
  public final CustomInputLayout inputCourseTypeLayout;

  @NonNull
  public final CustomInputLayout inputMyIntroLayout;

  @NonNull
  public final TextView inputNameCount;

  @NonNull
  public final CustomInputLayout inputNameLayout;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final AppCompatImageView rightArrowBtn;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Holds the toolbar's binding, not the raw view: during bind the view under id toolbarIn is
   * wrapped in CommonBackToolbarOprBinding.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final ImageView uploadCloseIv;

  @NonNull
  public final LinearLayout uploadConfirmLayout;

  @NonNull
  public final LinearLayoutCompat uploadNotifyLayout;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  @NonNull
  public final CustomInputLayout whoSeeInputLayout;

  @NonNull
  public final TextView whoWillSeeId;

  /**
   * Assigns every reference in parameter order and checks nothing, so each field's non-null
   * promise rests on bind having tested it. Adding a view means adding a field, a parameter here,
   * a lookup in bind and an argument in the matching position.
   */
  private ActivityCustomLessonUploadBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
      @NonNull TextView inputCount, @NonNull TextView inputCourseDescCount,
      @NonNull CustomInputLayout inputCourseDescLayout, @NonNull CustomInputLayout courseNameLayout,
      @NonNull CustomInputLayout inputCourseSessionLayout, @NonNull CustomInputLayout inputCourseTitleLayout,
      @NonNull CustomInputLayout inputCourseTypeLayout, @NonNull CustomInputLayout inputMyIntroLayout,
      @NonNull TextView inputNameCount, @NonNull CustomInputLayout inputNameLayout,
      @NonNull TextView privacyButtonLabel, @NonNull AppCompatImageView rightArrowBtn,
      @NonNull LinearLayout selectVideoLayout, @NonNull ImageView takePicAddIv,
      @NonNull CommonBackToolbarOprBinding toolbarIn, @NonNull ImageView uploadCloseIv,
      @NonNull LinearLayout uploadConfirmLayout, @NonNull LinearLayoutCompat uploadNotifyLayout,
      @NonNull ProgressBar uploadProgress, @NonNull ImageView videoPreViewIv,
      @NonNull ConstraintLayout videoPreViewLayout, @NonNull CustomInputLayout whoSeeInputLayout,
      @NonNull TextView whoWillSeeId) {
    this.rootLayout = rootLayout;
    this.agreePrivacyButton = agreePrivacyButton;
    this.arvProgressView = arvProgressView;
    this.inputCount = inputCount;
    this.inputCourseDescCount = inputCourseDescCount;
    this.inputCourseDescLayout = inputCourseDescLayout;
    this.courseNameLayout = courseNameLayout;
    this.inputCourseSessionLayout = inputCourseSessionLayout;
    this.inputCourseTitleLayout = inputCourseTitleLayout;
    this.inputCourseTypeLayout = inputCourseTypeLayout;
    this.inputMyIntroLayout = inputMyIntroLayout;
    this.inputNameCount = inputNameCount;
    this.inputNameLayout = inputNameLayout;
    this.privacyButtonLabel = privacyButtonLabel;
    this.rightArrowBtn = rightArrowBtn;
    this.selectVideoLayout = selectVideoLayout;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.uploadCloseIv = uploadCloseIv;
    this.uploadConfirmLayout = uploadConfirmLayout;
    this.uploadNotifyLayout = uploadNotifyLayout;
    this.uploadProgress = uploadProgress;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
    this.whoSeeInputLayout = whoSeeInputLayout;
    this.whoWillSeeId = whoWillSeeId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup calls findViewById on rootView, which also matches rootView itself if its id fits.
   * A typed local casts the result, so a view of the wrong class under a matching id raises
   * ClassCastException rather than the missing-view message. Example: with uploadProgress and
   * whoWillSeeId both absent, the search stops at uploadProgress and only that name is reported.
   */
  @NonNull
  public static ActivityCustomLessonUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed and jumps past the return straight to the
    // throw.
    missingId: {
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyButton = rootView.findViewById(id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.arvProgressView;
      ArcProgressView arvProgressView = rootView.findViewById(id);
      if (arvProgressView == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = rootView.findViewById(id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = rootView.findViewById(id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescLayout;
      CustomInputLayout inputCourseDescLayout = rootView.findViewById(id);
      if (inputCourseDescLayout == null) {
        break missingId;
      }

      // The local is named courseNameLayout although the id is inputCourseNameLayout; the position
      // of the constructor argument, not the name, decides which field receives it.
      id = R.id.inputCourseNameLayout;
      CustomInputLayout courseNameLayout = rootView.findViewById(id);
      if (courseNameLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseSessionLayout;
      CustomInputLayout inputCourseSessionLayout = rootView.findViewById(id);
      if (inputCourseSessionLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTitleLayout;
      CustomInputLayout inputCourseTitleLayout = rootView.findViewById(id);
      if (inputCourseTitleLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTypeLayout;
      CustomInputLayout inputCourseTypeLayout = rootView.findViewById(id);
      if (inputCourseTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputMyIntroLayout;
      CustomInputLayout inputMyIntroLayout = rootView.findViewById(id);
      if (inputMyIntroLayout == null) {
        break missingId;
      }

      id = R.id.inputNameCount;
      TextView inputNameCount = rootView.findViewById(id);
      if (inputNameCount == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      CustomInputLayout inputNameLayout = rootView.findViewById(id);
      if (inputNameLayout == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = rootView.findViewById(id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.rightArrowBtn;
      AppCompatImageView rightArrowBtn = rootView.findViewById(id);
      if (rightArrowBtn == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = rootView.findViewById(id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = rootView.findViewById(id);
      if (takePicAddIv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind always receives an existing view;
      // this local is passed in the position where the constructor expects toolbarIn.
      CommonBackToolbarOprBinding binding_toolbar = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = rootView.findViewById(id);
      if (uploadCloseIv == null) {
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
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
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

      id = R.id.whoSeeInputLayout;
      CustomInputLayout whoSeeInputLayout = rootView.findViewById(id);
      if (whoSeeInputLayout == null) {
        break missingId;
      }

      id = R.id.whoWillSeeId;
      TextView whoWillSeeId = rootView.findViewById(id);
      if (whoWillSeeId == null) {
        break missingId;
      }

      // The RelativeLayout cast is deferred to here, so a root of another type passes every lookup
      // and only then throws ClassCastException. Arguments must keep the constructor's parameter
      // order, since many share a type such as CustomInputLayout or TextView, and a swap would
      // still compile.
      return new ActivityCustomLessonUploadBinding((RelativeLayout) rootView, agreePrivacyButton,
          arvProgressView, inputCount, inputCourseDescCount, inputCourseDescLayout, courseNameLayout,
          inputCourseSessionLayout, inputCourseTitleLayout, inputCourseTypeLayout, inputMyIntroLayout, inputNameCount,
          inputNameLayout, privacyButtonLabel, rightArrowBtn, selectVideoLayout, takePicAddIv,
          binding_toolbar, uploadCloseIv, uploadConfirmLayout, uploadNotifyLayout,
          uploadProgress, videoPreViewIv, videoPreViewLayout, whoSeeInputLayout,
          whoWillSeeId);
    }
    // Converts the int id into its package:type/entry resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind get a NullPointerException for any absent view, whichever one it is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
