/*
 * Turns an inflated ConstraintLayout-rooted detail view into a holder of typed references. It
 * covers a PlayerView with its frame and preview image, price and supply text rows, praise and
 * comment counters, a comment RecyclerView, NestedScrollView and SmartRefreshLayout containers,
 * and three included layouts. bind walks thirty-one ids in a fixed order; for each include it
 * finds the include root, checks it for null, and immediately wraps it with that include's own
 * binding class. Either every lookup succeeds and the private constructor receives thirty-one
 * children plus the root, or the first null stops the walk and the method throws naming that id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public final class FragmentNotifyIndustryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as plain View, so whatever view class sits at R.id.bgView is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bgView;

  /**
   * Holds the include's binding, built in bind from the view at R.id.bottomInputCommentLayout. The
   * include's inner views are reached through it, not through fields of this class.
   */
  @NonNull
  public final IncludeInputCommentTextLayoutBinding bottomInputCommentLayout;

  /**
   * Space widgets are required like any other child, so removing one from the layout makes bind
   * throw even though a Space draws nothing.
   */
  @NonNull
  public final Space centerPriceSpace;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final AppCompatTextView commentCountTv;

  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Also a nested binding, built by ItemLayoutNotifyAllBinding.bind from the view at
   * R.id.contentLayout.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final Space descBottomSpace;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final TextView labelTitleDescTv;

  @NonNull
  public final TextView labelTitleTv;

  @NonNull
  public final ImageView loadPreviewImgV;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Space noView;

  @NonNull
  public final TextView notifyLabel;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final FrameLayout playerLayout;

  /**
   * Only located by bind; no player is attached here, so the code holding this binding must supply
   * one before playback.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout scrollViewContainerLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View subTitleDivider;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  /**
   * The third nested binding, wrapped by CommonBackToolbarBinding.bind from the view at
   * R.id.toolbarLayout.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarLayout;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type such as TextView, Space or ConstraintLayout, so a swapped pair would still
   * compile and silently cross fields.
   */
  private FragmentNotifyIndustryDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgView, @NonNull IncludeInputCommentTextLayoutBinding bottomInputCommentLayout,
      @NonNull Space centerPriceSpace, @NonNull TextView commentActionTv,
      @NonNull AppCompatTextView commentCountTv, @NonNull RecyclerView commentRecyclerView,
      @NonNull ItemLayoutNotifyAllBinding contentLayout, @NonNull TextView currentCountText,
      @NonNull TextView daySupplyText, @NonNull Space descBottomSpace, @NonNull ImageView flagIv,
      @NonNull TextView labelTitleDescTv, @NonNull TextView labelTitleTv,
      @NonNull ImageView loadPreviewImgV, @NonNull NestedScrollView nestedScrollView,
      @NonNull Space noView, @NonNull TextView notifyLabel, @NonNull TextView playCountTv,
      @NonNull FrameLayout playerLayout, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull ConstraintLayout priceLayout, @NonNull TextView priceText,
      @NonNull ConstraintLayout scrollViewContainerLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View subTitleDivider,
      @NonNull ConstraintLayout supplyDemandInfoLayout, @NonNull CommonBackToolbarBinding toolbarLayout,
      @NonNull TextView uploadTimeTv, @NonNull TextView weekSupplyText) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.bottomInputCommentLayout = bottomInputCommentLayout;
    this.centerPriceSpace = centerPriceSpace;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.commentRecyclerView = commentRecyclerView;
    this.contentLayout = contentLayout;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.descBottomSpace = descBottomSpace;
    this.flagIv = flagIv;
    this.labelTitleDescTv = labelTitleDescTv;
    this.labelTitleTv = labelTitleTv;
    this.loadPreviewImgV = loadPreviewImgV;
    this.nestedScrollView = nestedScrollView;
    this.noView = noView;
    this.notifyLabel = notifyLabel;
    this.playCountTv = playCountTv;
    this.playerLayout = playerLayout;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.scrollViewContainerLayout = scrollViewContainerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.subTitleDivider = subTitleDivider;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.toolbarLayout = toolbarLayout;
    this.uploadTimeTv = uploadTimeTv;
    this.weekSupplyText = weekSupplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNotifyIndustryDetailBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after any break it names the lookup that returned
    // null.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomInputCommentLayout;
      // Typed as View because the include root is only handed to
      // IncludeInputCommentTextLayoutBinding.bind.
      View bottomInputCommentLayout = rootView.findViewById(id);
      if (bottomInputCommentLayout == null) {
        break missingId;
      }
      // Wrapping happens inside the sequence rather than at the end. If this nested call throws,
      // none of the later ids are checked, and the exception comes from that class rather than
      // from the message below.
      IncludeInputCommentTextLayoutBinding binding_bottomInputCommentLayout = IncludeInputCommentTextLayoutBinding.bind(bottomInputCommentLayout);

      id = R.id.centerPriceSpace;
      Space centerPriceSpace = rootView.findViewById(id);
      if (centerPriceSpace == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = rootView.findViewById(id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      AppCompatTextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // Same include pattern as above: null check on the include root first, then the nested bind
      // on the next step.
      View contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      ItemLayoutNotifyAllBinding binding_contentLayout = ItemLayoutNotifyAllBinding.bind(contentLayout);

      id = R.id.currentCountText;
      TextView currentCountText = rootView.findViewById(id);
      if (currentCountText == null) {
        break missingId;
      }

      id = R.id.daySupplyText;
      TextView daySupplyText = rootView.findViewById(id);
      if (daySupplyText == null) {
        break missingId;
      }

      id = R.id.descBottomSpace;
      Space descBottomSpace = rootView.findViewById(id);
      if (descBottomSpace == null) {
        break missingId;
      }

      id = R.id.flagIv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.labelTitleDescTv;
      TextView labelTitleDescTv = rootView.findViewById(id);
      if (labelTitleDescTv == null) {
        break missingId;
      }

      id = R.id.labelTitleTv;
      TextView labelTitleTv = rootView.findViewById(id);
      if (labelTitleTv == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImgV = rootView.findViewById(id);
      if (loadPreviewImgV == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noView;
      Space noView = rootView.findViewById(id);
      if (noView == null) {
        break missingId;
      }

      id = R.id.notifyLabel;
      TextView notifyLabel = rootView.findViewById(id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = rootView.findViewById(id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerLayout;
      FrameLayout playerLayout = rootView.findViewById(id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // A view at this id that is not a PlayerView makes this assignment throw ClassCastException
      // instead of reaching the missing-id message.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.praiseActionTv;
      TextView praiseActionTv = rootView.findViewById(id);
      if (praiseActionTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = rootView.findViewById(id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      ConstraintLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.scrollViewContainerLayout;
      ConstraintLayout scrollViewContainerLayout = rootView.findViewById(id);
      if (scrollViewContainerLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.subTitleDivider;
      View subTitleDivider = rootView.findViewById(id);
      if (subTitleDivider == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = rootView.findViewById(id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include root for the toolbar; it is checked here, and the binding built from it is
      // what the constructor receives.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The last nested bind; it runs after twenty-eight earlier lookups and before the final two.
      CommonBackToolbarBinding binding_toolbarLayout = CommonBackToolbarBinding.bind(toolbarLayout);

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = rootView.findViewById(id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three include slots take the nested
      // bindings, not the raw views found earlier, and the root is cast to ConstraintLayout, which
      // throws if it is of another class.
      return new FragmentNotifyIndustryDetailBinding((ConstraintLayout) rootView, bgView,
          binding_bottomInputCommentLayout, centerPriceSpace, commentActionTv, commentCountTv,
          commentRecyclerView, binding_contentLayout, currentCountText, daySupplyText, descBottomSpace,
          flagIv, labelTitleDescTv, labelTitleTv, loadPreviewImgV, nestedScrollView, noView,
          notifyLabel, playCountTv, playerLayout, playerView, praiseActionTv, praiseCountTv,
          priceLayout, priceText, scrollViewContainerLayout, smartRefreshLayout, subTitleDivider,
          supplyDemandInfoLayout, binding_toolbarLayout, uploadTimeTv, weekSupplyText);
    }
    // For example, if priceText is absent, id still holds R.id.priceText; by then twenty-three
    // lookups and two nested binds have already run, and their results are discarded.
    // getResourceName supplies the full resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
