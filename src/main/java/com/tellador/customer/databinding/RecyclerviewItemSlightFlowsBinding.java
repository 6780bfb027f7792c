/*
 * Holds references to the forty views of a list item layout, alongside its root. The views include
 * a video PlayerView, price, count and unit text, comment and praise actions, and expandable
 * detail regions. The single bind method looks up each view id under the given root, in
 * alphabetical order of the field names. Only when all are found does it call the private
 * constructor, which stores them in final fields. getRoot returns the ConstraintLayout that was
 * passed in.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;

/**
 * Implements ViewBinding, so generic code can call getRoot without knowing this concrete layout
 * class.
 */
public final class RecyclerviewItemSlightFlowsBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind's lookup for this id casts to that
   * class.
   */
  @NonNull
  public final AppCompatTextView addFriendActionTv;

  /**
   * bottomDivider, boundLeft, boundRight, clickLeftPanel and clickRightPanel are held as plain
   * View, so their lookups accept any view class under those ids.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View boundLeft;

  @NonNull
  public final View boundRight;

  @NonNull
  public final TextView brandLabelTv;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final View clickLeftPanel;

  @NonNull
  public final View clickRightPanel;

  @NonNull
  public final TextView commentActionTv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView currentPriceTv;

  @NonNull
  public final TextView deserverCountTv;

  @NonNull
  public final TextView deserverLabel;

  @NonNull
  public final ImageView dotImg;

  /**
   * Declared as TextView, and the cast in bind follows this declared type, whatever the name
   * suggests.
   */
  @NonNull
  public final TextView expandDescLayout;

  @NonNull
  public final TextView expandProductDetailBtn;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView infoSourceIv;

  @NonNull
  public final EllipsizeEndTextView lessonTitleTv;

  @NonNull
  public final ImageView moreOprBtn;

  @NonNull
  public final TextView noDerserverCountTv;

  @NonNull
  public final TextView noDerserverLabel;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final TextView playCountTv;

  /**
   * PlayerView comes from ExoPlayer's UI library. This class only stores the reference and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView praiseActionTv;

  @NonNull
  public final TextView praiseCountTv;

  /**
   * Four views are held as ConstraintLayout when the root is counted: bottomLayout, this field,
   * supplyDemandInfoLayout and the root. Each lookup casts to that class.
   */
  @NonNull
  public final ConstraintLayout productDetailContentCL;

  @NonNull
  public final LinearLayoutCompat productDetailLL;

  @NonNull
  public final EllipsizeEndTextView subTitleTv;

  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  @NonNull
  public final LinearLayoutCompat teachDetailRegion;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView unitLabelTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView uploadTimeTv;

  /**
   * The constructor is private and reached only from bind after every lookup succeeded, so each
   * field is non-null. Parameter order must match the argument list in bind. Many neighbours share
   * a type, so a swap would still compile and silently put views in the wrong fields.
   */
  private RecyclerviewItemSlightFlowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addFriendActionTv, @NonNull View bottomDivider,
      @NonNull ConstraintLayout bottomLayout, @NonNull View boundLeft, @NonNull View boundRight,
      @NonNull TextView brandLabelTv, @NonNull TextView brandTv, @NonNull View clickLeftPanel,
      @NonNull View clickRightPanel, @NonNull TextView commentActionTv,
      @NonNull TextView commentCountTv, @NonNull TextView countLabelTv, @NonNull TextView countTv,
      @NonNull TextView currentPriceTv, @NonNull TextView deserverCountTv,
      @NonNull TextView deserverLabel, @NonNull ImageView dotImg,
      @NonNull TextView expandDescLayout, @NonNull TextView expandProductDetailBtn,
      @NonNull ImageView headImgIv, @NonNull ImageView infoSourceIv,
      @NonNull EllipsizeEndTextView lessonTitleTv, @NonNull ImageView moreOprBtn,
      @NonNull TextView noDerserverCountTv, @NonNull TextView noDerserverLabel,
      @NonNull TextView oldPriceTv, @NonNull TextView playCountTv, @NonNull PlayerView playerView,
      @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
      @NonNull ConstraintLayout productDetailContentCL, @NonNull LinearLayoutCompat productDetailLL,
      @NonNull EllipsizeEndTextView subTitleTv, @NonNull ConstraintLayout supplyDemandInfoLayout,
      @NonNull LinearLayoutCompat teachDetailRegion, @NonNull TextView teacherNameTv,
      @NonNull RelativeLayout titleRL, @NonNull TextView unitLabelTv, @NonNull TextView unitTv,
      @NonNull TextView uploadTimeTv) {
    // Stores references only. No view state such as text or visibility is changed here or in bind.
    this.rootView = rootView;
    this.addFriendActionTv = addFriendActionTv;
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.boundLeft = boundLeft;
    this.boundRight = boundRight;
    this.brandLabelTv = brandLabelTv;
    this.brandTv = brandTv;
    this.clickLeftPanel = clickLeftPanel;
    this.clickRightPanel = clickRightPanel;
    this.commentActionTv = commentActionTv;
    this.commentCountTv = commentCountTv;
    this.countLabelTv = countLabelTv;
    this.countTv = countTv;
    this.currentPriceTv = currentPriceTv;
    this.deserverCountTv = deserverCountTv;
    this.deserverLabel = deserverLabel;
    this.dotImg = dotImg;
    this.expandDescLayout = expandDescLayout;
    this.expandProductDetailBtn = expandProductDetailBtn;
    this.headImgIv = headImgIv;
    this.infoSourceIv = infoSourceIv;
    this.lessonTitleTv = lessonTitleTv;
    this.moreOprBtn = moreOprBtn;
    this.noDerserverCountTv = noDerserverCountTv;
    this.noDerserverLabel = noDerserverLabel;
    this.oldPriceTv = oldPriceTv;
    this.playCountTv = playCountTv;
    this.playerView = playerView;
    this.praiseActionTv = praiseActionTv;
    this.praiseCountTv = praiseCountTv;
    this.productDetailContentCL = productDetailContentCL;
    this.productDetailLL = productDetailLL;
    this.subTitleTv = subTitleTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.teachDetailRegion = teachDetailRegion;
    this.teacherNameTv = teacherNameTv;
    this.titleRL = titleRL;
    this.unitLabelTv = unitLabelTv;
    this.unitTv = unitTv;
    this.uploadTimeTv = uploadTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs forty separate tree searches under rootView, one per field. The returned object keeps
   * the results, so later code reads fields without searching again.
   */
  @NonNull
  public static RecyclerviewItemSlightFlowsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first absent
    // view in this alphabetical order. For example, if both playerView and titleRL are absent, the
    // break happens at playerView and titleRL is never searched.
    missingId: {
      id = R.id.addFriendActionTv;
      // findViewById is generic, so the result is cast to the local's type here. A view of another
      // class under this id throws ClassCastException instead of reaching the missing-view
      // exception.
      AppCompatTextView addFriendActionTv = rootView.findViewById(id);
      if (addFriendActionTv == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.boundLeft;
      View boundLeft = rootView.findViewById(id);
      if (boundLeft == null) {
        break missingId;
      }

      id = R.id.boundRight;
      View boundRight = rootView.findViewById(id);
      if (boundRight == null) {
        break missingId;
      }

      id = R.id.brandLabelTv;
      TextView brandLabelTv = rootView.findViewById(id);
      if (brandLabelTv == null) {
        break missingId;
      }

      id = R.id.brandTv;
      TextView brandTv = rootView.findViewById(id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.clickLeftPanel;
      View clickLeftPanel = rootView.findViewById(id);
      if (clickLeftPanel == null) {
        break missingId;
      }

      id = R.id.clickRightPanel;
      View clickRightPanel = rootView.findViewById(id);
      if (clickRightPanel == null) {
        break missingId;
      }

      id = R.id.commentActionTv;
      TextView commentActionTv = rootView.findViewById(id);
      if (commentActionTv == null) {
        break missingId;
      }

      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.countLabelTv;
      TextView countLabelTv = rootView.findViewById(id);
      if (countLabelTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.currentPriceTv;
      TextView currentPriceTv = rootView.findViewById(id);
      if (currentPriceTv == null) {
        break missingId;
      }

      id = R.id.deserverCountTv;
      TextView deserverCountTv = rootView.findViewById(id);
      if (deserverCountTv == null) {
        break missingId;
      }

      id = R.id.deserverLabel;
      TextView deserverLabel = rootView.findViewById(id);
      if (deserverLabel == null) {
        break missingId;
      }

      id = R.id.dotImg;
      ImageView dotImg = rootView.findViewById(id);
      if (dotImg == null) {
        break missingId;
      }

      id = R.id.expandDescLayout;
      TextView expandDescLayout = rootView.findViewById(id);
      if (expandDescLayout == null) {
        break missingId;
      }

      id = R.id.expandProductDetailBtn;
      TextView expandProductDetailBtn = rootView.findViewById(id);
      if (expandProductDetailBtn == null) {
        break missingId;
      }

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.infoSourceIv;
      ImageView infoSourceIv = rootView.findViewById(id);
      if (infoSourceIv == null) {
        break missingId;
      }

      id = R.id.lessonTitleTv;
      // The view under this id must be an EllipsizeEndTextView or a subclass of it. A plain
      // TextView there would fail the cast.
      EllipsizeEndTextView lessonTitleTv = rootView.findViewById(id);
      if (lessonTitleTv == null) {
        break missingId;
      }

      id = R.id.moreOprBtn;
      ImageView moreOprBtn = rootView.findViewById(id);
      if (moreOprBtn == null) {
        break missingId;
      }

      id = R.id.noDerserverCountTv;
      TextView noDerserverCountTv = rootView.findViewById(id);
      if (noDerserverCountTv == null) {
        break missingId;
      }

      id = R.id.noDerserverLabel;
      TextView noDerserverLabel = rootView.findViewById(id);
      if (noDerserverLabel == null) {
        break missingId;
      }

      id = R.id.oldPriceTv;
      TextView oldPriceTv = rootView.findViewById(id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.playCountTv;
      TextView playCountTv = rootView.findViewById(id);
      if (playCountTv == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The view must resolve to com.google.android.exoplayer2.ui.PlayerView or a subclass, the
      // same class the field is declared with.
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

      id = R.id.productDetailContentCL;
      ConstraintLayout productDetailContentCL = rootView.findViewById(id);
      if (productDetailContentCL == null) {
        break missingId;
      }

      id = R.id.productDetailLL;
      // LinearLayoutCompat does not extend the platform LinearLayout, so a platform LinearLayout
      // with this id would not pass the cast.
      LinearLayoutCompat productDetailLL = rootView.findViewById(id);
      if (productDetailLL == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      EllipsizeEndTextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = rootView.findViewById(id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.teachDetailRegion;
      LinearLayoutCompat teachDetailRegion = rootView.findViewById(id);
      if (teachDetailRegion == null) {
        break missingId;
      }

      id = R.id.teacherNameTv;
      TextView teacherNameTv = rootView.findViewById(id);
      if (teacherNameTv == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = rootView.findViewById(id);
      if (titleRL == null) {
        break missingId;
      }

      id = R.id.unitLabelTv;
      TextView unitLabelTv = rootView.findViewById(id);
      if (unitLabelTv == null) {
        break missingId;
      }

      id = R.id.unitTv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        // uploadTimeTv is the last id checked. Passing this check means every one of the forty
        // views was found.
        break missingId;
      }

      // Reached only when all forty lookups succeeded. The root is cast to ConstraintLayout, so a
      // different root class throws ClassCastException here even though every child was found.
      return new RecyclerviewItemSlightFlowsBinding((ConstraintLayout) rootView, addFriendActionTv,
          bottomDivider, bottomLayout, boundLeft, boundRight, brandLabelTv, brandTv, clickLeftPanel,
          clickRightPanel, commentActionTv, commentCountTv, countLabelTv, countTv, currentPriceTv,
          deserverCountTv, deserverLabel, dotImg, expandDescLayout, expandProductDetailBtn,
          headImgIv, infoSourceIv, lessonTitleTv, moreOprBtn, noDerserverCountTv,
          noDerserverLabel, oldPriceTv, playCountTv, playerView, praiseActionTv, praiseCountTv,
          productDetailContentCL, productDetailLL, subTitleTv, supplyDemandInfoLayout,
          teachDetailRegion, teacherNameTv, titleRL, unitLabelTv, unitTv, uploadTimeTv);
    }
    // Converts the id left by the break into its full resource name, in the package:type/name form
    // Resources returns, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
