/*
 * Binds a tabbed parent screen rooted in a ConstraintLayout that pairs a TabLayout and a content
 * FrameLayout with a loading area made of an image, a text and a toolbar. bind looks up six
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent. The root itself is stored twice: once as the private rootView returned by getRoot, and
 * once as the public contentLayout field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class FragmentLiftTabParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 承载主要内容区域的父布局
   */
  @NonNull
  public final FrameLayout actualContent;

  /**
   * 承载加载中的图片
   */
  @NonNull
  public final ImageView loadingImage;

  /**
   * 承载加载中的布局
   */
  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * 承载加载中的文字显示
   */
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RelativeLayout loadingToolbar;

  /**
   * The root view itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout topIndexTabs;

  private FragmentLiftTabParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actualContent, @NonNull ImageView loadingImage,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull RelativeLayout loadingToolbar, @NonNull ConstraintLayout contentLayout,
      @NonNull TabLayout topIndexTabs) {
    this.rootView = rootView;
    this.actualContent = actualContent;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.loadingToolbar = loadingToolbar;
    this.contentLayout = contentLayout;
    this.topIndexTabs = topIndexTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiftTabParentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    missingId: {
      // Several fields are named apart from their ids: actualContent is actualContentFL,
      // loadingImage is loadingDr, loadingText is loadingTextView, loadingToolbar is
      // loadingToolbarLayout, and topIndexTabs is topIndexTabLayout.
      id = R.id.actualContentFL;
      FrameLayout actualContent = rootView.findViewById(id);
      if (actualContent == null) {
        break missingId;
      }

      id = R.id.loadingDr;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingToolbarLayout;
      RelativeLayout loadingToolbar = rootView.findViewById(id);
      if (loadingToolbar == null) {
        break missingId;
      }

      // contentLayout is not looked up, so it needs no id check and cannot trigger the
      // missing-view error. The cast, though, throws ClassCastException if the root is another
      // type, and that happens before the tab lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.topIndexTabLayout;
      TabLayout topIndexTabs = rootView.findViewById(id);
      if (topIndexTabs == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as contentLayout.
      return new FragmentLiftTabParentBinding((ConstraintLayout) rootView, actualContent,
          loadingImage, loadingLayout, loadingText, loadingToolbar, contentLayout, topIndexTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
