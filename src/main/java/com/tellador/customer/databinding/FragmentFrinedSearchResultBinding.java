/*
 * Binds a layout rooted in a LinearLayout to its single RecyclerView, lessonListRv. It either
 * returns a binding or throws a NullPointerException carrying the missing id's resource name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentFrinedSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lessonListRv;

  private FragmentFrinedSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lessonListRv) {
    this.rootView = rootView;
    this.lessonListRv = lessonListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrinedSearchResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can name the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.lessonListRv;
      RecyclerView lessonListRv = (RecyclerView) rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FragmentFrinedSearchResultBinding((LinearLayout) rootView, lessonListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
