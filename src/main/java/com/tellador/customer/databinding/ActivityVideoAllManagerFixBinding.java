package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Holds the views of one inflated layout, each looked up once by id so callers need no
 * findViewById or casts of their own.
 */
public final class ActivityVideoAllManagerFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView certificateTv;

  @NonNull
  public final CoordinatorLayout coordLayout;

  @NonNull
  public final TextView courseTypeTv;

  @NonNull
  public final ConstraintLayout detailInfoPanelLayout;

  @NonNull
  public final TextView educationTv;

  @NonNull
  public final ImageView headBgView;

  @NonNull
  public final ImageView headImgIv;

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
  public final TextView myPeerTradeTextView;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final RoundTextView seeAllFriendBtn;

  @NonNull
  public final RoundTextView seeCertificateTv;

  @NonNull
  public final TextView stageTv;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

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
  public final TextView userUploadPicLabel;

  /**
   * Private so that bind is the only way in; it runs only after every required view has been
   * found.
   */
  private ActivityVideoAllManagerFixBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView certificateTv, @NonNull CoordinatorLayout coordLayout,
      @NonNull TextView courseTypeTv, @NonNull ConstraintLayout detailInfoPanelLayout,
      @NonNull TextView educationTv, @NonNull ImageView headBgView, @NonNull ImageView headImgIv,
      @NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
      @NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
      @NonNull AppCompatTextView label5, @NonNull AppCompatTextView label6,
      @NonNull RecyclerView lessonListRv, @NonNull TextView myPeerTradeTextView,
      @NonNull TextView schoolTv, @NonNull RoundTextView seeAllFriendBtn,
      @NonNull RoundTextView seeCertificateTv, @NonNull TextView stageTv,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull ConstraintLayout topPanel,
      @NonNull RoundTextView uploadCoverImgBtn, @NonNull View userOprBottomLine,
      @NonNull TextView userUploadPicLabel) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.appBarLayout = appBarLayout;
    this.certificateTv = certificateTv;
    this.coordLayout = coordLayout;
    this.courseTypeTv = courseTypeTv;
    this.detailInfoPanelLayout = detailInfoPanelLayout;
    this.educationTv = educationTv;
    this.headBgView = headBgView;
    this.headImgIv = headImgIv;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.lessonListRv = lessonListRv;
    this.myPeerTradeTextView = myPeerTradeTextView;
    this.schoolTv = schoolTv;
    this.seeAllFriendBtn = seeAllFriendBtn;
    this.seeCertificateTv = seeCertificateTv;
    this.stageTv = stageTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.uploadCoverImgBtn = uploadCoverImgBtn;
    this.userOprBottomLine = userOprBottomLine;
    this.userUploadPicLabel = userUploadPicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView and casts it to its declared type. The first
   * missing id stops the search and raises an exception naming that id, so no binding is ever
   * returned with a null field.
   */
  @NonNull
  public static ActivityVideoAllManagerFixBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below, so the return
    // inside it runs only when every view exists.
    missingId: {
      id = R.id.addressTv;
      // The cast takes the view found under this id as it is; a view of another type throws
      // ClassCastException here rather than being reported as missing.
      TextView addressTv = (TextView) rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.certificateTv;
      TextView certificateTv = (TextView) rootView.findViewById(id);
      if (certificateTv == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      CoordinatorLayout coordLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (coordLayout == null) {
        break missingId;
      }

      // The courseTypeTv field is looked up under the resource id couseTypeTv, so renaming that id
      // in the layout must keep this line in step.
      id = R.id.couseTypeTv;
      TextView courseTypeTv = (TextView) rootView.findViewById(id);
      if (courseTypeTv == null) {
        break missingId;
      }

      id = R.id.detailInfoPanelLayout;
      ConstraintLayout detailInfoPanelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (detailInfoPanelLayout == null) {
        break missingId;
      }

      id = R.id.educationTv;
      TextView educationTv = (TextView) rootView.findViewById(id);
      if (educationTv == null) {
        break missingId;
      }

      id = R.id.headBgView;
      ImageView headBgView = (ImageView) rootView.findViewById(id);
      if (headBgView == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = (ImageView) rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.label1;
      AppCompatTextView label1 = (AppCompatTextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      AppCompatTextView label2 = (AppCompatTextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      AppCompatTextView label3 = (AppCompatTextView) rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      AppCompatTextView label4 = (AppCompatTextView) rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      AppCompatTextView label5 = (AppCompatTextView) rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      AppCompatTextView label6 = (AppCompatTextView) rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = (RecyclerView) rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      id = R.id.myPeerTradeTextView;
      TextView myPeerTradeTextView = (TextView) rootView.findViewById(id);
      if (myPeerTradeTextView == null) {
        break missingId;
      }

      id = R.id.schoolTv;
      TextView schoolTv = (TextView) rootView.findViewById(id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.seeAllFriendBtn;
      RoundTextView seeAllFriendBtn = (RoundTextView) rootView.findViewById(id);
      if (seeAllFriendBtn == null) {
        break missingId;
      }

      id = R.id.seeCertificateTv;
      RoundTextView seeCertificateTv = (RoundTextView) rootView.findViewById(id);
      if (seeCertificateTv == null) {
        break missingId;
      }

      id = R.id.stageTv;
      TextView stageTv = (TextView) rootView.findViewById(id);
      if (stageTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.teacherDescTv;
      TextView teacherDescTv = (TextView) rootView.findViewById(id);
      if (teacherDescTv == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = (TextView) rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = (ConstraintLayout) rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.uploadCoverImgBtn;
      RoundTextView uploadCoverImgBtn = (RoundTextView) rootView.findViewById(id);
      if (uploadCoverImgBtn == null) {
        break missingId;
      }

      id = R.id.userOprBottomLine;
      // Kept as a plain View, so the layout may use any view type under this id.
      View userOprBottomLine = rootView.findViewById(id);
      if (userOprBottomLine == null) {
        break missingId;
      }

      id = R.id.userUploadPicLabel;
      TextView userUploadPicLabel = (TextView) rootView.findViewById(id);
      if (userUploadPicLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, or this throws
      // ClassCastException.
      return new ActivityVideoAllManagerFixBinding((LinearLayout) rootView, addressTv, appBarLayout,
          certificateTv, coordLayout, courseTypeTv, detailInfoPanelLayout, educationTv, headBgView,
          headImgIv, label1, label2, label3, label4, label5, label6, lessonListRv, myPeerTradeTextView,
          schoolTv, seeAllFriendBtn, seeCertificateTv, stageTv, swipeRefreshLayout, teacherDescTv,
          teacherNameTv, topPanel, uploadCoverImgBtn, userOprBottomLine, userUploadPicLabel);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
