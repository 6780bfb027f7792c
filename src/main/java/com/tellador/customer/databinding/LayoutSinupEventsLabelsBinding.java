/*
 * Binds a layout with a RelativeLayout root to sixteen children: eleven TextViews, two EditTexts
 * and three plain Views. bind looks them up in alphabetical order of their field names, from
 * descLabel to typeLabel. So a missing view is reported only if every view before it in that order
 * was found. The first failed lookup ends the search and becomes a NullPointerException naming its
 * resource. On success, all sixteen views and the cast root go to the private constructor, which
 * stores each in a final field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutSinupEventsLabelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descLabel;

  /**
   * fiveDivider, fourDivider and inputBg are held as plain Views, so only View methods reach them.
   */
  @NonNull
  public final View fiveDivider;

  @NonNull
  public final View fourDivider;

  @NonNull
  public final TextView graderLabel;

  @NonNull
  public final View inputBg;

  /**
   * inputLessonDesc and inputNameEt are the only EditText fields here; every other text field is a
   * TextView.
   */
  @NonNull
  public final EditText inputLessonDesc;

  @NonNull
  public final EditText inputNameEt;

  @NonNull
  public final TextView lessonDescInputCountTv;

  @NonNull
  public final TextView nameAuthLabel;

  @NonNull
  public final TextView nameAuthTv;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView profesTitleLabel;

  @NonNull
  public final TextView selectGradeTv;

  @NonNull
  public final TextView selectProTitleTv;

  @NonNull
  public final TextView selectTypeTv;

  @NonNull
  public final TextView typeLabel;

  /**
   * Eleven of the sixteen parameters are TextViews, so swapping two of them in the call from bind
   * would still compile. The argument order in bind must follow this parameter order exactly.
   */
  private LayoutSinupEventsLabelsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descLabel, @NonNull View fiveDivider, @NonNull View fourDivider,
      @NonNull TextView graderLabel, @NonNull View inputBg, @NonNull EditText inputLessonDesc,
      @NonNull EditText inputNameEt, @NonNull TextView lessonDescInputCountTv,
      @NonNull TextView nameAuthLabel, @NonNull TextView nameAuthTv, @NonNull TextView nameLabel,
      @NonNull TextView profesTitleLabel, @NonNull TextView selectGradeTv,
      @NonNull TextView selectProTitleTv, @NonNull TextView selectTypeTv,
      @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.descLabel = descLabel;
    this.fiveDivider = fiveDivider;
    this.fourDivider = fourDivider;
    this.graderLabel = graderLabel;
    this.inputBg = inputBg;
    this.inputLessonDesc = inputLessonDesc;
    this.inputNameEt = inputNameEt;
    this.lessonDescInputCountTv = lessonDescInputCountTv;
    this.nameAuthLabel = nameAuthLabel;
    this.nameAuthTv = nameAuthTv;
    this.nameLabel = nameLabel;
    this.profesTitleLabel = profesTitleLabel;
    this.selectGradeTv = selectGradeTv;
    this.selectProTitleTv = selectProTitleTv;
    this.selectTypeTv = selectTypeTv;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSinupEventsLabelsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.descLabel;
      TextView descLabel = rootView.findViewById(id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.fiveDivider;
      View fiveDivider = rootView.findViewById(id);
      if (fiveDivider == null) {
        break missingId;
      }

      id = R.id.fourDivider;
      View fourDivider = rootView.findViewById(id);
      if (fourDivider == null) {
        break missingId;
      }

      id = R.id.graderLabel;
      TextView graderLabel = rootView.findViewById(id);
      if (graderLabel == null) {
        break missingId;
      }

      // LayoutSignUpCourseItemBinding also uses the inputBg id. findViewById searches only under
      // the root passed to bind, so each binding gets the view from its own hierarchy.
      id = R.id.inputBg;
      View inputBg = rootView.findViewById(id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.inputLessonDesc;
      EditText inputLessonDesc = rootView.findViewById(id);
      if (inputLessonDesc == null) {
        break missingId;
      }

      id = R.id.inputNameEt;
      EditText inputNameEt = rootView.findViewById(id);
      if (inputNameEt == null) {
        break missingId;
      }

      id = R.id.lessonDescInputCountTv;
      TextView lessonDescInputCountTv = rootView.findViewById(id);
      if (lessonDescInputCountTv == null) {
        break missingId;
      }

      id = R.id.nameAuthLabel;
      TextView nameAuthLabel = rootView.findViewById(id);
      if (nameAuthLabel == null) {
        break missingId;
      }

      id = R.id.nameAuthTv;
      TextView nameAuthTv = rootView.findViewById(id);
      if (nameAuthTv == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.profesTitleLabel;
      TextView profesTitleLabel = rootView.findViewById(id);
      if (profesTitleLabel == null) {
        break missingId;
      }

      id = R.id.selectGradeTv;
      TextView selectGradeTv = rootView.findViewById(id);
      if (selectGradeTv == null) {
        break missingId;
      }

      id = R.id.selectProTitleTv;
      TextView selectProTitleTv = rootView.findViewById(id);
      if (selectProTitleTv == null) {
        break missingId;
      }

      id = R.id.selectTypeTv;
      TextView selectTypeTv = rootView.findViewById(id);
      if (selectTypeTv == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all sixteen views were found.
      id = R.id.typeLabel;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all the lookups
      // have already succeeded.
      return new LayoutSinupEventsLabelsBinding((RelativeLayout) rootView, descLabel, fiveDivider,
          fourDivider, graderLabel, inputBg, inputLessonDesc, inputNameEt, lessonDescInputCountTv,
          nameAuthLabel, nameAuthTv, nameLabel, profesTitleLabel, selectGradeTv, selectProTitleTv,
          selectTypeTv, typeLabel);
    }
    // For example, if nameAuthTv is absent, id holds R.id.nameAuthTv at the break. The message
    // then names that resource even if nameLabel and later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
