/*
 * Binds a LinearLayout root and four children of a dialog that shows a progress text. bind looks
 * up each child by ID and stores it in a final field. A missing child aborts bind with a
 * NullPointerException naming the first ID not found, and getRoot returns the root given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ProgressTextView;

public final class FragmentClearCacheDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exitImage;

  /**
   * Comes from the imported com.ixsatix.bclient widget package; the view found under progressTV
   * must be of this type.
   */
  @NonNull
  public final ProgressTextView progressText;

  @NonNull
  public final LinearLayout roundBackground;

  @NonNull
  public final TextView titleTv;

  private FragmentClearCacheDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exitImage, @NonNull ProgressTextView progressText,
      @NonNull LinearLayout roundBackground, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.exitImage = exitImage;
    this.progressText = progressText;
    this.roundBackground = roundBackground;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearCacheDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order exitIv, progressTV, roundBgLL, titleTv, and id always holds the
    // last ID tried, which is the one named if a lookup fails.
    missingId: {
      id = R.id.exitIv;
      ImageView exitImage = rootView.findViewById(id);
      if (exitImage == null) {
        break missingId;
      }

      id = R.id.progressTV;
      ProgressTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.roundBgLL;
      LinearLayout roundBackground = rootView.findViewById(id);
      if (roundBackground == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails after all lookups have
      // succeeded.
      return new FragmentClearCacheDialogBinding((LinearLayout) rootView, exitImage, progressText,
          roundBackground, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
