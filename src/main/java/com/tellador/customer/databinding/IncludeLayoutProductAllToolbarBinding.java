/*
 * Binds a LinearLayout toolbar holding an ImageView and a nested LinearLayout, exposed as
 * backButton and searchButton. bind finds both by their snake_case layout ids, throwing with the
 * first absent one's name, and hands them to the constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeLayoutProductAllToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout searchButton;

  /**
   * Parameters are named after the layout ids and stored under shorter field names:
   * activityProductAllBack becomes backButton and activityProductAllTopSearchLayout becomes
   * searchButton.
   */
  private IncludeLayoutProductAllToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityProductAllBack,
      @NonNull LinearLayout activityProductAllTopSearchLayout) {
    this.rootView = rootView;
    this.backButton = activityProductAllBack;
    this.searchButton = activityProductAllTopSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutProductAllToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      // The ids use snake_case, so the local variables are camel-cased forms of them, unlike the
      // field names.
      id = R.id.activity_product_all_back;
      ImageView activityProductAllBack = rootView.findViewById(id);
      if (activityProductAllBack == null) {
        break missingId;
      }

      id = R.id.activity_product_all_top_search_layout;
      LinearLayout activityProductAllTopSearchLayout = rootView.findViewById(id);
      if (activityProductAllTopSearchLayout == null) {
        break missingId;
      }

      // The root and searchButton are both LinearLayouts but are distinct views, the root by cast
      // and the other by lookup.
      return new IncludeLayoutProductAllToolbarBinding((LinearLayout) rootView,
          activityProductAllBack, activityProductAllTopSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
