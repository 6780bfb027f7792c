/*
 * Gives typed access to the views of a data-binding layout whose root is a LinearLayoutCompat,
 * through a constructor and a static bind. bind first returns any binding already attached to the
 * view. Otherwise it walks a fixed list of required ids in field order, stops at the first one
 * that is absent and throws a NullPointerException naming it. Only when every id is present does
 * it create the concrete ActivityVideoAllManagerFixBindingImpl. The views bind finds serve only as
 * presence checks and are then discarded; the constructor looks them up again on the same root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

/**
 * Abstract, so bind can only hand back the Impl subclass, while callers read the view fields
 * declared here.
 */
public abstract class ActivityVideoAllManagerFixBinding extends ViewDataBinding {
  /**
   * Kept private for getRoot and set to the same object as rootLayout, so both always refer to one
   * view.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /** The root again, as the Impl passes it from slot 0. */
  @NonNull
  public final LinearLayoutCompat rootLayout;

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
   * Called by the Impl's constructor with the root, the list and the refresh layout it mapped; the
   * other views are looked up here by id (bind reaches it only after every one has been found).
   */
  protected ActivityVideoAllManagerFixBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull LinearLayoutCompat rootLayout,
      @NonNull RecyclerView lessonListRv, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both root fields take the same argument; changing one without the other would make getRoot
    // and rootLayout disagree.
    this.rootView = rootLayout;
    this.rootLayout = rootLayout;
    // Each lookup searches the whole tree under _root. If an id occurs more than once in the
    // layout, only one of the matches is returned.
    this.addressTv = _root.findViewById(R.id.addressTv);
    this.appBarLayout = _root.findViewById(R.id.appBarLayout);
    this.certificateTv = _root.findViewById(R.id.certificateTv);
    this.coordLayout = _root.findViewById(R.id.coordLayout);
    // The view is looked up by id couseTypeTv, the same id bind checks, while the field is named
    // courseTypeTv. Searching the layout for the field name alone won't find it.
    this.courseTypeTv = _root.findViewById(R.id.couseTypeTv);
    this.detailInfoPanelLayout = _root.findViewById(R.id.detailInfoPanelLayout);
    this.educationTv = _root.findViewById(R.id.educationTv);
    this.headBgView = _root.findViewById(R.id.headBgView);
    this.headImgIv = _root.findViewById(R.id.headImgIv);
    this.label1 = _root.findViewById(R.id.label1);
    this.label2 = _root.findViewById(R.id.label2);
    this.label3 = _root.findViewById(R.id.label3);
    this.label4 = _root.findViewById(R.id.label4);
    this.label5 = _root.findViewById(R.id.label5);
    this.label6 = _root.findViewById(R.id.label6);
    this.lessonListRv = lessonListRv;
    this.myPeerTradeTextView = _root.findViewById(R.id.myPeerTradeTextView);
    this.schoolTv = _root.findViewById(R.id.schoolTv);
    this.seeAllFriendBtn = _root.findViewById(R.id.seeAllFriendBtn);
    this.seeCertificateTv = _root.findViewById(R.id.seeCertificateTv);
    this.stageTv = _root.findViewById(R.id.stageTv);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teacherDescTv = _root.findViewById(R.id.teacherDescTv);
    this.teacherNameTv = _root.findViewById(R.id.teacherNameTv);
    this.topPanel = _root.findViewById(R.id.topPanel);
    this.uploadCoverImgBtn = _root.findViewById(R.id.uploadCoverImgBtn);
    this.userOprBottomLine = _root.findViewById(R.id.userOprBottomLine);
    this.userUploadPicLabel = _root.findViewById(R.id.userUploadPicLabel);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows ViewDataBinding's View return type to LinearLayoutCompat, so callers can use the
    // root's own methods without a cast.
    return rootView;
  }

  /**
   * Returns the binding for a view inflated from this layout. It reuses any binding
   * DataBindingUtil already holds for the view; otherwise it checks the required ids and builds a
   * new Impl.
   */
  @NonNull
  public static ActivityVideoAllManagerFixBinding bind(@NonNull View rootView) {
    // A view already bound keeps its binding (the Impl clears the root's tag).
    ActivityVideoAllManagerFixBinding bound = DataBindingUtil.getBinding(rootView);
    // An existing binding is returned as is, without checking the ids or the root type again.
    if (bound != null) {
      return bound;
    }
    // Declared without a value. Every step sets it before its possible break, so after the block
    // it holds the id of the missing view, and the compiler accepts it as definitely assigned.
    int id;
    // A break leaves this labeled block and skips the return, falling through to the exception, so
    // the throw runs only when a view is missing. Checks stop at the first gap: if headBgView and
    // label3 were both absent, id would still hold R.id.headBgView, and only that name would be
    // reported.
    missingId: {
      id = R.id.addressTv;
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

      // Uses id couseTypeTv, matching the constructor, while the local variable and the field are
      // named courseTypeTv.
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

      // The list and the refresh layout are checked here too, even though the constructor receives
      // them as arguments instead of finding them itself.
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
      // No cast is needed because the field is a plain View, so any view type under this id passes
      // the check.
      View userOprBottomLine = rootView.findViewById(id);
      if (userOprBottomLine == null) {
        break missingId;
      }

      id = R.id.userUploadPicLabel;
      TextView userUploadPicLabel = (TextView) rootView.findViewById(id);
      if (userUploadPicLabel == null) {
        break missingId;
      }

      // The Impl casts the root to LinearLayoutCompat, so the layout's top element must be one, or
      // this throws ClassCastException.
      return new ActivityVideoAllManagerFixBindingImpl(DataBindingUtil.getDefaultComponent(), rootView);
    }
    // getResourceName returns the full name in package:type/entry form, ending for example in
    // id/stageTv, so the message names the view instead of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Every bind method in this package reports a missing required view with this same exception
    // type and message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
