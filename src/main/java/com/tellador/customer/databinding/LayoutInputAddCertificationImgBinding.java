/*
 * Binds a layout whose SwipeLeftLayout root holds two included layouts, a CustomInputLayout, a
 * counter TextView and a second TextView. bind looks each child up in a fixed order, wraps the two
 * included views with their own binding classes' bind methods and uses the root itself for the
 * swipeLeftLayout field. All of these are passed to the private constructor, and the first missing
 * id stops the lookups and is reported by name.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.teachVideo.upload.SwipeLeftLayout;
import com.tellador.customer.view.widget.CustomInputLayout;

public final class LayoutInputAddCertificationImgBinding implements ViewBinding {
  @NonNull
  private final SwipeLeftLayout rootView;

  /**
   * A binding for an included layout rather than a raw view, created from the view found under
   * R.id.imgAddLayout; imgShowList is built the same way.
   */
  @NonNull
  public final ItemCommentImgAddBinding imgAddLayout;

  @NonNull
  public final ItemCommentImgListBinding imgShowList;

  @NonNull
  public final CustomInputLayout inputCertificateLayout;

  @NonNull
  public final TextView inputCourseDescCount;

  @NonNull
  public final SwipeLeftLayout swipeLeftLayout;

  @NonNull
  public final TextView swipeView;

  private LayoutInputAddCertificationImgBinding(@NonNull SwipeLeftLayout rootView,
      @NonNull ItemCommentImgAddBinding imgAddLayout,
      @NonNull ItemCommentImgListBinding imgShowList,
      @NonNull CustomInputLayout inputCertificateLayout, @NonNull TextView inputCourseDescCount,
      @NonNull SwipeLeftLayout swipeLeftLayout, @NonNull TextView swipeView) {
    this.rootView = rootView;
    this.imgAddLayout = imgAddLayout;
    this.imgShowList = imgShowList;
    this.inputCertificateLayout = inputCertificateLayout;
    this.inputCourseDescCount = inputCourseDescCount;
    this.swipeLeftLayout = swipeLeftLayout;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLeftLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputAddCertificationImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAddLayout;
      View imgAddLayout = rootView.findViewById(id);
      if (imgAddLayout == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found. Any exception from the nested bind
      // propagates out of this method unchanged, before the later lookups run.
      ItemCommentImgAddBinding imgAddLayoutBinding = ItemCommentImgAddBinding.bind(imgAddLayout);

      id = R.id.imgShowList;
      View imgShowList = rootView.findViewById(id);
      if (imgShowList == null) {
        break missingId;
      }
      ItemCommentImgListBinding imgShowListBinding = ItemCommentImgListBinding.bind(imgShowList);

      id = R.id.inputCertificateLayout;
      CustomInputLayout inputCertificateLayout = rootView.findViewById(id);
      if (inputCertificateLayout == null) {
        break missingId;
      }

      id = R.id.inputCourseDescCount;
      TextView inputCourseDescCount = rootView.findViewById(id);
      if (inputCourseDescCount == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, so swipeLeftLayout and getRoot return the
      // same object. A root of another type fails this cast with ClassCastException.
      SwipeLeftLayout swipeLeftLayout = (SwipeLeftLayout) rootView;

      id = R.id.swipeView;
      TextView swipeView = rootView.findViewById(id);
      if (swipeView == null) {
        break missingId;
      }

      return new LayoutInputAddCertificationImgBinding((SwipeLeftLayout) rootView, imgAddLayoutBinding,
          imgShowListBinding, inputCertificateLayout, inputCourseDescCount, swipeLeftLayout, swipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
