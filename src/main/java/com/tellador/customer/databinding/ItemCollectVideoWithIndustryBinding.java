/*
 * Holds typed references to sixteen child views of a ConstraintLayout-rooted list row. The static
 * bind method finds each one by id under the given root in field order, throws
 * NullPointerException naming the first id that returns null, and otherwise casts the root and
 * passes all references to the private constructor. The constructor only assigns fields, so bind
 * is the only place in this class that creates an instance. Two of the children are themselves
 * ConstraintLayouts, found by id and kept separate from the root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemCollectVideoWithIndustryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Space, so the element with this id must be a Space or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Space centerDemandLineView;

  @NonNull
  public final TextView currentCountText;

  @NonNull
  public final TextView daySupplyText;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final ImageView infoSourceIv;

  @NonNull
  public final TextView lessonTitleTv;

  @NonNull
  public final ImageView playBtnIv;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView supplyDemandExpandTv;

  /**
   * A nested ConstraintLayout found by its own id, not the cast root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout supplyDemandInfoLayout;

  /**
   * The element with this id must be a RelativeLayout or a subclass, or the typed assignment in
   * bind fails.
   */
  @NonNull
  public final RelativeLayout titleRL;

  @NonNull
  public final TextView uploadTimeTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Another nested ConstraintLayout found by id; it is a separate reference from both rootView and
   * supplyDemandInfoLayout.
   */
  @NonNull
  public final ConstraintLayout videoPicLayout;

  @NonNull
  public final TextView weekSupplyText;

  private ItemCollectVideoWithIndustryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space centerDemandLineView, @NonNull TextView currentCountText,
      @NonNull TextView daySupplyText, @NonNull ImageView headImgIv, @NonNull ImageView imgIv,
      @NonNull ImageView infoSourceIv, @NonNull TextView lessonTitleTv,
      @NonNull ImageView playBtnIv, @NonNull TextView priceText,
      @NonNull TextView supplyDemandExpandTv,
      @NonNull ConstraintLayout supplyDemandInfoLayout, @NonNull RelativeLayout titleRL,
      @NonNull TextView uploadTimeTv, @NonNull TextView userNameTv,
      @NonNull ConstraintLayout videoPicLayout, @NonNull TextView weekSupplyText) {
    this.rootView = rootView;
    this.centerDemandLineView = centerDemandLineView;
    this.currentCountText = currentCountText;
    this.daySupplyText = daySupplyText;
    this.headImgIv = headImgIv;
    this.imgIv = imgIv;
    this.infoSourceIv = infoSourceIv;
    this.lessonTitleTv = lessonTitleTv;
    this.playBtnIv = playBtnIv;
    this.priceText = priceText;
    this.supplyDemandExpandTv = supplyDemandExpandTv;
    this.supplyDemandInfoLayout = supplyDemandInfoLayout;
    this.titleRL = titleRL;
    this.uploadTimeTv = uploadTimeTv;
    this.userNameTv = userNameTv;
    this.videoPicLayout = videoPicLayout;
    this.weekSupplyText = weekSupplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectVideoWithIndustryBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block with id still holding the failing id. A full pass
    // returns from inside the block, so the lines after it run only on failure.
    missingId: {
      // Checks follow field order and stop at the first null, so if several views are missing only
      // the earliest is named.
      id = R.id.centerDemandLineView;
      Space centerDemandLineView = rootView.findViewById(id);
      if (centerDemandLineView == null) {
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

      id = R.id.headImgIv;
      ImageView headImgIv = rootView.findViewById(id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.infoSourceIv;
      ImageView infoSourceIv = rootView.findViewById(id);
      if (infoSourceIv == null) {
        break missingId;
      }

      id = R.id.lessonTitleTv;
      TextView lessonTitleTv = rootView.findViewById(id);
      if (lessonTitleTv == null) {
        break missingId;
      }

      id = R.id.playBtnIv;
      ImageView playBtnIv = rootView.findViewById(id);
      if (playBtnIv == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.supplyDemandExpandTv;
      TextView supplyDemandExpandTv = rootView.findViewById(id);
      if (supplyDemandExpandTv == null) {
        break missingId;
      }

      id = R.id.supplyDemandInfoLayout;
      ConstraintLayout supplyDemandInfoLayout = rootView.findViewById(id);
      if (supplyDemandInfoLayout == null) {
        break missingId;
      }

      id = R.id.titleRL;
      RelativeLayout titleRL = rootView.findViewById(id);
      if (titleRL == null) {
        break missingId;
      }

      id = R.id.uploadTimeTv;
      TextView uploadTimeTv = rootView.findViewById(id);
      if (uploadTimeTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.videoPicLayout;
      ConstraintLayout videoPicLayout = rootView.findViewById(id);
      if (videoPicLayout == null) {
        break missingId;
      }

      id = R.id.weekSupplyText;
      TextView weekSupplyText = rootView.findViewById(id);
      if (weekSupplyText == null) {
        break missingId;
      }

      // The root is cast last, after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ItemCollectVideoWithIndustryBinding((ConstraintLayout) rootView,
          centerDemandLineView, currentCountText, daySupplyText, headImgIv, imgIv, infoSourceIv,
          lessonTitleTv, playBtnIv, priceText, supplyDemandExpandTv, supplyDemandInfoLayout,
          titleRL, uploadTimeTv, userNameTv, videoPicLayout, weekSupplyText);
    }
    // For example, if centerDemandLineView through priceText are found but supplyDemandExpandTv is
    // absent, id still equals R.id.supplyDemandExpandTv. getResourceName expands it to its full
    // resource name, which becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
