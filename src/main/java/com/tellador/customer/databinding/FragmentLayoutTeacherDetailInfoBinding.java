package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for a teacher detail layout with a ConstraintLayout root; all views are required and
 * looked up once in bind.
 */
public final class FragmentLayoutTeacherDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView courseTypeText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView stageText;

  @NonNull
  public final TextView teacherIntroText;

  @NonNull
  public final TextView teacherNameText;

  private FragmentLayoutTeacherDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText, @NonNull TextView courseTypeText,
      @NonNull TextView educationText, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull ImageView focusImage, @NonNull TextView schoolText,
      @NonNull TextView stageText, @NonNull TextView teacherIntroText,
      @NonNull TextView teacherNameText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.courseTypeText = courseTypeText;
    this.educationText = educationText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.focusImage = focusImage;
    this.schoolText = schoolText;
    this.stageText = stageText;
    this.teacherIntroText = teacherIntroText;
    this.teacherNameText = teacherNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutTeacherDetailInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    // Any break exits with id holding the lookup that failed, which the code after the block turns
    // into a resource name.
    missingId: {
      id = R.id.addressTv;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.courseTypeTv;
      TextView courseTypeText = rootView.findViewById(id);
      if (courseTypeText == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationText = rootView.findViewById(id);
      if (educationText == null) {
        break missingId;
      }

      // label1 to label3 map to firstLabel, secondLabel and thirdLabel; the order matters only for
      // which missing id is reported first.
      id = R.id.label1;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView focusImage = rootView.findViewById(id);
      if (focusImage == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolText = rootView.findViewById(id);
      if (schoolText == null) {
        break missingId;
      }

      id = R.id.stageTV;
      TextView stageText = rootView.findViewById(id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.teacherIntroTv;
      TextView teacherIntroText = rootView.findViewById(id);
      if (teacherIntroText == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameText = rootView.findViewById(id);
      if (teacherNameText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new FragmentLayoutTeacherDetailInfoBinding((ConstraintLayout) rootView, addressText,
          courseTypeText, educationText, firstLabel, secondLabel, thirdLabel, focusImage,
          schoolText, stageText, teacherIntroText, teacherNameText);
    }
    // getResourceName turns the failed numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
