/*
 * Holds typed references to the views of a layout whose root is a LinearLayoutCompat, so callers
 * can use fields instead of repeated findViewById calls. The constructor is private, so the static
 * bind method is the only way to build an instance. bind looks up each required view by id under
 * the given root. It passes the views for the two included sub-layouts and the toolbar to those
 * binding classes' own bind methods, then hands everything to the constructor. If a lookup returns
 * null, it throws a NullPointerException naming the first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class FragmentNotifyLiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * A nested binding object rather than a View, built from the view found under the id
   * bottomInputCommentLayout.
   */
  @NonNull
  public final IncludeInputCommentTextLayoutBinding bottomInputCommentLayout;

  /**
   * Several field names here differ from their layout ids: commentAction uses commentActionTv,
   * commentCount uses commentCountTv, loadPreviewImage uses loadPreviewImgV, playCount uses
   * playCountTv, praiseAction uses praiseActionTv and praiseCount uses praiseCountTv.
   */
  @NonNull
  public final TextView commentAction;

  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Nested binding built from the view with id contentLayout.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final ImageView loadPreviewImage;

  @NonNull
  public final Space noView;

  @NonNull
  public final TextView notifyLabel;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final FrameLayout playerLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseAction;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final ConstraintLayout scrollContentLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Nested binding built from the view with id toolbarLayout.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarLayout;

  private FragmentNotifyLiftDetailBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull IncludeInputCommentTextLayoutBinding bottomInputCommentLayout,
      @NonNull TextView commentAction, @NonNull AppCompatTextView commentCount,
      @NonNull RecyclerView commentRecyclerView, @NonNull ItemLayoutNotifyAllBinding contentLayout,
      @NonNull TextView labelTitleTv, @NonNull ImageView loadPreviewImage, @NonNull Space noView,
      @NonNull TextView notifyLabel, @NonNull TextView playCount,
      @NonNull FrameLayout playerLayout, @NonNull PlayerView playerView,
      @NonNull TextView praiseAction, @NonNull TextView praiseCount,
      @NonNull ConstraintLayout scrollContentLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonBackToolbarBinding toolbarLayout) {
    this.rootLayout = rootLayout;
    this.bottomInputCommentLayout = bottomInputCommentLayout;
    this.commentAction = commentAction;
    this.commentCount = commentCount;
    this.commentRecyclerView = commentRecyclerView;
    this.contentLayout = contentLayout;
    this.labelTitleTv = labelTitleTv;
    this.loadPreviewImage = loadPreviewImage;
    this.noView = noView;
    this.notifyLabel = notifyLabel;
    this.playCount = playCount;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.praiseAction = praiseAction;
    this.praiseCount = praiseCount;
    this.scrollContentLayout = scrollContentLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same object bind received as rootView, cast to LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNotifyLiftDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that failed and the message below can name it.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // throw; only the return inside exits normally.
    missingId: {
      id = R.id.bottomInputCommentLayout;
      View bottomInputCommentView = rootView.findViewById(id);
      if (bottomInputCommentView == null) {
        break missingId;
      }
      // The included view is bound at once, so if this nested bind throws, the later ids are never
      // checked; if a later lookup fails, this nested binding is simply dropped.
      IncludeInputCommentTextLayoutBinding bottomInputCommentLayout = IncludeInputCommentTextLayoutBinding.bind(bottomInputCommentView);

      id = R.id.commentActionTv;
      // A view found under this id but of another type makes the cast throw ClassCastException
      // instead of the missing-view exception.
      TextView commentAction = (TextView) rootView.findViewById(id);
      if (commentAction == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      AppCompatTextView commentCount = (AppCompatTextView) rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      ItemLayoutNotifyAllBinding contentLayoutBinding = ItemLayoutNotifyAllBinding.bind(contentLayout);

      id = R.id.labelTitleTv;
      TextView labelTitleTv = (TextView) rootView.findViewById(id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImage = (ImageView) rootView.findViewById(id);
      if (loadPreviewImage == null) {
        break missingId;
      }

      id = R.id.noView;
      Space noView = (Space) rootView.findViewById(id);
      if (noView == null) {
        break missingId;
      }

      id = R.id.notifyLabel;
      TextView notifyLabel = (TextView) rootView.findViewById(id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCount = (TextView) rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = (FrameLayout) rootView.findViewById(id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseAction = (TextView) rootView.findViewById(id);
      if (praiseAction == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCount = (TextView) rootView.findViewById(id);
      if (praiseCount == null) {
        break missingId;
      }

      id = R.id.scrollContentLayout;
      ConstraintLayout scrollContentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonBackToolbarBinding toolbarLayoutBinding = CommonBackToolbarBinding.bind(toolbarLayout);

      // The root cast runs only after every lookup succeeds, so a root that is not a
      // LinearLayoutCompat fails here with ClassCastException, after any missing id would already
      // have been reported.
      return new FragmentNotifyLiftDetailBinding((LinearLayoutCompat) rootView, bottomInputCommentLayout,
          commentAction, commentCount, commentRecyclerView, contentLayoutBinding, labelTitleTv,
          loadPreviewImage, noView, notifyLabel, playCount, playerLayout, playerView, praiseAction,
          praiseCount, scrollContentLayout, smartRefreshLayout, toolbarLayoutBinding);
    }
    // Example: if commentCountTv is absent but commentActionTv exists, the break at the
    // commentCount check leaves id equal to R.id.commentCountTv, and getResourceName turns it into
    // the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
