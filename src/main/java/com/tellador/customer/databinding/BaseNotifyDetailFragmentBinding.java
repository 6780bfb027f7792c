/*
 * Binds the views of an inflated notify-detail layout into one holder object. The static bind
 * looks up each required view by resource id in a fixed order and hands the toolbar and content
 * subtrees to their own nested bindings. It then passes every result to the private constructor.
 * The first required view that cannot be found stops the lookups and raises a NullPointerException
 * naming that view's resource. The praise-count lookup is the only one allowed to come back empty,
 * and getRoot returns the root that was given to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.tellador.customer.databinding.CommonBackToolbarBinding;
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding;

/**
 * Binding for the notify detail layout. Every view is required except titleTv, which may be
 * null.
 */
public final class BaseNotifyDetailFragmentBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ViewGroup, and the value getRoot hands back.
   */
  @NonNull
  public final ViewGroup root;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final AppCompatTextView commentCountTv;

  /**
   * A nested binding built from the contentLayout subtree, so its own views are reached through
   * this object.
   */
  @NonNull
  public final ItemLayoutNotifyAllBinding contentLayout;

  /**
   * Filled from the unchecked praiseCountTv lookup, so callers must null-check it; unlike the
   * other fields it is not final.
   */
  @Nullable
  public TextView titleTv;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView playCountTv;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout playerViewLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A nested binding built from the toolbarLayout subtree.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, after every required lookup has been checked
   * for null.
   */
  private BaseNotifyDetailFragmentBinding(@NonNull ViewGroup root,
      @NonNull TextView commentActionTv, @NonNull AppCompatTextView commentCountTv,
      @NonNull ItemLayoutNotifyAllBinding contentLayout, @Nullable TextView titleTv,
      @NonNull ImageView previewImage, @NonNull TextView playCountTv,
      @NonNull PlayerView playerView, @NonNull FrameLayout playerViewLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CommonBackToolbarBinding toolbarLayout) {
    this.root = root;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.contentLayout = contentLayout;
    this.titleTv = titleTv;
    this.previewImage = previewImage;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.playerViewLayout = playerViewLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return root;
  }

  @NonNull
  public static BaseNotifyDetailFragmentBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. It must be assigned before each
    // findViewById so that, after a break, it still names the missing view.
    int id;
    // Each failed lookup breaks out with id set to the missing view, and the error message below
    // is built from that id.
    missingId: {
      // The lookup order decides which view is reported when several are missing: the first absent
      // one in this sequence wins.
      id = R.id.commentActionTv;
      TextView commentActionTv = (TextView) rootView.findViewById(id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      AppCompatTextView commentCountTv = (AppCompatTextView) rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView previewImage = (ImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = (TextView) rootView.findViewById(id);
      if (playCountTv == null) {
        break missingId;
      }

      // The field is named playerViewLayout but is looked up by R.id.playerLayout.
      id = R.id.playerLayout;
      FrameLayout playerViewLayout = (FrameLayout) rootView.findViewById(id);
      if (playerViewLayout == null) {
        break missingId;
      }

      // optional view, may be absent
      TextView titleTv = (TextView) rootView.findViewById(R.id.praiseCountTv);

      id = R.id.toolbarLayout;
      // Bound through the nested binding, whose own bind may throw for views missing inside it.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // If the nested bind throws, the exception escapes from here, and playerView and
      // contentLayout are never looked up.
      CommonBackToolbarBinding toolbarBinding = CommonBackToolbarBinding.bind(toolbarLayout);

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      // Same as the toolbar: a failure inside the nested bind propagates unchanged rather than
      // through the missingId path.
      ItemLayoutNotifyAllBinding contentLayout = ItemLayoutNotifyAllBinding.bind(contentView);

      // The root is cast to ViewGroup, so bind fails with ClassCastException if it is given a
      // plain View.
      return new BaseNotifyDetailFragmentBinding((ViewGroup) rootView, commentActionTv,
          commentCountTv, contentLayout, titleTv, previewImage, playCountTv, playerView,
          playerViewLayout, smartRefreshLayout, toolbarBinding);
    }
    // Control reaches this point only through a break, because the normal path inside the block
    // returns. getResourceName turns the integer id into its full name, for example a
    // package:id/commentActionTv form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
