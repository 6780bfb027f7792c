/*
 * Binds a video-playback screen whose root is a ConstraintLayout. The static bind method looks up
 * fifteen child views by resource id and stops at the first one that is absent. When all are
 * found, it hands them to the private constructor, which stores them in public final fields. Two
 * of the children are included layouts, so their fields hold nested binding objects built from the
 * found view instead of the view itself. getRoot returns the view that was passed to bind, cast to
 * ConstraintLayout.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.videoplaymodule.databinding.FullVideoLayoutBottomControlSimpleBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;

public final class FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurBgView;

  @NonNull
  public final ConstraintLayout bottomControllerLayout;

  @NonNull
  public final TextView collectVideoView;

  @NonNull
  public final ImageView exitPage;

  @NonNull
  public final TextView introText;

  @NonNull
  public final ImageView loadPreviewImage;

  /**
   * Holds a nested binding built from the view with id playController, not that view itself.
   */
  @NonNull
  public final FullVideoLayoutBottomControlSimpleBinding playController;

  @NonNull
  public final PlayerView playerView;

  /**
   * Also a nested binding, built from the view with id subTitleLayout; subTitleLayoutContainer
   * below is a separate FrameLayout that is looked up by its own id.
   */
  @NonNull
  public final FloatingFullVideoTitleExtraLayoutBinding subTitleLayout;

  @NonNull
  public final FrameLayout subTitleLayoutContainer;

  @NonNull
  public final TextView teachIntroText;

  @NonNull
  public final ImageView teacherImage;

  @NonNull
  public final TextView techNameText;

  @NonNull
  public final ConstraintLayout topFloatingLayout;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so that in this class only bind creates instances; it stores each argument unchanged
   * and does no checks of its own, relying on bind to have already rejected absent views.
   */
  private FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView blurBgView,
      @NonNull ConstraintLayout bottomControllerLayout, @NonNull TextView collectVideoView,
      @NonNull ImageView exitPage, @NonNull TextView introText, @NonNull ImageView loadPreviewImage,
      @NonNull FullVideoLayoutBottomControlSimpleBinding playController,
      @NonNull PlayerView playerView, @NonNull FloatingFullVideoTitleExtraLayoutBinding subTitleLayout,
      @NonNull FrameLayout subTitleLayoutContainer, @NonNull TextView teachIntroText,
      @NonNull ImageView teacherImage, @NonNull TextView techNameText,
      @NonNull ConstraintLayout topFloatingLayout, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.blurBgView = blurBgView;
    this.bottomControllerLayout = bottomControllerLayout;
    this.collectVideoView = collectVideoView;
    this.exitPage = exitPage;
    this.introText = introText;
    this.loadPreviewImage = loadPreviewImage;
    this.playController = playController;
    this.playerView = playerView;
    this.subTitleLayout = subTitleLayout;
    this.subTitleLayoutContainer = subTitleLayoutContainer;
    this.teachIntroText = teachIntroText;
    this.teacherImage = teacherImage;
    this.techNameText = techNameText;
    this.topFloatingLayout = topFloatingLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that could not be found.
    int id;
    // Each lookup sets id before calling findViewById, so when a break leaves this block, id names
    // the view that failed. Lookups run in this order and the first absent view wins. For example,
    // if the layout lacks exitPageIv, the first three lookups succeed, the fourth breaks out, and
    // the thrown message ends with a name of the form package:id/exitPageIv.
    missingId: {
      id = R.id.blurBgView;
      ImageView blurBgView = rootView.findViewById(id);
      if (blurBgView == null) {
        break missingId;
      }

      id = R.id.bottomControllerLayout;
      ConstraintLayout bottomControllerLayout = rootView.findViewById(id);
      if (bottomControllerLayout == null) {
        break missingId;
      }

      // Field names do not always match ids: collectVideoView comes from ex_collectVideoV, as
      // exitPage, introText, loadPreviewImage, teachIntroText, teacherImage and techNameText come
      // from ids ending in Iv, Tv or ImgV, so renaming an id in the layout means changing the
      // matching line here.
      id = R.id.ex_collectVideoV;
      TextView collectVideoView = rootView.findViewById(id);
      if (collectVideoView == null) {
        break missingId;
      }

      id = R.id.exitPageIv;
      ImageView exitPage = rootView.findViewById(id);
      if (exitPage == null) {
        break missingId;
      }

      id = R.id.introTv;
      TextView introText = rootView.findViewById(id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.loadPreviewImgV;
      ImageView loadPreviewImage = rootView.findViewById(id);
      if (loadPreviewImage == null) {
        break missingId;
      }

      id = R.id.playController;
      // Looked up as a plain View because it roots an included layout; once found, it is passed to
      // the nested binding's bind method on the next line.
      View playController = rootView.findViewById(id);
      if (playController == null) {
        break missingId;
      }
      FullVideoLayoutBottomControlSimpleBinding binding_playController = FullVideoLayoutBottomControlSimpleBinding.bind(playController);

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subTitleLayout;
      // Same pattern as playController: the found view is handed to the nested binding's bind
      // instead of being stored directly.
      View subTitleLayout = rootView.findViewById(id);
      if (subTitleLayout == null) {
        break missingId;
      }
      FloatingFullVideoTitleExtraLayoutBinding binding_subTitleLayout = FloatingFullVideoTitleExtraLayoutBinding.bind(subTitleLayout);

      id = R.id.subTitleLayoutContainer;
      FrameLayout subTitleLayoutContainer = rootView.findViewById(id);
      if (subTitleLayoutContainer == null) {
        break missingId;
      }

      id = R.id.teachIntroTv;
      TextView teachIntroText = rootView.findViewById(id);
      if (teachIntroText == null) {
        break missingId;
      }

      id = R.id.teacherImgIv;
      ImageView teacherImage = rootView.findViewById(id);
      if (teacherImage == null) {
        break missingId;
      }

      id = R.id.techNameTv;
      TextView techNameText = rootView.findViewById(id);
      if (techNameText == null) {
        break missingId;
      }

      id = R.id.topFloatingLayout;
      ConstraintLayout topFloatingLayout = rootView.findViewById(id);
      if (topFloatingLayout == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a ConstraintLayout; it runs only after all fifteen
      // lookups succeed, so a root of another type surfaces as a ClassCastException rather than as
      // the missing-view error.
      return new FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding((ConstraintLayout) rootView,
          blurBgView, bottomControllerLayout, collectVideoView, exitPage, introText,
          loadPreviewImage, binding_playController, playerView, binding_subTitleLayout,
          subTitleLayoutContainer, teachIntroText, teacherImage, techNameText, topFloatingLayout,
          typeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string so that the error names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
