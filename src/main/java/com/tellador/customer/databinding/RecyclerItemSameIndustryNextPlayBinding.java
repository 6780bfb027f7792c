/*
 * Binds a five-view list row with a ConstraintLayout root. bind finds two text views and three
 * image views by id and stops at the first absent one, throwing a NullPointerException with its
 * resource name. Otherwise it builds the binding through the private constructor. Callers then
 * read the final public fields, and getRoot returns the root that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RecyclerItemSameIndustryNextPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTitleTv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final ImageView videoPreviewIv;

  /**
   * Private and called only from bind after every lookup has succeeded. The order mainTitleTv,
   * moreOprBtn, subTitleTv, userHeadIv, videoPreviewIv must match the new call there.
   */
  private RecyclerItemSameIndustryNextPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainTitleTv, @NonNull ImageView moreOprBtn, @NonNull TextView subTitleTv,
      @NonNull ImageView userHeadIv, @NonNull ImageView videoPreviewIv) {
    this.rootView = rootView;
    this.mainTitleTv = mainTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.subTitleTv = subTitleTv;
    this.userHeadIv = userHeadIv;
    this.videoPreviewIv = videoPreviewIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSameIndustryNextPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when both userHeadIv and videoPreviewIv are absent, the error
    // names userHeadIv, the earlier of the two.
    missingId: {
      id = R.id.mainTitleTv;
      TextView mainTitleTv = rootView.findViewById(id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = rootView.findViewById(id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.videoPreviewIv;
      ImageView videoPreviewIv = rootView.findViewById(id);
      if (videoPreviewIv == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a ConstraintLayout; any other class throws
      // ClassCastException here rather than the missing-view error.
      return new RecyclerItemSameIndustryNextPlayBinding((ConstraintLayout) rootView, mainTitleTv,
          moreOprBtn, subTitleTv, userHeadIv, videoPreviewIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
