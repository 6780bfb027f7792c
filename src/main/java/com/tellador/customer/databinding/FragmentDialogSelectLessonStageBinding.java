package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Holds the four stage lists of the lesson stage dialog; container is the root itself.
 */
public final class FragmentDialogSelectLessonStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView juniorHighList;

  @NonNull
  public final RecyclerView preSchoolList;

  @NonNull
  public final RecyclerView primarySchoolList;

  @NonNull
  public final RecyclerView seniorHighList;

  /**
   * Private so that instances come only from bind(), after all four lists were found.
   */
  private FragmentDialogSelectLessonStageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView juniorHighList,
      @NonNull RecyclerView preSchoolList, @NonNull RecyclerView primarySchoolList,
      @NonNull RecyclerView seniorHighList) {
    this.rootView = rootView;
    this.container = container;
    this.juniorHighList = juniorHighList;
    this.preSchoolList = preSchoolList;
    this.primarySchoolList = primarySchoolList;
    this.seniorHighList = seniorHighList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLessonStageBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing view is ever reported.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // A break skips the return, leaving id set to the list that was not found.
    missingId: {
      id = R.id.stageJuniorHighSchoolV;
      RecyclerView juniorHighList = rootView.findViewById(id);
      if (juniorHighList == null) {
        break missingId;
      }

      id = R.id.stagePreSchoolV;
      RecyclerView preSchoolList = rootView.findViewById(id);
      if (preSchoolList == null) {
        break missingId;
      }

      id = R.id.stagePrimarySchoolV;
      RecyclerView primarySchoolList = rootView.findViewById(id);
      if (primarySchoolList == null) {
        break missingId;
      }

      id = R.id.stageSeniorHighSchoolV;
      RecyclerView seniorHighList = rootView.findViewById(id);
      if (seniorHighList == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new FragmentDialogSelectLessonStageBinding((LinearLayout) rootView, container,
          juniorHighList, preSchoolList, primarySchoolList, seniorHighList);
    }
    // Reports the missing list by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
