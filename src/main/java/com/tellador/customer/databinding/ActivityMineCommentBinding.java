/*
 * Collects five views of a layout rooted in a LinearLayout: two TextViews, an ImageView, a
 * TabLayout and a ViewPager. bind fetches them by ID one after another and exits early the same
 * way as the other bindings here, so a layout that lacks any of them yields a NullPointerException
 * rather than a partly filled object. The fields stay fixed after construction, and binding a
 * different tree takes a new call to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityMineCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TabLayout myTabLayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so an instance exists only once every view has already been found non-null.
   */
  private ActivityMineCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentCountTv, @NonNull ImageView headImg, @NonNull TabLayout myTabLayout,
      @NonNull TextView nickNameTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commentCountTv = commentCountTv;
    this.headImg = headImg;
    this.myTabLayout = myTabLayout;
    this.nickNameTv = nickNameTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCommentBinding bind(@NonNull View rootView) {
    int id;
    // The label and the local String declared after the block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.myTabLayout;
      TabLayout myTabLayout = rootView.findViewById(id);
      if (myTabLayout == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMineCommentBinding((LinearLayout) rootView, commentCountTv, headImg,
          myTabLayout, nickNameTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
