/*
 * Binds the root LinearLayout of a bottom sheet to six child views: two AppCompatImageViews and
 * four TableLayouts. bind searches the given view for each ID in declaration order. It either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first ID that was not found. Instances hold final references, so a binding stays tied to the
 * views of the tree it was built from.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class BottomSheetDialogSameIndustryMoreOprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView collectImgIv;

  /**
   * The TableLayout type only fixes what the lookup in bind is assigned to; a layout declaring an
   * unrelated class under this ID would fail that assignment with ClassCastException.
   */
  @NonNull
  public final TableLayout collectLayout;

  @NonNull
  public final TableLayout downloadVideoLayout;

  @NonNull
  public final AppCompatImageView focusImgIv;

  @NonNull
  public final TableLayout focusLayout;

  @NonNull
  public final TableLayout hideVideoLayout;

  private BottomSheetDialogSameIndustryMoreOprBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView collectImgIv, @NonNull TableLayout collectLayout,
      @NonNull TableLayout downloadVideoLayout, @NonNull AppCompatImageView focusImgIv,
      @NonNull TableLayout focusLayout, @NonNull TableLayout hideVideoLayout) {
    this.rootLayout = rootLayout;
    this.collectImgIv = collectImgIv;
    this.collectLayout = collectLayout;
    this.downloadVideoLayout = downloadVideoLayout;
    this.focusImgIv = focusImgIv;
    this.focusLayout = focusLayout;
    this.hideVideoLayout = hideVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetDialogSameIndustryMoreOprBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Breaking out of this block skips the return below; id is assigned before each lookup so
    // that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.collectImgIv;
      AppCompatImageView collectImgIv = rootView.findViewById(id);
      if (collectImgIv == null) {
        break missingId;
      }

      id = R.id.collectLayout;
      TableLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.downloadVideoLayout;
      TableLayout downloadVideoLayout = rootView.findViewById(id);
      if (downloadVideoLayout == null) {
        break missingId;
      }

      id = R.id.focusImgIv;
      AppCompatImageView focusImgIv = rootView.findViewById(id);
      if (focusImgIv == null) {
        break missingId;
      }

      id = R.id.focusLayout;
      TableLayout focusLayout = rootView.findViewById(id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.hideVideoLayout;
      TableLayout hideVideoLayout = rootView.findViewById(id);
      if (hideVideoLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; a root that is not a
      // LinearLayout fails the cast here.
      return new BottomSheetDialogSameIndustryMoreOprBinding((LinearLayout) rootView, collectImgIv,
          collectLayout, downloadVideoLayout, focusImgIv, focusLayout, hideVideoLayout);
    }
    // Example: with collectImgIv and collectLayout found but downloadVideoLayout absent, the
    // message ends with the resource name of R.id.downloadVideoLayout, and the last three IDs are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
