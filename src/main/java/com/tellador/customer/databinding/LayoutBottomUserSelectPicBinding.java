/*
 * Holds the views of a layout with three text views and an inner LinearLayout for view binding.
 * bind looks up cancelTv, selectCameraTv, selectGalleryTv and topLL in that order under the root.
 * It builds the binding only if all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutBottomUserSelectPicBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView selectCameraTv;

  @NonNull
  public final TextView selectGalleryTv;

  @NonNull
  public final LinearLayout topLl;

  private LayoutBottomUserSelectPicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView selectCameraTv,
      @NonNull TextView selectGalleryTv, @NonNull LinearLayout topLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.selectCameraTv = selectCameraTv;
    this.selectGalleryTv = selectGalleryTv;
    this.topLl = topLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomUserSelectPicBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception after the labeled block names the missing
    // view; for example, it names topLL if only that view is absent.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(R.id.cancelTv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.selectCameraTv;
      TextView selectCameraTv = rootView.findViewById(R.id.selectCameraTv);
      if (selectCameraTv == null) {
        break missingId;
      }

      id = R.id.selectGalleryTv;
      TextView selectGalleryTv = rootView.findViewById(R.id.selectGalleryTv);
      if (selectGalleryTv == null) {
        break missingId;
      }

      // The resource id is topLL while the field is topLl.
      id = R.id.topLL;
      LinearLayout topLl = rootView.findViewById(R.id.topLL);
      if (topLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new LayoutBottomUserSelectPicBinding((LinearLayout) rootView, cancelTv, selectCameraTv,
          selectGalleryTv, topLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
