/*
 * Holds typed references to thirteen child views of a ConstraintLayout-rooted comment row,
 * including a RoundTextView from another package. bind looks each child up by id under the given
 * root in field order, throws on the first absent one with that id's resource name, and otherwise
 * casts the root and calls the private constructor. The constructor only stores the references, so
 * bind is the only path in this class that builds an instance.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ItemBottomVideoCommentReplacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView dotImg;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as LinearLayoutCompat, so the layout element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat otherReplyLayout;

  @NonNull
  public final TextView praiseBtn;

  @NonNull
  public final TextView replayBtn;

  @NonNull
  public final ImageView replayHeadImgIv;

  @NonNull
  public final TextView replayUserNameTv;

  @NonNull
  public final TextView replyText;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View rightPanel;

  @NonNull
  public final RoundTextView showPraiseCountTv;

  @NonNull
  public final TextView timeTv;

  private ItemBottomVideoCommentReplacerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView dotImg, @NonNull ImageView imgIv,
      @NonNull TextView nameTv, @NonNull LinearLayoutCompat otherReplyLayout,
      @NonNull TextView praiseBtn, @NonNull TextView replayBtn, @NonNull ImageView replayHeadImgIv,
      @NonNull TextView replayUserNameTv, @NonNull TextView replyText, @NonNull View rightPanel,
      @NonNull RoundTextView showPraiseCountTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dotImg = dotImg;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.otherReplyLayout = otherReplyLayout;
    this.praiseBtn = praiseBtn;
    this.replayBtn = replayBtn;
    this.replayHeadImgIv = replayHeadImgIv;
    this.replayUserNameTv = replayUserNameTv;
    this.replyText = replyText;
    this.rightPanel = rightPanel;
    this.showPraiseCountTv = showPraiseCountTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomVideoCommentReplacerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing id. The
    // return inside the block means the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order, and checking stops at the first null, so only one missing
      // id is ever reported.
      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dotImg;
      ImageView dotImg = rootView.findViewById(id);
      if (dotImg == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.otherReplyLayout;
      LinearLayoutCompat otherReplyLayout = rootView.findViewById(id);
      if (otherReplyLayout == null) {
        break missingId;
      }

      id = R.id.praiseBtn;
      TextView praiseBtn = rootView.findViewById(id);
      if (praiseBtn == null) {
        break missingId;
      }

      id = R.id.replayBtn;
      TextView replayBtn = rootView.findViewById(id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.replayHeadImgIv;
      ImageView replayHeadImgIv = rootView.findViewById(id);
      if (replayHeadImgIv == null) {
        break missingId;
      }

      id = R.id.replayUserNameTv;
      TextView replayUserNameTv = rootView.findViewById(id);
      if (replayUserNameTv == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      View rightPanel = rootView.findViewById(id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.showPraiseCountTv;
      // The element with this id must be a RoundTextView; a plain TextView there would fail the
      // implicit cast at this assignment.
      RoundTextView showPraiseCountTv = rootView.findViewById(id);
      if (showPraiseCountTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a non-ConstraintLayout root
      // fails here instead of with the missing-view message.
      return new ItemBottomVideoCommentReplacerBinding((ConstraintLayout) rootView, contentTv,
          dotImg, imgIv, nameTv, otherReplyLayout, praiseBtn, replayBtn, replayHeadImgIv,
          replayUserNameTv, replyText, rightPanel, showPraiseCountTv, timeTv);
    }
    // For example, if praiseBtn is absent but contentTv through otherReplyLayout are present, id
    // still equals R.id.praiseBtn, and getResourceName expands it to its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
