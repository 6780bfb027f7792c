/*
 * Wraps an already-inflated view tree whose root is a LinearLayout and hands out typed references
 * to forty-three of its descendant views plus the root. The only way in is the static bind method.
 * It looks each child up by resource id in a fixed order and stops at the first one it cannot
 * find. Otherwise it passes every reference to the private constructor, which stores them in final
 * fields. Callers then read the public fields directly, and getRoot gives back the same root view
 * that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Instances do not change once built, since every field is final and assigned exactly
 * once in the constructor.
 */
public final class ActivityClickSeeTeacherDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed only through getRoot; it is the rootView
   * argument of bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final TextView certificateTv;

  /**
   * Both Group fields are ConstraintLayout Group helpers, so setting a group's visibility applies
   * to all the views that group references.
   */
  @NonNull
  public final Group changeToEditGroup;

  @NonNull
  public final Group collapseGroup;

  @NonNull
  public final AppCompatTextView collpaseBtn;

  @NonNull
  public final LinearLayout commonFriendLayout;

  @NonNull
  public final FrameLayout contentFrameLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final TextView couseTypeTv;

  @NonNull
  public final View detailInfoBottomLine;

  @NonNull
  public final ConstraintLayout detailInfoPanelLayout;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final TextView friendsCountTv;

  /**
   * A RecyclerView despite the Layout suffix in its name; it is looked up and stored like any
   * other view, with nothing set on it here.
   */
  @NonNull
  public final RecyclerView friendsLayout;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

  /**
   * label1 through label6 are six separately looked-up AppCompatTextView fields; each has its own
   * id and its own null check in bind, so one missing label fails the whole bind.
   */
  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final RecyclerView lessonListRv;

  @NonNull
  public final ImageView myFocusIv;

  /**
   * Typed as RoundTextView from an imported package; the lookup in bind takes this type from the
   * local variable, so a view with this id but of an unrelated class fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RoundTextView myFocusIvBg;

  @NonNull
  public final TextView myPeerTradeTextView;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final FrameLayout rightButtonPanel;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final RoundTextView seeAllFriendBtn;

  @NonNull
  public final RoundTextView seeCertificateTv;

  @NonNull
  public final TextView stageTv;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final RoundTextView uploadCoverImgBtn;

  @NonNull
  public final View userOprBottomLine;

  @NonNull
  public final RoundTextView userOprBtn;

  @NonNull
  public final ConstraintLayout userOprLayout;

  @NonNull
  public final TextView userUploadPicLabel;

  /**
   * Private so bind is the only path to an instance; bind has already checked every argument
   * against null, so the constructor just stores each one without further checks.
   */
  private ActivityClickSeeTeacherDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addressTv, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView callPhoneIv, @NonNull TextView certificateTv,
      @NonNull Group changeToEditGroup, @NonNull Group collapseGroup,
      @NonNull AppCompatTextView collpaseBtn, @NonNull LinearLayout commonFriendLayout,
      @NonNull FrameLayout contentFrameLayout, @NonNull CoordinatorLayout coordLayout,
      @NonNull TextView couseTypeTv, @NonNull View detailInfoBottomLine,
      @NonNull ConstraintLayout detailInfoPanelLayout, @NonNull TextView educationTv,
      @NonNull NestedScrollView emptyScrollView, @NonNull TextView friendsCountTv,
      @NonNull RecyclerView friendsLayout, @NonNull ImageView headBgView,
      @NonNull ImageView headImgIv, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull RecyclerView lessonListRv,
      @NonNull ImageView myFocusIv, @NonNull RoundTextView myFocusIvBg,
      @NonNull TextView myPeerTradeTextView, @NonNull FrameLayout noVideoListLayout,
      @NonNull FrameLayout rightButtonPanel, @NonNull TextView schoolTv,
      @NonNull RoundTextView seeAllFriendBtn, @NonNull RoundTextView seeCertificateTv,
      @NonNull TextView stageTv, @NonNull TextView teacherDescTv, @NonNull TextView teacherNameTv,
      @NonNull ConstraintLayout topPanel, @NonNull RoundTextView uploadCoverImgBtn,
      @NonNull View userOprBottomLine, @NonNull RoundTextView userOprBtn,
      @NonNull ConstraintLayout userOprLayout, @NonNull TextView userUploadPicLabel) {
    this.rootLayout = rootLayout;
    this.addressTv = addressTv;
    this.appBarLayout = appBarLayout;
    this.callPhoneIv = callPhoneIv;
    this.certificateTv = certificateTv;
    this.changeToEditGroup = changeToEditGroup;
    this.collapseGroup = collapseGroup;
    this.collpaseBtn = collpaseBtn;
    this.commonFriendLayout = commonFriendLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.coordLayout = coordLayout;
    this.couseTypeTv = couseTypeTv;
    this.detailInfoBottomLine = detailInfoBottomLine;
    this.detailInfoPanelLayout = detailInfoPanelLayout;
    this.educationTv = educationTv;
    this.emptyScrollView = emptyScrollView;
    this.friendsCountTv = friendsCountTv;
    this.friendsLayout = friendsLayout;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.lessonListRv = lessonListRv;
    this.myFocusIv = myFocusIv;
    this.myFocusIvBg = myFocusIvBg;
    this.myPeerTradeTextView = myPeerTradeTextView;
    this.noVideoListLayout = noVideoListLayout;
    this.rightButtonPanel = rightButtonPanel;
    this.schoolTv = schoolTv;
    this.seeAllFriendBtn = seeAllFriendBtn;
    this.seeCertificateTv = seeCertificateTv;
    this.stageTv = stageTv;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.uploadCoverImgBtn = uploadCoverImgBtn;
    this.userOprBottomLine = userOprBottomLine;
    this.userOprBtn = userOprBtn;
    this.userOprLayout = userOprLayout;
    this.userUploadPicLabel = userUploadPicLabel;
  }

  /**
   * Returns the LinearLayout given to bind, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Requires rootView to be the root of the layout this class describes: the children are found by
   * id under it, and rootView itself is cast to LinearLayout. Returns a fully populated binding or
   * throws; it never returns null or a partly filled instance.
   */
  @NonNull
  public static ActivityClickSeeTeacherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the failure path: any break leaves it and skips the return at its end,
    // falling through to the exception below with id still holding the id of the view that was not
    // found.
    missingId: {
      // Assigning id before each lookup, not after, is what lets the code after the block report
      // the right view; with the order swapped the message would name the previous view.
      id = R.id.addressTv;
      // findChildViewById searches the descendants of rootView; its generic result is cast to the
      // declared local type, so a type mismatch surfaces here as a ClassCastException.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      // Each check sits right after its lookup, so no later lookup runs once one fails and the
      // first missing id in this fixed order is the one reported. For example, if both label3 and
      // topPanel are absent, bind stops at label3 and the message names label3.
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callPhoneIv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.certificateTv;
      TextView certificateTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateTv == null) {
        break missingId;
      }

      id = R.id.changeToEditGroup;
      Group changeToEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeToEditGroup == null) {
        break missingId;
      }

      id = R.id.collapseGroup;
      Group collapseGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapseGroup == null) {
        break missingId;
      }

      id = R.id.collpaseBtn;
      AppCompatTextView collpaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collpaseBtn == null) {
        break missingId;
      }

      id = R.id.commonFriendLayout;
      LinearLayout commonFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonFriendLayout == null) {
        break missingId;
      }

      id = R.id.contentFrameLayout;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.couseTypeTv;
      TextView couseTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (couseTypeTv == null) {
        break missingId;
      }

      id = R.id.detailInfoBottomLine;
      View detailInfoBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoBottomLine == null) {
        break missingId;
      }

      id = R.id.detailInfoPanelLayout;
      ConstraintLayout detailInfoPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoPanelLayout == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = ViewBindings.findChildViewById(rootView, id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.emptyScrollView;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.friendsCountTv;
      TextView friendsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (friendsCountTv == null) {
        break missingId;
      }

      id = R.id.friendsLayout;
      RecyclerView friendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsLayout == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = ViewBindings.findChildViewById(rootView, id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView myFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (myFocusIv == null) {
        break missingId;
      }

      id = R.id.myFocusIvBg;
      RoundTextView myFocusIvBg = ViewBindings.findChildViewById(rootView, id);
      if (myFocusIvBg == null) {
        break missingId;
      }

      id = R.id.myPeerTradeTextView;
      TextView myPeerTradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (myPeerTradeTextView == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.rightButtonPanel;
      FrameLayout rightButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonPanel == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.seeAllFriendBtn;
      RoundTextView seeAllFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllFriendBtn == null) {
        break missingId;
      }

      id = R.id.seeCertificateTv;
      RoundTextView seeCertificateTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCertificateTv == null) {
        break missingId;
      }

      id = R.id.stageTv;
      TextView stageTv = ViewBindings.findChildViewById(rootView, id);
      if (stageTv == null) {
        break missingId;
      }

      id = R.id.teacherDescTv;
      TextView teacherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherDescTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.uploadCoverImgBtn;
      RoundTextView uploadCoverImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCoverImgBtn == null) {
        break missingId;
      }

      id = R.id.userOprBottomLine;
      View userOprBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (userOprBottomLine == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprBtn = ViewBindings.findChildViewById(rootView, id);
      if (userOprBtn == null) {
        break missingId;
      }

      id = R.id.userOprLayout;
      ConstraintLayout userOprLayout = ViewBindings.findChildViewById(rootView, id);
      if (userOprLayout == null) {
        break missingId;
      }

      id = R.id.userUploadPicLabel;
      TextView userUploadPicLabel = ViewBindings.findChildViewById(rootView, id);
      if (userUploadPicLabel == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. The cast assumes the root is a LinearLayout; a
      // root of another type throws ClassCastException here even though every child was found.
      return new ActivityClickSeeTeacherDetailBinding((LinearLayout) rootView, addressTv,
          appBarLayout, callPhoneIv, certificateTv, changeToEditGroup, collapseGroup, collpaseBtn,
          commonFriendLayout, contentFrameLayout, coordLayout, couseTypeTv, detailInfoBottomLine,
          detailInfoPanelLayout, educationTv, emptyScrollView, friendsCountTv, friendsLayout,
          headBgView, headImgIv, label1, label2, label3, label4, label5, label6, lessonListRv,
          myFocusIv, myFocusIvBg, myPeerTradeTextView, noVideoListLayout, rightButtonPanel,
          schoolTv, seeAllFriendBtn, seeCertificateTv, stageTv, teacherDescTv, teacherNameTv,
          topPanel, uploadCoverImgBtn, userOprBottomLine, userOprBtn, userOprLayout,
          userUploadPicLabel);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form that
    // getResourceName produces, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a layout that lacks a required view fails at bind time
    // instead of at the first field access. Example: if the layout has no stageTv, every lookup up
    // to seeCertificateTv succeeds, the break at stageTv leaves the block, and the message ends
    // with the stageTv resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
