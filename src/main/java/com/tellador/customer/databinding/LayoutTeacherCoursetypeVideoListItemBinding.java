package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for a teacher row of the course-type teacher list: the rounded card panel, the stage and
 * course title, the description, the course count line, and the teacher's avatar and name.
 */
public final class LayoutTeacherCoursetypeVideoListItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  public View rootPanelLayout;

  @NonNull
  public TextView titleTv;

  @NonNull
  public TextView descText;

  @NonNull
  public TextView courseInfoText;

  @NonNull
  public ImageView headImgIv;

  @NonNull
  public TextView teacherNameTv;

  @NonNull
  public TextView otherInfoText;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherCoursetypeVideoListItemBinding bind(@NonNull View rootView) {
    LayoutTeacherCoursetypeVideoListItemBinding binding = new LayoutTeacherCoursetypeVideoListItemBinding();
    binding.rootView = (FrameLayout) rootView;
    binding.rootPanelLayout = rootView.findViewById(R.id.rootPanelLayout);
    binding.titleTv = rootView.findViewById(R.id.titleTv);
    binding.descText = rootView.findViewById(R.id.descText);
    binding.courseInfoText = rootView.findViewById(R.id.courseInfoText);
    binding.headImgIv = rootView.findViewById(R.id.headImgIv);
    binding.teacherNameTv = rootView.findViewById(R.id.teacherNameTv);
    binding.otherInfoText = rootView.findViewById(R.id.otherInfoText);
    return binding;
  }
}
