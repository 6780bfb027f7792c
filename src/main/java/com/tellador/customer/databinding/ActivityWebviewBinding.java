/*
 * Binds a layout rooted in a RelativeLayout with a back arrow, a title, a top bar and a progress
 * bar, each required by id. bind throws a NullPointerException naming the first absent one,
 * otherwise it passes them to the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final TextView commonTitle;

  /**
   * Refers to the same object as rootView, with no id behind it, so it is the one field that can
   * never trigger the missing-view error.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout topBarLL;

  @NonNull
  public final ProgressBar topProgressbar;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrowIv,
      @NonNull TextView commonTitle, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout topBarLL, @NonNull ProgressBar topProgressbar) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.commonTitle = commonTitle;
    this.contentLayout = contentLayout;
    this.topBarLL = topBarLL;
    this.topProgressbar = topProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrowIv = (ImageView) rootView.findViewById(id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.commonTitle;
      TextView commonTitle = (TextView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // the root view itself is also exposed as the content layout
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The root has already been cast to RelativeLayout just above. A wrong root type therefore
      // throws ClassCastException after backArrowIv and commonTitle pass but before topBarLL and
      // topProgressbar are checked.
      id = R.id.topBarLL;
      LinearLayout topBarLL = (LinearLayout) rootView.findViewById(id);
      if (topBarLL == null) {
        break missingId;
      }

      id = R.id.topProgressbar;
      ProgressBar topProgressbar = (ProgressBar) rootView.findViewById(id);
      if (topProgressbar == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, backArrowIv, commonTitle,
          contentLayout, topBarLL, topProgressbar);
    }
    // id holds the first absent id in the order backArrowIv, commonTitle, topBarLL,
    // topProgressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
