/*
 * Turns an inflated fragment view into a holder of typed references to its children: a toolbar
 * row, a title container, a radio group holding three radio buttons, and the frame that hosts the
 * video list. bind looks up seven child ids in a fixed order. It either builds the holder through
 * the private constructor or throws, naming the first id it could not find, so a returned instance
 * has every field filled.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.tellador.customer.R;

public final class FragmentNewIndexVideoTechBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialRadioButton famousTeacherBtn;

  @NonNull
  public final MaterialRadioButton onlineVideoBtn;

  @NonNull
  public final MaterialRadioButton privateClassroomBtn;

  @NonNull
  public final FrameLayout techVideoListContent;

  @NonNull
  public final LinearLayoutCompat titleFL;

  @NonNull
  public final RelativeLayout toolbarRL;

  @NonNull
  public final RadioGroup topRadioGroup;

  /**
   * Private, so bind is the only way to obtain an instance; each argument is stored once in a
   * final field.
   */
  private FragmentNewIndexVideoTechBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialRadioButton famousTeacherBtn, @NonNull MaterialRadioButton onlineVideoBtn,
      @NonNull MaterialRadioButton privateClassroomBtn, @NonNull FrameLayout techVideoListContent,
      @NonNull LinearLayoutCompat titleFL, @NonNull RelativeLayout toolbarRL,
      @NonNull RadioGroup topRadioGroup) {
    this.rootLayout = rootLayout;
    this.famousTeacherBtn = famousTeacherBtn;
    this.onlineVideoBtn = onlineVideoBtn;
    this.privateClassroomBtn = privateClassroomBtn;
    this.techVideoListContent = techVideoListContent;
    this.titleFL = titleFL;
    this.toolbarRL = toolbarRL;
    this.topRadioGroup = topRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewIndexVideoTechBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.famousTeacherBtn;
      // findViewById searches the root and its descendants; a view found at this id but of another
      // class makes the assignment throw ClassCastException.
      MaterialRadioButton famousTeacherBtn = rootView.findViewById(id);
      if (famousTeacherBtn == null) {
        break missingId;
      }

      id = R.id.onlineVideoBtn;
      MaterialRadioButton onlineVideoBtn = rootView.findViewById(id);
      if (onlineVideoBtn == null) {
        break missingId;
      }

      id = R.id.privateClassroomBtn;
      MaterialRadioButton privateClassroomBtn = rootView.findViewById(id);
      if (privateClassroomBtn == null) {
        break missingId;
      }

      id = R.id.techVideoListContent;
      FrameLayout techVideoListContent = rootView.findViewById(id);
      if (techVideoListContent == null) {
        break missingId;
      }

      id = R.id.titleFL;
      LinearLayoutCompat titleFL = rootView.findViewById(id);
      if (titleFL == null) {
        break missingId;
      }

      id = R.id.toolbarRL;
      RelativeLayout toolbarRL = rootView.findViewById(id);
      if (toolbarRL == null) {
        break missingId;
      }

      id = R.id.topRadioGroup;
      RadioGroup topRadioGroup = rootView.findViewById(id);
      if (topRadioGroup == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root that is not a ConstraintLayout
      // fails here even when every child was found.
      return new FragmentNewIndexVideoTechBinding((ConstraintLayout) rootView, famousTeacherBtn,
          onlineVideoBtn, privateClassroomBtn, techVideoListContent, titleFL, toolbarRL,
          topRadioGroup);
    }
    // Reached only through a break. For example, if titleFL is absent, id still equals
    // R.id.titleFL and its full resource name goes into the message, while the four views already
    // found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
