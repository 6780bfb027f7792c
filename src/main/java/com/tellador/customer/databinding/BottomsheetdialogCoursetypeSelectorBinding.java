/*
 * Gives direct, typed access to nine child views of one layout plus its ConstraintLayout root. The
 * static bind method finds each child by id in a fixed order, stops at the first id with no
 * matching view, and reports that id by resource name in a NullPointerException. The private
 * constructor runs only after all lookups succeed, so every field of an instance is non-null and
 * getRoot returns the root view passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class BottomsheetdialogCoursetypeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView exitDialog;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView leftExitIv;

  /**
   * A view under this id must be a ClickEventDispatchView or a subclass of it. findViewById's
   * generic result is cast when it is assigned in bind, so a view of another class throws
   * ClassCastException there.
   */
  @NonNull
  public final ClickEventDispatchView navigation;

  @NonNull
  public final RoundTextView saveSubmitClickV;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topPanel;

  private BottomsheetdialogCoursetypeSelectorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space bottomSpace, @NonNull ImageView exitDialog,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView leftExitIv,
      @NonNull ClickEventDispatchView navigation, @NonNull RoundTextView saveSubmitClickV,
      @NonNull LinearLayout submitLayout, @NonNull TextView titleTv,
      @NonNull RelativeLayout topPanel) {
    this.rootLayout = rootLayout;
    this.bottomSpace = bottomSpace;
    this.exitDialog = exitDialog;
    this.fragmentContainer = fragmentContainer;
    this.leftExitIv = leftExitIv;
    this.navigation = navigation;
    this.saveSubmitClickV = saveSubmitClickV;
    this.submitLayout = submitLayout;
    this.titleTv = titleTv;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must itself be a ConstraintLayout. That cast runs only after all nine lookups
   * succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static BottomsheetdialogCoursetypeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id still holding the failing id, and the block's only
    // other exit is the return. If exitDialog is absent, id equals R.id.exitDialog at the break
    // and the remaining seven lookups never run.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.exitDialog;
      ImageView exitDialog = rootView.findViewById(id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.leftExitIv;
      ImageView leftExitIv = rootView.findViewById(id);
      if (leftExitIv == null) {
        break missingId;
      }

      id = R.id.navigation;
      ClickEventDispatchView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.saveSubmitClickV;
      RoundTextView saveSubmitClickV = rootView.findViewById(id);
      if (saveSubmitClickV == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = rootView.findViewById(id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RelativeLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      return new BottomsheetdialogCoursetypeSelectorBinding((ConstraintLayout) rootView,
          bottomSpace, exitDialog, fragmentContainer, leftExitIv, navigation, saveSubmitClickV,
          submitLayout, titleTv, topPanel);
    }
    // The String may reuse the label's name because labels have their own namespace.
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
