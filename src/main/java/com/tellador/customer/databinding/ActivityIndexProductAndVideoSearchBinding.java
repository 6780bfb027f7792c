/*
 * Binds the search screen for products and videos. It covers a search bar with back and search
 * controls, a history panel holding a tag flow layout, an empty-result panel and two frame
 * containers. inflate builds the layout and forwards its root to bind, which checks every required
 * view by ID in a fixed order. It constructs the immutable binding only when all fourteen are
 * found; otherwise it throws a NullPointerException naming the absent view's resource.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityIndexProductAndVideoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayoutCompat emptyResultLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout historySearchPanel;

  @NonNull
  public final TagFlowLayout historyTagFlowLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundTextView searchBackground;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final FrameLayout watchVideoRecordLayout;

  /**
   * Declared last but passed second to the constructor, matching the order in which bind looks up
   * commonClearCart.
   */
  @NonNull
  public final ImageView clearCartImage;

  /**
   * Four parameters are ImageViews and three are TextViews, so a swapped argument would compile
   * and bind the wrong view; only bind calls this constructor.
   */
  private ActivityIndexProductAndVideoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView clearCartImage,
      @NonNull FrameLayout contentFragment, @NonNull ImageView emptyIcon,
      @NonNull LinearLayoutCompat emptyResultLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout historySearchPanel, @NonNull TagFlowLayout historyTagFlowLayout,
      @NonNull TextView label, @NonNull RoundTextView searchBackground,
      @NonNull ImageView searchButton, @NonNull EditText searchInput,
      @NonNull TextView searchText, @NonNull FrameLayout watchVideoRecordLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentFragment = contentFragment;
    this.emptyIcon = emptyIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyText = emptyText;
    this.historySearchPanel = historySearchPanel;
    this.historyTagFlowLayout = historyTagFlowLayout;
    this.label = label;
    this.searchBackground = searchBackground;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.searchText = searchText;
    this.watchVideoRecordLayout = watchVideoRecordLayout;
    this.clearCartImage = clearCartImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return the parent instead of the
    // layout root. The parent is still passed so the root receives layout params from it, and
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_index_product_and_video_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind entry point serves callers that already hold an inflated view, so both paths
    // go through the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding bind(@NonNull View rootView) {
    // Each lookup passes id itself to findViewById, so the value left in id after a break is
    // exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.commonBackIv;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.commonClearCart;
      ImageView clearCartImage = rootView.findViewById(id);
      if (clearCartImage == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyResultLayout;
      LinearLayoutCompat emptyResultLayout = rootView.findViewById(id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextTv;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.historySearchPanel;
      LinearLayout historySearchPanel = rootView.findViewById(id);
      if (historySearchPanel == null) {
        break missingId;
      }

      id = R.id.historyTagFlowLayout;
      TagFlowLayout historyTagFlowLayout = rootView.findViewById(id);
      if (historyTagFlowLayout == null) {
        break missingId;
      }

      // The view with ID label2 is exposed as the field label.
      id = R.id.label2;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.searchBg;
      RoundTextView searchBackground = rootView.findViewById(id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.watchVideoRecordLayout;
      FrameLayout watchVideoRecordLayout = rootView.findViewById(id);
      if (watchVideoRecordLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen checks pass; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityIndexProductAndVideoSearchBinding((LinearLayout) rootView, backImage,
          clearCartImage, contentFragment, emptyIcon, emptyResultLayout, emptyText,
          historySearchPanel, historyTagFlowLayout, label, searchBackground, searchButton,
          searchInput, searchText, watchVideoRecordLayout);
    }
    // For example, if no view has ID historyTagFlowLayout, the block is left with id equal to
    // R.id.historyTagFlowLayout, and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
