/*
 * Binds a LinearLayout root to an ImageView, a RecyclerView, a FrameLayout and a TextView, all
 * found by id. bind checks them in a fixed order and throws a NullPointerException naming the
 * first missing id. When all four are present, the private constructor stores them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class LayoutItemSelectCoursePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImgParentV;

  /**
   * Only the reference is held; nothing in this class sets an adapter, so the list shows no items
   * until a caller provides one.
   */
  @NonNull
  public final RecyclerView contentRv;

  /**
   * Unlike the containerLayout fields of the FrameLayout-rooted bindings, this FrameLayout is a
   * child found by its own id, since the root here is a LinearLayout.
   */
  @NonNull
  public final FrameLayout titleClickRegion;

  @NonNull
  public final TextView titleNameTv;

  private LayoutItemSelectCoursePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImgParentV, @NonNull RecyclerView contentRv,
      @NonNull FrameLayout titleClickRegion, @NonNull TextView titleNameTv) {
    this.rootView = rootView;
    this.checkImgParentV = checkImgParentV;
    this.contentRv = contentRv;
    this.titleClickRegion = titleClickRegion;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout; the cast at the end throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static LayoutItemSelectCoursePeriodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.checkImgParentV;
      ImageView checkImgParentV = (ImageView) rootView.findViewById(id);
      if (checkImgParentV == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = (RecyclerView) rootView.findViewById(id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.titleClickRegion;
      FrameLayout titleClickRegion = (FrameLayout) rootView.findViewById(id);
      if (titleClickRegion == null) {
        break missingId;
      }

      id = R.id.titleNameTv;
      TextView titleNameTv = (TextView) rootView.findViewById(id);
      if (titleNameTv == null) {
        break missingId;
      }

      return new LayoutItemSelectCoursePeriodBinding((LinearLayout) rootView, checkImgParentV,
          contentRv, titleClickRegion, titleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
