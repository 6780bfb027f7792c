/*
 * Binds a teacher detail panel rooted in a ConstraintLayout. bind looks up eleven child views, ten
 * TextViews and one ImageView, by resource id and passes them to the private constructor, which
 * stores them in public final fields. A missing child stops the lookups at that point and raises a
 * NullPointerException that names the id. getRoot returns the view originally passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentLayoutTeacherDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView courseTypeTv;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * myFocusIv is the only ImageView here; every other child field is a TextView.
   */
  @NonNull
  public final ImageView myFocusIv;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TextView stageTV;

  @NonNull
  public final TextView teacherIntroTv;

  @NonNull
  public final TextView teacherNameTv;

  /**
   * Private, so in this class only bind calls it; it copies each reference into its field without
   * checks.
   */
  private FragmentLayoutTeacherDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView courseTypeTv,
      @NonNull TextView educationTv, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull ImageView myFocusIv, @NonNull TextView schoolTv,
      @NonNull TextView stageTV, @NonNull TextView teacherIntroTv,
      @NonNull TextView teacherNameTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.courseTypeTv = courseTypeTv;
    this.educationTv = educationTv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.myFocusIv = myFocusIv;
    this.schoolTv = schoolTv;
    this.stageTV = stageTV;
    this.teacherIntroTv = teacherIntroTv;
    this.teacherNameTv = teacherNameTv;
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
    // Lookups follow the ids in alphabetical order, and each id is set before its lookup so that a
    // break carries the failing id out. If schoolTv is absent, the seven lookups before it succeed
    // and the eighth reports schoolTv.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.courseTypeTv;
      TextView courseTypeTv = rootView.findViewById(id);
      if (courseTypeTv == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = rootView.findViewById(id);
      if (educationTv == null) {
        break missingId;
      }

      // label1 to label3 map to label1, label2 and label3; the order matters only for
      // which missing id is reported first.
      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView myFocusIv = rootView.findViewById(id);
      if (myFocusIv == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolTv = rootView.findViewById(id);
      if (schoolTv == null) {
        break missingId;
      }

      // stageTV keeps a capital V in both the field and the id, unlike the other Tv names; the
      // lookup depends on that exact spelling.
      id = R.id.stageTV;
      TextView stageTV = rootView.findViewById(id);
      if (stageTV == null) {
        break missingId;
      }

      id = R.id.teacherIntroTv;
      TextView teacherIntroTv = rootView.findViewById(id);
      if (teacherIntroTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed; a root of
      // another type throws ClassCastException here.
      return new FragmentLayoutTeacherDetailInfoBinding((ConstraintLayout) rootView, addressTv,
          courseTypeTv, educationTv, label1, label2, label3, myFocusIv,
          schoolTv, stageTV, teacherIntroTv, teacherNameTv);
    }
    // Builds the error text from the resource name of the id left by the break, giving a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
