/*
 * Binds a LinearLayout root holding two RecyclerViews and a SmartRefreshLayout. bind checks the
 * ids horizontalChooseTypeView, lessonListRv and smartRefreshLayout in that order. It keeps the
 * current id in a local so the exception after the labeled block can name the first one missing.
 * The private constructor then only stores the found views.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class FragmentSelectPrivateClassRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Both list fields have the same type, so swapping their ids in bind would still compile and
   * cast without error; only the id decides which list each field gets.
   */
  @NonNull
  public final RecyclerView horizontalChooseTypeView;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentSelectPrivateClassRoomListBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView horizontalChooseTypeView, @NonNull RecyclerView lessonListRv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.root = root;
    this.horizontalChooseTypeView = horizontalChooseTypeView;
    this.lessonListRv = lessonListRv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectPrivateClassRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontalChooseTypeView;
      RecyclerView horizontalChooseTypeView = (RecyclerView) rootView.findViewById(id);
      if (horizontalChooseTypeView == null) {
        break missingId;
      }

      // The field lessonListRv is looked up by the id lessonListRv.
      id = R.id.lessonListRv;
      RecyclerView lessonListRv = (RecyclerView) rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSelectPrivateClassRoomListBinding((LinearLayout) rootView,
          horizontalChooseTypeView, lessonListRv, smartRefreshLayout);
    }
    // Reached only through a break; the return inside the block skips this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
