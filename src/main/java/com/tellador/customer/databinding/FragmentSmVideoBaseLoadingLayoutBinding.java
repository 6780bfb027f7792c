/*
 * Binds a FrameLayout root that holds a FrameLayout, a LinearLayout, an ImageView, a TextView, a
 * LinearLayoutCompat and an included toolbar layout. bind looks up each child by id and binds the
 * toolbar view through CommonBackToolbarLoadingBinding.bind. It throws a NullPointerException
 * naming the first missing id; the private constructor stores the results.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentSmVideoBaseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Several field names differ from their layout ids: actualContent uses actualContentFL,
   * loadingImage uses loadingDr, loadingText uses loadingTextView, loadingToolbar uses
   * loadingToolbarLayout and toolbarContainer uses toolbarContainerLL.
   */
  @NonNull
  public final FrameLayout actualContent;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  /**
   * A nested binding object rather than a View, wrapping the view found under
   * loadingToolbarLayout.
   */
  @NonNull
  public final CommonBackToolbarLoadingBinding loadingToolbar;

  /**
   * The same object as root; both come from rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayoutCompat toolbarContainer;

  private FragmentSmVideoBaseLoadingLayoutBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout actualContent, @NonNull ImageView loadingImage,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull CommonBackToolbarLoadingBinding loadingToolbar, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayoutCompat toolbarContainer) {
    this.root = root;
    this.actualContent = actualContent;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.loadingToolbar = loadingToolbar;
    this.rootFrame = rootFrame;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSmVideoBaseLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actualContentFL;
      FrameLayout actualContent = (FrameLayout) rootView.findViewById(id);
      if (actualContent == null) {
        break missingId;
      }

      id = R.id.loadingDr;
      ImageView loadingImage = (ImageView) rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingText = (TextView) rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingToolbarLayout;
      View loadingToolbar = rootView.findViewById(id);
      if (loadingToolbar == null) {
        break missingId;
      }
      // This runs before toolbarContainerLL is checked, so if that last lookup fails, this nested
      // binding is discarded and the exception names toolbarContainerLL.
      CommonBackToolbarLoadingBinding loadingToolbarBinding = CommonBackToolbarLoadingBinding.bind(loadingToolbar);

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first five ids have been found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.toolbarContainerLL;
      LinearLayoutCompat toolbarContainer = (LinearLayoutCompat) rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new FragmentSmVideoBaseLoadingLayoutBinding((FrameLayout) rootView, actualContent,
          loadingImage, loadingLayout, loadingText, loadingToolbarBinding, rootFrame,
          toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
