/*
 * Holds typed references to the views of a layout rooted at a LinearLayoutCompat, so callers can
 * reach them without doing their own lookups. The constructor is private, so the static bind
 * method is the only way to get an instance. bind looks up thirty-seven child views by resource
 * id, one after another, then hands them and the cast root to the constructor. Every field is
 * final and set once there, so a binding keeps pointing at the views of the tree it was bound to.
 * If any lookup fails, no binding is created and bind throws instead.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FragmentIndustryDetailInfoBinding implements ViewBinding {
  /**
   * The root view that was passed to bind. It is kept private and exposed only through getRoot,
   * and it is the same object bind received rather than a looked-up child.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  /**
   * Each public child view is bound once in bind and never reassigned. Each is non-null, because
   * bind refuses to build a binding when any lookup returns null.
   */
  @NonNull
  public final RoundTextView addFriendButton;

  @NonNull
  public final TextView allCommentCountText;

  @NonNull
  public final ImageView arrowDownImage;

  @NonNull
  public final FrameLayout bottomPanel;

  @NonNull
  public final Space centerPriceSpace;

  @NonNull
  public final Space centerSpace;

  @NonNull
  public final ImageView changeLayoutStyleImage;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   * Callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View clickArrowDown;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final TextView demandDetailLabel;

  @NonNull
  public final View demandDetailLabelDivider;

  @NonNull
  public final RoundTextView focusButton;

  @NonNull
  public final TextView focusCountText;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView labelTitleDescText;

  @NonNull
  public final AppCompatTextView labelTitleText;

  @NonNull
  public final AppCompatImageView leftExit;

  @NonNull
  public final ImageView loadPreviewImage;

  @NonNull
  public final RecyclerView nextPlayRecyclerView;

  @NonNull
  public final TextView otherInfoText;

  @NonNull
  public final TextView peopleNameText;

  @NonNull
  public final TextView praiseText;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Also typed as plain View, so only the presence of the id is checked, never the view's class.
   */
  @NonNull
  public final View statusFlagView;

  @NonNull
  public final View subTitleDivider;

  @NonNull
  public final RoundTextView submitLabelView;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * This player class comes from the ExoPlayer UI library. The layout must declare this class or a
   * subclass under topPlayer for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PlayerView topPlayer;

  @NonNull
  public final TextView uploadTimeText;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final TextView weekSupplyText;

  /**
   * Only bind calls this constructor, passing arguments in the same order as the fields. Two
   * adjacent parameters of the same type that get swapped would silently swap two views. There are
   * no null checks here because bind has already checked every value.
   */
  private FragmentIndustryDetailInfoBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull RoundTextView addFriendButton, @NonNull TextView allCommentCountText,
      @NonNull ImageView arrowDownImage, @NonNull FrameLayout bottomPanel,
      @NonNull Space centerPriceSpace, @NonNull Space centerSpace,
      @NonNull ImageView changeLayoutStyleImage, @NonNull View clickArrowDown,
      @NonNull TextView commentLabel, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView currentCountText, @NonNull TextView daySupplyText,
      @NonNull TextView demandDetailLabel, @NonNull View demandDetailLabelDivider,
      @NonNull RoundTextView focusButton, @NonNull TextView focusCountText,
      @NonNull ImageView headImage, @NonNull TextView labelTitleDescText,
      @NonNull AppCompatTextView labelTitleText, @NonNull AppCompatImageView leftExit,
      @NonNull ImageView loadPreviewImage, @NonNull RecyclerView nextPlayRecyclerView,
      @NonNull TextView otherInfoText, @NonNull TextView peopleNameText,
      @NonNull TextView praiseText, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView priceText, @NonNull NestedScrollView scrollView,
      @NonNull View statusFlagView, @NonNull View subTitleDivider,
      @NonNull RoundTextView submitLabelView, @NonNull ConstraintLayout supplyDemandInfoLayout,
      @NonNull ConstraintLayout topPanel, @NonNull PlayerView topPlayer,
      @NonNull TextView uploadTimeText, @NonNull FrameLayout videoFrameLayout,
      @NonNull TextView weekSupplyText) {
    this.rootLayout = rootLayout;
    this.addFriendButton = addFriendButton;
    this.allCommentCountText = allCommentCountText;
    this.arrowDownImage = arrowDownImage;
    this.bottomPanel = bottomPanel;
    this.centerPriceSpace = centerPriceSpace;
    this.centerSpace = centerSpace;
    this.changeLayoutStyleImage = changeLayoutStyleImage;
    this.clickArrowDown = clickArrowDown;
    this.commentLabel = commentLabel;
    this.commentRecyclerView = commentRecyclerView;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.demandDetailLabel = demandDetailLabel;
    this.demandDetailLabelDivider = demandDetailLabelDivider;
    this.focusButton = focusButton;
    this.focusCountText = focusCountText;
    this.headImage = headImage;
    this.labelTitleDescText = labelTitleDescText;
    this.labelTitleText = labelTitleText;
    this.leftExit = leftExit;
    this.loadPreviewImage = loadPreviewImage;
    this.nextPlayRecyclerView = nextPlayRecyclerView;
    this.otherInfoText = otherInfoText;
    this.peopleNameText = peopleNameText;
    this.praiseText = praiseText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.scrollView = scrollView;
    this.statusFlagView = statusFlagView;
    this.subTitleDivider = subTitleDivider;
    this.submitLabelView = submitLabelView;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.topPanel = topPanel;
    this.topPlayer = topPlayer;
    this.uploadTimeText = uploadTimeText;
    this.videoFrameLayout = videoFrameLayout;
    this.weekSupplyText = weekSupplyText;
  }

  /**
   * Returns the root stored at construction, which is the view given to bind. It is typed as
   * LinearLayoutCompat rather than plain View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  /**
   * Builds a binding from an already inflated view tree. findViewById searches rootView and all
   * its descendants, so each id only has to exist somewhere under the root. The lookups run in a
   * fixed order and stop at the first null, and any views found before that point are dropped.
   */
  @NonNull
  public static FragmentIndustryDetailInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned right before each findViewById, so
    // after a break it names exactly the view that was not found.
    int id;
    // This labeled block acts as a jump target: break missingId skips the remaining lookups and
    // the return, landing on the error path below. The block can only be left normally through its
    // final return.
    missingId: {
      id = R.id.addFriendBtn;
      // findViewById is generic, so assigning its result to a RoundTextView inserts a cast. A view
      // with this id but of another class throws ClassCastException here instead of being reported
      // as missing.
      RoundTextView addFriendButton = rootView.findViewById(id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.allCommentCountTv;
      TextView allCommentCountText = rootView.findViewById(id);
      if (allCommentCountText == null) {
        break missingId;
      }

      // Id names and field names differ for several views, for example arrowDownIv becomes
      // arrowDownImage. Renaming an id in the layout means changing the R.id reference here, not
      // the field.
      id = R.id.arrowDownIv;
      ImageView arrowDownImage = rootView.findViewById(id);
      if (arrowDownImage == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      FrameLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.centerPriceSpace;
      Space centerPriceSpace = rootView.findViewById(id);
      if (centerPriceSpace == null) {
        break missingId;
      }

      id = R.id.centerSpace;
      Space centerSpace = rootView.findViewById(id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.changeLayoutStyleIv;
      ImageView changeLayoutStyleImage = rootView.findViewById(id);
      if (changeLayoutStyleImage == null) {
        break missingId;
      }

      // The null check on a plain View still matters: it fails only when no view with this id
      // exists under the root, whatever its class.
      id = R.id.clickArrowDown;
      View clickArrowDown = rootView.findViewById(id);
      if (clickArrowDown == null) {
        break missingId;
      }

      id = R.id.commentLabel;
      TextView commentLabel = rootView.findViewById(id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.demandDetailLabel;
      TextView demandDetailLabel = rootView.findViewById(id);
      if (demandDetailLabel == null) {
        break missingId;
      }

      id = R.id.demandDetailLabelDivider;
      View demandDetailLabelDivider = rootView.findViewById(id);
      if (demandDetailLabelDivider == null) {
        break missingId;
      }

      id = R.id.focusButton;
      RoundTextView focusButton = rootView.findViewById(id);
      if (focusButton == null) {
        break missingId;
      }

      id = R.id.focusCountTv;
      TextView focusCountText = rootView.findViewById(id);
      if (focusCountText == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.labelTitleDescTv;
      TextView labelTitleDescText = rootView.findViewById(id);
      if (labelTitleDescText == null) {
        break missingId;
      }

      id = R.id.labelTitleTv;
      AppCompatTextView labelTitleText = rootView.findViewById(id);
      if (labelTitleText == null) {
        break missingId;
      }

      id = R.id.leftExit;
      AppCompatImageView leftExit = rootView.findViewById(id);
      if (leftExit == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImage = rootView.findViewById(id);
      if (loadPreviewImage == null) {
        break missingId;
      }

      id = R.id.nextPlayRecyclerView;
      RecyclerView nextPlayRecyclerView = rootView.findViewById(id);
      if (nextPlayRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherInfoText;
      TextView otherInfoText = rootView.findViewById(id);
      if (otherInfoText == null) {
        break missingId;
      }

      id = R.id.peopleNameTv;
      TextView peopleNameText = rootView.findViewById(id);
      if (peopleNameText == null) {
        break missingId;
      }

      id = R.id.praiseText;
      TextView praiseText = rootView.findViewById(id);
      if (praiseText == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusFlagView;
      View statusFlagView = rootView.findViewById(id);
      if (statusFlagView == null) {
        break missingId;
      }

      id = R.id.subTitleDivider;
      View subTitleDivider = rootView.findViewById(id);
      if (subTitleDivider == null) {
        break missingId;
      }

      id = R.id.submitLabelTv;
      RoundTextView submitLabelView = rootView.findViewById(id);
      if (submitLabelView == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = rootView.findViewById(id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // Every block follows the same pattern. Adding a view means adding a field, a constructor
      // parameter, a lookup block and an argument in the constructor call below, all in matching
      // positions.
      id = R.id.topPlayer;
      PlayerView topPlayer = rootView.findViewById(id);
      if (topPlayer == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeText = rootView.findViewById(id);
      if (uploadTimeText == null) {
        break missingId;
      }

      id = R.id.videoFrameLayout;
      FrameLayout videoFrameLayout = rootView.findViewById(id);
      if (videoFrameLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = rootView.findViewById(id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all 37 lookups succeed. A root of
      // another class therefore throws ClassCastException here rather than the missing-view error.
      return new FragmentIndustryDetailInfoBinding((LinearLayoutCompat) rootView, addFriendButton,
          allCommentCountText, arrowDownImage, bottomPanel, centerPriceSpace, centerSpace,
          changeLayoutStyleImage, clickArrowDown, commentLabel, commentRecyclerView,
          currentCountText, daySupplyText, demandDetailLabel, demandDetailLabelDivider, focusButton,
          focusCountText, headImage, labelTitleDescText, labelTitleText, leftExit, loadPreviewImage,
          nextPlayRecyclerView, otherInfoText, peopleNameText, praiseText, priceLayout, priceText,
          scrollView, statusFlagView, subTitleDivider, submitLabelView, supplyDemandInfoLayout,
          topPanel, topPlayer, uploadTimeText, videoFrameLayout, weekSupplyText);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, so the message
    // points to the exact layout id. For example, a missing topPlayer gives a name ending in
    // id/topPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind here, so the failure surfaces at bind time rather than as a later
    // null dereference, and nothing is left partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
