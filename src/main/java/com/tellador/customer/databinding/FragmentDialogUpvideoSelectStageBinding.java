/*
 * Binds a LinearLayout root with an exit image, a ProgressBar, a RecyclerView and a title text,
 * each found by bind through its ID. A null lookup ends bind with a NullPointerException naming
 * that ID, so a returned binding always has all four views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentDialogUpvideoSelectStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitButton;

  /**
   * Found under ID progressBar; the binding only holds the reference and does not change its
   * visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private FragmentDialogUpvideoSelectStageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogUpvideoSelectStageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run exitDialog, progressBar, recyclerView, then titleTv; id keeps the one being
    // tried so a break reports it.
    missingId: {
      id = R.id.exitDialog;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout.
      return new FragmentDialogUpvideoSelectStageBinding((LinearLayout) rootView, exitButton,
          progressBar, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
