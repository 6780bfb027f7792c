/*
 * Binds a RelativeLayout screen with an image, a title and a message, plus a second image,
 * goToNextIv. bind looks up goToNextIv first, then imgView, msgTv and titleTv, and throws a
 * NullPointerException naming the first id absent from the tree. When all four exist, it builds
 * the instance with the root cast to RelativeLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class SplashIndex3LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView goToNextIv;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView titleTv;

  private SplashIndex3LayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView goToNextIv, @NonNull ImageView imgView, @NonNull TextView msgTv,
      @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.goToNextIv = goToNextIv;
    this.imgView = imgView;
    this.msgTv = msgTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashIndex3LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nothing after a break is looked up, so only the first absent view is reported, even if
    // several are missing.
    missingId: {
      id = R.id.goToNextIv;
      ImageView goToNextIv = rootView.findViewById(id);
      if (goToNextIv == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new SplashIndex3LayoutBinding((RelativeLayout) rootView, goToNextIv, imgView, msgTv,
          titleTv);
    }
    // Resolves the numeric id to its resource name so the message names the view. For example, a
    // layout lacking goToNextIv reports that entry before any other lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
