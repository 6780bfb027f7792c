package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for a layout pairing a lesson RecyclerView with a name text view under a LinearLayout
 * root.
 */
public final class FragmentLessonPerCourseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lessonList;

  @NonNull
  public final TextView nameText;

  private FragmentLessonPerCourseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lessonList, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.lessonList = lessonList;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonPerCourseInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    missingId: {
      id = R.id.lessonListRv;
      RecyclerView lessonList = rootView.findViewById(id);
      if (lessonList == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new FragmentLessonPerCourseInfoBinding((LinearLayout) rootView, lessonList, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
