/*
 * Gives typed access to a layout with a ConstraintLayout root holding an AppCompatTextView, a
 * SwipeRecyclerView, a nested ConstraintLayout and an included toolbar. bind finds the three
 * direct views by id, then hands the toolbarIn view to CommonWhiteToolbarBinding.bind. It throws
 * naming the first id that comes back null.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCompositeMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView addMusicButton;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout selectAudioTrackLayout;

  /**
   * A nested binding rather than a view; the toolbar's children are reached through its fields.
   */
  @NonNull
  public final CommonWhiteToolbarBinding toolbarBinding;

  private ActivityCompositeMusicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView addMusicButton, @NonNull SwipeRecyclerView recyclerView,
      @NonNull ConstraintLayout selectAudioTrackLayout,
      @NonNull CommonWhiteToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.addMusicButton = addMusicButton;
    this.recyclerView = recyclerView;
    this.selectAudioTrackLayout = selectAudioTrackLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCompositeMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addMusicBtn;
      AppCompatTextView addMusicButton = (AppCompatTextView) rootView.findViewById(id);
      if (addMusicButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAudioTrackLayout;
      ConstraintLayout selectAudioTrackLayout = (ConstraintLayout) rootView.findViewById(id);
      if (selectAudioTrackLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Fetched as a plain View with no cast, since it only has to exist to be handed to the
      // nested bind.
      View toolbarInCommon = rootView.findViewById(id);
      if (toolbarInCommon == null) {
        break missingId;
      }
      // Only the presence of toolbarIn is checked here; what the toolbar's own children require is
      // left to CommonWhiteToolbarBinding.bind.
      CommonWhiteToolbarBinding toolbarBinding = CommonWhiteToolbarBinding.bind(toolbarInCommon);

      return new ActivityCompositeMusicBinding((ConstraintLayout) rootView, addMusicButton,
          recyclerView, selectAudioTrackLayout, toolbarBinding);
    }
    // Reached only through break, with id holding whichever of the four ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
