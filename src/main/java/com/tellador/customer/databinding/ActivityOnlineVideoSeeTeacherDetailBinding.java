/*
 * Binds the views of one inflated layout to typed, non-null fields so callers can use them without
 * looking each one up. The static bind method is the only code that calls the private constructor.
 * It searches the given root for every expected view by resource id in a fixed order, and builds
 * an instance only when all of them are found. The first missing id stops the search and ends in a
 * NullPointerException that names that id's resource. The root itself must be a LinearLayout, and
 * getRoot hands back that same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivityOnlineVideoSeeTeacherDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it holds the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from R.id.addressTv. The field name and the id differ, so search the layout XML by the
   * id, not by this name.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.callPhoneIv.
   */
  @NonNull
  public final ImageView callPhoneIcon;

  /**
   * Bound from R.id.certificateTv.
   */
  @NonNull
  public final TextView certificateText;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group changeToEditGroup;

  /**
   * Also a Group, so its visibility applies to all the views it references.
   */
  @NonNull
  public final Group collapseGroup;

  /**
   * Bound from R.id.collpaseBtn; that spelling is the id to search for in the layout.
   */
  @NonNull
  public final AppCompatTextView collapseButton;

  @NonNull
  public final LinearLayout commonFriendLayout;

  @NonNull
  public final CoordinatorLayout coordLayout;

  /**
   * Bound from R.id.couseTypeTv; that spelling is the id to search for in the layout.
   */
  @NonNull
  public final TextView courseTypeText;

  @NonNull
  public final View detailInfoBottomLine;

  @NonNull
  public final ConstraintLayout detailInfoPanelLayout;

  @NonNull
  public final TextView educationText;

  /**
   * Bound from R.id.friendsCountTv.
   */
  @NonNull
  public final TextView friendsCountText;

  /**
   * Bound from R.id.friendsLayout, even though the field is typed as a RecyclerView.
   */
  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final ImageView headBgView;

  /**
   * Bound from R.id.headImgIv.
   */
  @NonNull
  public final ImageView headImage;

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

  /**
   * Bound from R.id.lessonListRv.
   */
  @NonNull
  public final RecyclerView lessonList;

  /**
   * Bound from R.id.myFocusIv.
   */
  @NonNull
  public final ImageView myFocusIcon;

  /**
   * Bound from R.id.myFocusIvBg. It is a RoundTextView, not an image view.
   */
  @NonNull
  public final RoundTextView myFocusBackground;

  /**
   * Bound from R.id.myPeerTradeTextView.
   */
  @NonNull
  public final TextView myPeerTradeText;

  @NonNull
  public final FrameLayout noTeacherEmptyLayout;

  @NonNull
  public final FrameLayout noVideoListLayout;

  @NonNull
  public final FrameLayout rightButtonPanel;

  /**
   * Bound from R.id.schoolTv.
   */
  @NonNull
  public final TextView schoolText;

  /**
   * Bound from R.id.seeAllFriendBtn.
   */
  @NonNull
  public final RoundTextView seeAllFriendButton;

  /**
   * Bound from R.id.seeCertificateTv, typed as a RoundTextView.
   */
  @NonNull
  public final RoundTextView seeCertificateButton;

  @NonNull
  public final TextView stageText;

  /**
   * Bound from R.id.teacherDescTv; teacherNameText below comes from R.id.teacherNameTv and
   * stageText above from R.id.stageTv.
   */
  @NonNull
  public final TextView teacherDescText;

  @NonNull
  public final TextView teacherNameText;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * Bound from R.id.uploadCoverImgBtn.
   */
  @NonNull
  public final RoundTextView uploadCoverButton;

  @NonNull
  public final View userOprBottomLine;

  /**
   * Bound from R.id.userOprBtn.
   */
  @NonNull
  public final RoundTextView userOprButton;

  @NonNull
  public final ConstraintLayout userOprLayout;

  @NonNull
  public final TextView userUploadPicLabel;

  /**
   * Arguments are assigned by position, and bind is the only caller. Adding or removing a view
   * means changing the field, this parameter list and the call in bind in the same order. Several
   * parameters share a type, such as TextView, AppCompatTextView and RoundTextView, so swapping
   * two of them still compiles but binds the wrong view to a field.
   */
  private ActivityOnlineVideoSeeTeacherDetailBinding(@NonNull LinearLayout root,
      @NonNull TextView addressText, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView callPhoneIcon, @NonNull TextView certificateText,
      @NonNull Group changeToEditGroup, @NonNull Group collapseGroup,
      @NonNull AppCompatTextView collapseButton, @NonNull LinearLayout commonFriendLayout,
      @NonNull CoordinatorLayout coordLayout, @NonNull TextView courseTypeText,
      @NonNull View detailInfoBottomLine, @NonNull ConstraintLayout detailInfoPanelLayout,
      @NonNull TextView educationText, @NonNull TextView friendsCountText,
      @NonNull RecyclerView friendsList, @NonNull ImageView headBgView,
      @NonNull ImageView headImage, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull RecyclerView lessonList,
      @NonNull ImageView myFocusIcon, @NonNull RoundTextView myFocusBackground,
      @NonNull TextView myPeerTradeText, @NonNull FrameLayout noTeacherEmptyLayout,
      @NonNull FrameLayout noVideoListLayout, @NonNull FrameLayout rightButtonPanel,
      @NonNull TextView schoolText, @NonNull RoundTextView seeAllFriendButton,
      @NonNull RoundTextView seeCertificateButton, @NonNull TextView stageText,
      @NonNull TextView teacherDescText, @NonNull TextView teacherNameText,
      @NonNull ConstraintLayout topPanel, @NonNull RoundTextView uploadCoverButton,
      @NonNull View userOprBottomLine, @NonNull RoundTextView userOprButton,
      @NonNull ConstraintLayout userOprLayout, @NonNull TextView userUploadPicLabel) {
    this.root = root;
    this.addressText = addressText;
    this.appBarLayout = appBarLayout;
    this.callPhoneIcon = callPhoneIcon;
    this.certificateText = certificateText;
    this.changeToEditGroup = changeToEditGroup;
    this.collapseGroup = collapseGroup;
    this.collapseButton = collapseButton;
    this.commonFriendLayout = commonFriendLayout;
    this.coordLayout = coordLayout;
    this.courseTypeText = courseTypeText;
    this.detailInfoBottomLine = detailInfoBottomLine;
    this.detailInfoPanelLayout = detailInfoPanelLayout;
    this.educationText = educationText;
    this.friendsCountText = friendsCountText;
    this.friendsList = friendsList;
    this.headBgView = headBgView;
    this.headImage = headImage;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.lessonList = lessonList;
    this.myFocusIcon = myFocusIcon;
    this.myFocusBackground = myFocusBackground;
    this.myPeerTradeText = myPeerTradeText;
    this.noTeacherEmptyLayout = noTeacherEmptyLayout;
    this.noVideoListLayout = noVideoListLayout;
    this.rightButtonPanel = rightButtonPanel;
    this.schoolText = schoolText;
    this.seeAllFriendButton = seeAllFriendButton;
    this.seeCertificateButton = seeCertificateButton;
    this.stageText = stageText;
    this.teacherDescText = teacherDescText;
    this.teacherNameText = teacherNameText;
    this.topPanel = topPanel;
    this.uploadCoverButton = uploadCoverButton;
    this.userOprBottomLine = userOprBottomLine;
    this.userOprButton = userOprButton;
    this.userOprLayout = userOprLayout;
    this.userUploadPicLabel = userUploadPicLabel;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a re-lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Needs a root that contains every id below. Any absence throws, so a layout variant without one
   * of these views cannot be bound by this class.
   */
  @NonNull
  public static ActivityOnlineVideoSeeTeacherDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each break missingId leaves this block with id still holding the id that just failed, and
    // the return inside is skipped. The return is the only other way out of the block, so reaching
    // the code after it means some view was missing.
    missingId: {
      id = R.id.addressTv;
      // findViewById checks rootView itself and then its descendants. If a view with this id
      // exists but has another type, the assignment throws ClassCastException instead of taking
      // the missing-view path.
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.callPhoneIv;
      ImageView callPhoneIcon = rootView.findViewById(id);
      if (callPhoneIcon == null) {
        break missingId;
      }

      id = R.id.certificateTv;
      TextView certificateText = rootView.findViewById(id);
      if (certificateText == null) {
        break missingId;
      }

      id = R.id.changeToEditGroup;
      Group changeToEditGroup = rootView.findViewById(id);
      if (changeToEditGroup == null) {
        break missingId;
      }

      id = R.id.collapseGroup;
      Group collapseGroup = rootView.findViewById(id);
      if (collapseGroup == null) {
        break missingId;
      }

      // If this lookup fails, id holds R.id.collpaseBtn. The later lookups are never tried, so
      // only the first missing view is reported even when several are absent.
      id = R.id.collpaseBtn;
      AppCompatTextView collapseButton = rootView.findViewById(id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.commonFriendLayout;
      LinearLayout commonFriendLayout = rootView.findViewById(id);
      if (commonFriendLayout == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = rootView.findViewById(id);
      if (coordLayout == null) {
        break missingId;
      }

      id = R.id.couseTypeTv;
      TextView courseTypeText = rootView.findViewById(id);
      if (courseTypeText == null) {
        break missingId;
      }

      id = R.id.detailInfoBottomLine;
      View detailInfoBottomLine = rootView.findViewById(id);
      if (detailInfoBottomLine == null) {
        break missingId;
      }

      id = R.id.detailInfoPanelLayout;
      ConstraintLayout detailInfoPanelLayout = rootView.findViewById(id);
      if (detailInfoPanelLayout == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationText = rootView.findViewById(id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.friendsCountTv;
      TextView friendsCountText = rootView.findViewById(id);
      if (friendsCountText == null) {
        break missingId;
      }

      // The id says Layout, but the result is assigned to a RecyclerView. A view of another type
      // under this id throws ClassCastException here.
      id = R.id.friendsLayout;
      RecyclerView friendsList = rootView.findViewById(id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = rootView.findViewById(id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.label1;
      AppCompatTextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      AppCompatTextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      AppCompatTextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      AppCompatTextView label6 = rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonList = rootView.findViewById(id);
      if (lessonList == null) {
        break missingId;
      }

      id = R.id.myFocusIv;
      ImageView myFocusIcon = rootView.findViewById(id);
      if (myFocusIcon == null) {
        break missingId;
      }

      id = R.id.myFocusIvBg;
      RoundTextView myFocusBackground = rootView.findViewById(id);
      if (myFocusBackground == null) {
        break missingId;
      }

      id = R.id.myPeerTradeTextView;
      TextView myPeerTradeText = rootView.findViewById(id);
      if (myPeerTradeText == null) {
        break missingId;
      }

      id = R.id.noTeacherEmptyLayout;
      FrameLayout noTeacherEmptyLayout = rootView.findViewById(id);
      if (noTeacherEmptyLayout == null) {
        break missingId;
      }

      id = R.id.noVideoListLayout;
      FrameLayout noVideoListLayout = rootView.findViewById(id);
      if (noVideoListLayout == null) {
        break missingId;
      }

      id = R.id.rightButtonPanel;
      FrameLayout rightButtonPanel = rootView.findViewById(id);
      if (rightButtonPanel == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolText = rootView.findViewById(id);
      if (schoolText == null) {
        break missingId;
      }

      id = R.id.seeAllFriendBtn;
      RoundTextView seeAllFriendButton = rootView.findViewById(id);
      if (seeAllFriendButton == null) {
        break missingId;
      }

      id = R.id.seeCertificateTv;
      RoundTextView seeCertificateButton = rootView.findViewById(id);
      if (seeCertificateButton == null) {
        break missingId;
      }

      id = R.id.stageTv;
      TextView stageText = rootView.findViewById(id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.teacherDescTv;
      TextView teacherDescText = rootView.findViewById(id);
      if (teacherDescText == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameText = rootView.findViewById(id);
      if (teacherNameText == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.uploadCoverImgBtn;
      RoundTextView uploadCoverButton = rootView.findViewById(id);
      if (uploadCoverButton == null) {
        break missingId;
      }

      id = R.id.userOprBottomLine;
      View userOprBottomLine = rootView.findViewById(id);
      if (userOprBottomLine == null) {
        break missingId;
      }

      id = R.id.userOprBtn;
      RoundTextView userOprButton = rootView.findViewById(id);
      if (userOprButton == null) {
        break missingId;
      }

      id = R.id.userOprLayout;
      ConstraintLayout userOprLayout = rootView.findViewById(id);
      if (userOprLayout == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all the views were found.
      id = R.id.userUploadPicLabel;
      TextView userUploadPicLabel = rootView.findViewById(id);
      if (userUploadPicLabel == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup has passed. A root of another
      // type therefore fails with ClassCastException at this point, not with the missing-view
      // message.
      return new ActivityOnlineVideoSeeTeacherDetailBinding((LinearLayout) rootView, addressText,
          appBarLayout, callPhoneIcon, certificateText, changeToEditGroup, collapseGroup,
          collapseButton, commonFriendLayout, coordLayout, courseTypeText, detailInfoBottomLine,
          detailInfoPanelLayout, educationText, friendsCountText, friendsList, headBgView,
          headImage, label1, label2, label3, label4, label5, label6, lessonList, myFocusIcon,
          myFocusBackground, myPeerTradeText, noTeacherEmptyLayout, noVideoListLayout,
          rightButtonPanel, schoolText, seeAllFriendButton, seeCertificateButton, stageText,
          teacherDescText, teacherNameText, topPanel, uploadCoverButton, userOprBottomLine,
          userOprButton, userOprLayout, userUploadPicLabel);
    }
    // getResourceName gives the package:type/entry form of the id left by the break, so the
    // message names the layout id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
