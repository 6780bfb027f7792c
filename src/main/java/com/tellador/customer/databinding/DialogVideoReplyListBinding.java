/*
 * Gives typed access to the fourteen views of a layout whose root is a ConstraintLayout. The
 * static bind method is the only way to build an instance. It looks up each view by ID under the
 * given root in a fixed order and passes all of them to the private constructor, which stores them
 * in final fields. If a lookup returns null, binding stops at that view and throws a
 * NullPointerException naming its resource ID, so a returned binding never holds a null view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class DialogVideoReplyListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allReplayLabel;

  @NonNull
  public final LinearLayout bottomScrollView;

  @NonNull
  public final ImageView clickSubmitBtn;

  @NonNull
  public final TextView commentPageTilte;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView exitDialog;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView replayCountTv;

  @NonNull
  public final RecyclerView replayRecyclerView;

  @NonNull
  public final TextView timeTv;

  /**
   * Typed as plain View, so whatever view class carries this ID in the layout is accepted without
   * a cast.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final FrameLayout topTitleLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has
   * succeeded.
   */
  private DialogVideoReplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allReplayLabel, @NonNull LinearLayout bottomScrollView,
      @NonNull ImageView clickSubmitBtn, @NonNull TextView commentPageTilte,
      @NonNull TextView contentTv, @NonNull ImageView exitDialog, @NonNull ImageView headImgIv,
      @NonNull EditText inputEt, @NonNull TextView replayCountTv,
      @NonNull RecyclerView replayRecyclerView, @NonNull TextView timeTv, @NonNull View titleLine,
      @NonNull FrameLayout topTitleLayout, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.allReplayLabel = allReplayLabel;
    this.bottomScrollView = bottomScrollView;
    this.clickSubmitBtn = clickSubmitBtn;
    this.commentPageTilte = commentPageTilte;
    this.contentTv = contentTv;
    this.exitDialog = exitDialog;
    this.headImgIv = headImgIv;
    this.inputEt = inputEt;
    this.replayCountTv = replayCountTv;
    this.replayRecyclerView = replayRecyclerView;
    this.timeTv = timeTv;
    this.titleLine = titleLine;
    this.topTitleLayout = topTitleLayout;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and its descendants. If a view exists under an ID but is of
   * another class, the cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static DialogVideoReplyListBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below.
    int id;
    // id is declared outside the labelled block and updated before each lookup, so after a break
    // it still holds the ID that was not found.
    missingId: {
      id = R.id.allReplayLabel;
      TextView allReplayLabel = (TextView) rootView.findViewById(id);
      if (allReplayLabel == null) {
        break missingId;
      }

      id = R.id.bottomScrollView;
      LinearLayout bottomScrollView = (LinearLayout) rootView.findViewById(id);
      if (bottomScrollView == null) {
        break missingId;
      }

      id = R.id.clickSubmitBtn;
      ImageView clickSubmitBtn = (ImageView) rootView.findViewById(id);
      if (clickSubmitBtn == null) {
        break missingId;
      }

      id = R.id.commentPageTilte;
      TextView commentPageTilte = (TextView) rootView.findViewById(id);
      if (commentPageTilte == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.exitDialog;
      ImageView exitDialog = (ImageView) rootView.findViewById(id);
      if (exitDialog == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = (ImageView) rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = (EditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.replayCountTv;
      TextView replayCountTv = (TextView) rootView.findViewById(id);
      if (replayCountTv == null) {
        break missingId;
      }

      id = R.id.replayRecyclerView;
      RecyclerView replayRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (replayRecyclerView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = (TextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.topTitleLayout;
      FrameLayout topTitleLayout = (FrameLayout) rootView.findViewById(id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root itself is cast here, so a root
      // that is not a ConstraintLayout fails with ClassCastException.
      return new DialogVideoReplyListBinding((ConstraintLayout) rootView, allReplayLabel,
          bottomScrollView, clickSubmitBtn, commentPageTilte, contentTv, exitDialog, headImgIv,
          inputEt, replayCountTv, replayRecyclerView, timeTv, titleLine, topTitleLayout,
          userNameTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; for
    // example, a missing userNameTv reports the name of R.id.userNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
