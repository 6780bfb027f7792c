/*
 * Gives typed access to the five child views and one include of a layout rooted at a
 * RelativeLayout. bind looks them up by ID in field order, wraps the topPanel include in a
 * LayoutSinupEventsLabelsBinding, and throws a NullPointerException naming the first ID it cannot
 * find, so any binding it returns is fully filled.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivitySignUpCourseEventPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView courseImgAddIv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView submitTv;

  /**
   * A nested binding rather than a View: bind finds the include root by R.id.topPanel and passes
   * it to LayoutSinupEventsLabelsBinding.bind, so its inner views are reached through this field.
   */
  @NonNull
  public final LayoutSinupEventsLabelsBinding topPanel;

  @NonNull
  public final TextView uploadLabel;

  @NonNull
  public final RecyclerView uploadListRv;

  private ActivitySignUpCourseEventPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView courseImgAddIv, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView submitTv, @NonNull LayoutSinupEventsLabelsBinding topPanel,
      @NonNull TextView uploadLabel, @NonNull RecyclerView uploadListRv) {
    this.rootView = rootView;
    this.courseImgAddIv = courseImgAddIv;
    this.nestedScrollView = nestedScrollView;
    this.submitTv = submitTv;
    this.topPanel = topPanel;
    this.uploadLabel = uploadLabel;
    this.uploadListRv = uploadListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpCourseEventPageBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw below with id still set to the failed lookup; the return inside
    // the block is the only way out on success.
    missingId: {
      id = R.id.courseImgAddIv;
      ImageView courseImgAddIv = rootView.findViewById(id);
      if (courseImgAddIv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never gets null; if it throws, the
      // exception propagates and the uploadLabel and uploadListRv lookups do not run.
      LayoutSinupEventsLabelsBinding binding_topPanel = LayoutSinupEventsLabelsBinding.bind(topPanel);

      id = R.id.uploadLabel;
      TextView uploadLabel = rootView.findViewById(id);
      if (uploadLabel == null) {
        break missingId;
      }

      id = R.id.uploadListRv;
      RecyclerView uploadListRv = rootView.findViewById(id);
      if (uploadListRv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup succeeds, so a root of another
      // type throws ClassCastException instead of the missing-ID error.
      return new ActivitySignUpCourseEventPageBinding((RelativeLayout) rootView, courseImgAddIv,
          nestedScrollView, submitTv, binding_topPanel, uploadLabel, uploadListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
