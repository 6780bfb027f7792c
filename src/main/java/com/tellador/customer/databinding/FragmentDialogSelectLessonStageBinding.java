/*
 * Binds a LinearLayout root and four RecyclerViews found by ID. Unlike the other fields, container
 * is not searched for: bind takes it from the root itself, so container and getRoot() return the
 * same object. bind throws NullPointerException naming the first RecyclerView ID it does not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentDialogSelectLessonStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView stageJuniorHighSchoolV;

  @NonNull
  public final RecyclerView stagePreSchoolV;

  @NonNull
  public final RecyclerView stagePrimarySchoolV;

  @NonNull
  public final RecyclerView stageSeniorHighSchoolV;

  private FragmentDialogSelectLessonStageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView stageJuniorHighSchoolV,
      @NonNull RecyclerView stagePreSchoolV, @NonNull RecyclerView stagePrimarySchoolV,
      @NonNull RecyclerView stageSeniorHighSchoolV) {
    this.rootView = rootView;
    this.container = container;
    this.stageJuniorHighSchoolV = stageJuniorHighSchoolV;
    this.stagePreSchoolV = stagePreSchoolV;
    this.stagePrimarySchoolV = stagePrimarySchoolV;
    this.stageSeniorHighSchoolV = stageSeniorHighSchoolV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLessonStageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all the RecyclerViews are present.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Checks run junior high, pre-school, primary, then senior high; a null result breaks out with
    // id naming that RecyclerView.
    missingId: {
      id = R.id.stageJuniorHighSchoolV;
      RecyclerView stageJuniorHighSchoolV = rootView.findViewById(id);
      if (stageJuniorHighSchoolV == null) {
        break missingId;
      }

      id = R.id.stagePreSchoolV;
      RecyclerView stagePreSchoolV = rootView.findViewById(id);
      if (stagePreSchoolV == null) {
        break missingId;
      }

      id = R.id.stagePrimarySchoolV;
      RecyclerView stagePrimarySchoolV = rootView.findViewById(id);
      if (stagePrimarySchoolV == null) {
        break missingId;
      }

      id = R.id.stageSeniorHighSchoolV;
      RecyclerView stageSeniorHighSchoolV = rootView.findViewById(id);
      if (stageSeniorHighSchoolV == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new FragmentDialogSelectLessonStageBinding((LinearLayout) rootView, container,
          stageJuniorHighSchoolV, stagePreSchoolV, stagePrimarySchoolV, stageSeniorHighSchoolV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
