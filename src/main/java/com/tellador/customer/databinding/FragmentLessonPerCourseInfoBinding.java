/*
 * Binds a per-course lesson layout rooted in a LinearLayout, exposing a RecyclerView for the
 * lesson list and a TextView for the name. bind finds both by id and throws a NullPointerException
 * naming whichever one is missing first.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentLessonPerCourseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final TextView nameTv;

  private FragmentLessonPerCourseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lessonListRv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.lessonListRv = lessonListRv;
    this.nameTv = nameTv;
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
      // The RecyclerView is only located here; nothing in this class sets an adapter or layout
      // manager on it.
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout once both lookups have succeeded.
      return new FragmentLessonPerCourseInfoBinding((LinearLayout) rootView, lessonListRv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
