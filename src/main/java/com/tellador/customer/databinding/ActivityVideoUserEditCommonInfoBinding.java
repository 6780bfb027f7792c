/*
 * Holds typed references to the views of a layout rooted in a RelativeLayout, built only through
 * the static bind. bind checks twenty required ids in field order and throws a
 * NullPointerException naming the first absent one. Three of these ids mark included layouts,
 * whose root views are passed to their own binding classes, so imgAddBinding, imgShowBinding and
 * toolbarBinding hold nested bindings, not views. When every check passes, bind casts the root to
 * RelativeLayout and hands all references to the private constructor, which only stores them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.teachVideo.upload.SwipeLeftLayout;
import com.tellador.customer.view.widget.CustomInputLayout;

public final class ActivityVideoUserEditCommonInfoBinding implements ViewBinding {
  /**
   * Set by bind to the view it was given, cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under id addCertificateTextV. The field drops the trailing V, so searching the layout
   * for the field name alone won't find it.
   */
  @NonNull
  public final AppCompatTextView addCertificateText;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final LinearLayout contentRootView;

  /**
   * Binding of the included layout at id imgAddLayout, made by ItemCommentImgAddBinding.bind on
   * that view. Its child views are reached through this object.
   */
  @NonNull
  public final ItemCommentImgAddBinding imgAddBinding;

  /**
   * Binding of the included view at id imgShowList, made by ItemCommentImgListBinding.bind.
   */
  @NonNull
  public final ItemCommentImgListBinding imgShowBinding;

  @NonNull
  public final CustomInputLayout inputCertificateLayout;

  @NonNull
  public final CustomInputLayout inputCityLayout;

  @NonNull
  public final TextView inputCount;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final CustomInputLayout inputCourseStageLayout;

  @NonNull
  public final CustomInputLayout inputCourseTypeLayout;

  @NonNull
  public final CustomInputLayout inputIndustryKeywordLayout;

  @NonNull
  public final CustomInputLayout inputMyIntroLayout;

  @NonNull
  public final TextView inputNameCount;

  @NonNull
  public final CustomInputLayout inputNameLayout;

  @NonNull
  public final CustomInputLayout inputQualificationsLayout;

  @NonNull
  public final CustomInputLayout inputSchoolLayout;

  @NonNull
  public final SwipeLeftLayout moveLayout;

  @NonNull
  public final TextView swipeView;

  /**
   * Binding of the included view at id toolbarIn; neither the field name nor the binding type
   * matches that id.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarBinding;

  private ActivityVideoUserEditCommonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addCertificateText, @NonNull Space bottomSpace,
      @NonNull LinearLayout contentRootView, @NonNull ItemCommentImgAddBinding imgAddBinding,
      @NonNull ItemCommentImgListBinding imgShowBinding,
      @NonNull CustomInputLayout inputCertificateLayout,
      @NonNull CustomInputLayout inputCityLayout, @NonNull TextView inputCount,
      @NonNull TextView inputCourseDescCount, @NonNull CustomInputLayout inputCourseStageLayout,
      @NonNull CustomInputLayout inputCourseTypeLayout,
      @NonNull CustomInputLayout inputIndustryKeywordLayout,
      @NonNull CustomInputLayout inputMyIntroLayout, @NonNull TextView inputNameCount,
      @NonNull CustomInputLayout inputNameLayout,
      @NonNull CustomInputLayout inputQualificationsLayout,
      @NonNull CustomInputLayout inputSchoolLayout, @NonNull SwipeLeftLayout moveLayout,
      @NonNull TextView swipeView, @NonNull CommonBackToolbarOprBinding toolbarBinding) {
    // Private, so bind is the only caller. It stores each reference as passed, and the @NonNull
    // guarantee on these fields rests entirely on bind's checks.
    this.rootView = rootView;
    this.addCertificateText = addCertificateText;
    this.bottomSpace = bottomSpace;
    this.contentRootView = contentRootView;
    this.imgAddBinding = imgAddBinding;
    this.imgShowBinding = imgShowBinding;
    this.inputCertificateLayout = inputCertificateLayout;
    this.inputCityLayout = inputCityLayout;
    this.inputCount = inputCount;
    this.inputCourseDescCount = inputCourseDescCount;
    this.inputCourseStageLayout = inputCourseStageLayout;
    this.inputCourseTypeLayout = inputCourseTypeLayout;
    this.inputIndustryKeywordLayout = inputIndustryKeywordLayout;
    this.inputMyIntroLayout = inputMyIntroLayout;
    this.inputNameCount = inputNameCount;
    this.inputNameLayout = inputNameLayout;
    this.inputQualificationsLayout = inputQualificationsLayout;
    this.inputSchoolLayout = inputSchoolLayout;
    this.moveLayout = moveLayout;
    this.swipeView = swipeView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoUserEditCommonInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name ends in V while the local variable and the field don't; a missing view here is
      // reported under addCertificateTextV.
      id = R.id.addCertificateTextV;
      AppCompatTextView addCertificateText = (AppCompatTextView) rootView.findViewById(id);
      if (addCertificateText == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      LinearLayout contentRootView = (LinearLayout) rootView.findViewById(id);
      if (contentRootView == null) {
        break missingId;
      }

      // The included layout is first checked as a plain view, so the nested bind below always
      // receives a non-null view. Anything that nested call throws propagates from this point,
      // before the later ids are checked.
      id = R.id.imgAddLayout;
      View imgAddLayout = rootView.findViewById(id);
      if (imgAddLayout == null) {
        break missingId;
      }
      ItemCommentImgAddBinding imgAddBinding = ItemCommentImgAddBinding.bind(imgAddLayout);

      id = R.id.imgShowList;
      View imgShowList = rootView.findViewById(id);
      if (imgShowList == null) {
        break missingId;
      }
      ItemCommentImgListBinding imgShowBinding = ItemCommentImgListBinding.bind(imgShowList);

      id = R.id.inputCertificateLayout;
      CustomInputLayout inputCertificateLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputCertificateLayout == null) {
        break missingId;
      }

      id = R.id.inputCityLayout;
      CustomInputLayout inputCityLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputCityLayout == null) {
        break missingId;
      }

      id = R.id.inputCount;
      TextView inputCount = (TextView) rootView.findViewById(id);
      if (inputCount == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = (TextView) rootView.findViewById(id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      id = R.id.inputCourseStageLayout;
      CustomInputLayout inputCourseStageLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputCourseStageLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseTypeLayout;
      CustomInputLayout inputCourseTypeLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputCourseTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputIndustryKeywordLayout;
      CustomInputLayout inputIndustryKeywordLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputIndustryKeywordLayout == null) {
        break missingId;
      }

      id = R.id.inputMyIntroLayout;
      CustomInputLayout inputMyIntroLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputMyIntroLayout == null) {
        break missingId;
      }

      id = R.id.inputNameCount;
      TextView inputNameCount = (TextView) rootView.findViewById(id);
      if (inputNameCount == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      CustomInputLayout inputNameLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputNameLayout == null) {
        break missingId;
      }

      id = R.id.inputQualificationsLayout;
      CustomInputLayout inputQualificationsLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputQualificationsLayout == null) {
        break missingId;
      }

      id = R.id.inputSchoolLayout;
      CustomInputLayout inputSchoolLayout = (CustomInputLayout) rootView.findViewById(id);
      if (inputSchoolLayout == null) {
        break missingId;
      }

      id = R.id.moveLayout;
      SwipeLeftLayout moveLayout = (SwipeLeftLayout) rootView.findViewById(id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.swipeView;
      TextView swipeView = (TextView) rootView.findViewById(id);
      if (swipeView == null) {
        break missingId;
      }

      // The last id checked. If it is the only absent view, the error names toolbarIn after all
      // nineteen earlier views were found.
      id = R.id.toolbarIn;
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      CommonBackToolbarOprBinding toolbarBinding = CommonBackToolbarOprBinding.bind(toolbarIn);

      // The root cast comes after every lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException only once every required id has been found.
      return new ActivityVideoUserEditCommonInfoBinding((RelativeLayout) rootView, addCertificateText,
          bottomSpace, contentRootView, imgAddBinding, imgShowBinding, inputCertificateLayout,
          inputCityLayout, inputCount, inputCourseDescCount, inputCourseStageLayout,
          inputCourseTypeLayout, inputIndustryKeywordLayout, inputMyIntroLayout, inputNameCount,
          inputNameLayout, inputQualificationsLayout, inputSchoolLayout, moveLayout, swipeView,
          toolbarBinding);
    }
    // Reached only by a break. id holds the first id in check order whose view was absent; for
    // example, if addCertificateTextV exists but bottomSpace doesn't, it is R.id.bottomSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
