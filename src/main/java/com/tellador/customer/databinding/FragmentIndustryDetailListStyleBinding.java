/*
 * Gives typed access to the views of a layout whose root is a LinearLayoutCompat. bind looks up
 * four child views by id, reuses the root itself as containerLayout, and passes everything to the
 * private constructor. A missing id ends bind with a NullPointerException naming that id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentIndustryDetailListStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ImageView closePanelImage;

  /**
   * Always the same object as the root, because bind assigns the cast rootView here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final TextView labelTitleText;

  @NonNull
  public final RecyclerView styleListRecyclerView;

  @NonNull
  public final TextView videoListLabel;

  private FragmentIndustryDetailListStyleBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ImageView closePanelImage, @NonNull LinearLayoutCompat containerLayout,
      @NonNull TextView labelTitleText, @NonNull RecyclerView styleListRecyclerView,
      @NonNull TextView videoListLabel) {
    this.rootLayout = rootLayout;
    this.closePanelImage = closePanelImage;
    this.containerLayout = containerLayout;
    this.labelTitleText = labelTitleText;
    this.styleListRecyclerView = styleListRecyclerView;
    this.videoListLabel = videoListLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentIndustryDetailListStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closePanelIv;
      ImageView closePanelImage = rootView.findViewById(id);
      if (closePanelImage == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. The cast runs after the first lookup,
      // so a root of the wrong class can pass the closePanelIv check and then fail here with
      // ClassCastException before the remaining ids are tried.
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

      id = R.id.labelTitleTv;
      TextView labelTitleText = rootView.findViewById(id);
      if (labelTitleText == null) {
        break missingId;
      }

      id = R.id.styleListRecyclerView;
      RecyclerView styleListRecyclerView = rootView.findViewById(id);
      if (styleListRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoListLabel;
      TextView videoListLabel = rootView.findViewById(id);
      if (videoListLabel == null) {
        break missingId;
      }

      return new FragmentIndustryDetailListStyleBinding((LinearLayoutCompat) rootView,
          closePanelImage, containerLayout, labelTitleText, styleListRecyclerView, videoListLabel);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
