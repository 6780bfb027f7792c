/*
 * Binds a layout whose root is an AlphaFrameLayout to typed references for twenty of its
 * descendant views, plus the root itself. The static bind method is the only way to build an
 * instance. It looks up each required view by id in a fixed sequence and stops at the first one
 * that is absent, throwing a NullPointerException that names that id's resource. Otherwise it
 * passes every reference to the private constructor. After that the fields never change, and
 * getRoot returns the same view that bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.AlphaFrameLayout;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class FragmentFamousTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final AlphaFrameLayout rootView;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView courseCountTv;

  @NonNull
  public final View courseDetailRoundBg;

  @NonNull
  public final TextView courseLabel;

  @NonNull
  public final RoundTextView findCourseTv;

  @NonNull
  public final RecyclerView focusPeopleRv;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final FrameLayout imgIvFL;

  @NonNull
  public final TextView peopleFocusTv;

  @NonNull
  public final TextView praiseCountTv;

  @NonNull
  public final TextView praiseLabelTv;

  @NonNull
  public final TextView professionTitleTv;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot always refer
   * to the same object.
   */
  @NonNull
  public final AlphaFrameLayout rootContainer;

  @NonNull
  public final TextView teacherDescTv;

  @NonNull
  public final TextView teacherNameTv;

  @NonNull
  public final View topPanel;

  @NonNull
  public final Space topPanelBottom;

  @NonNull
  public final TextView verticalProfessionTitleTv;

  @NonNull
  public final TextView verticalTeacherNameTv;

  /**
   * Stores each reference exactly as given. Several adjacent parameters share a type (TextView,
   * View), so swapping two arguments in the call from bind would still compile but silently attach
   * fields to the wrong views.
   */
  private FragmentFamousTeacherInfoBinding(@NonNull AlphaFrameLayout rootView,
      @NonNull View centerDivider, @NonNull ConstraintLayout contentPanel,
      @NonNull TextView courseCountTv, @NonNull View courseDetailRoundBg,
      @NonNull TextView courseLabel, @NonNull RoundTextView findCourseTv,
      @NonNull RecyclerView focusPeopleRv, @NonNull View horizontalLine, @NonNull ImageView imgIv,
      @NonNull FrameLayout imgIvFL, @NonNull TextView peopleFocusTv, @NonNull TextView praiseCountTv,
      @NonNull TextView praiseLabelTv, @NonNull TextView professionTitleTv,
      @NonNull AlphaFrameLayout rootContainer, @NonNull TextView teacherDescTv,
      @NonNull TextView teacherNameTv, @NonNull View topPanel, @NonNull Space topPanelBottom,
      @NonNull TextView verticalProfessionTitleTv, @NonNull TextView verticalTeacherNameTv) {
    this.rootView = rootView;
    this.centerDivider = centerDivider;
    this.contentPanel = contentPanel;
    this.courseCountTv = courseCountTv;
    this.courseDetailRoundBg = courseDetailRoundBg;
    this.courseLabel = courseLabel;
    this.findCourseTv = findCourseTv;
    this.focusPeopleRv = focusPeopleRv;
    this.horizontalLine = horizontalLine;
    this.imgIv = imgIv;
    this.imgIvFL = imgIvFL;
    this.peopleFocusTv = peopleFocusTv;
    this.praiseCountTv = praiseCountTv;
    this.praiseLabelTv = praiseLabelTv;
    this.professionTitleTv = professionTitleTv;
    this.rootContainer = rootContainer;
    this.teacherDescTv = teacherDescTv;
    this.teacherNameTv = teacherNameTv;
    this.topPanel = topPanel;
    this.topPanelBottom = topPanelBottom;
    this.verticalProfessionTitleTv = verticalProfessionTitleTv;
    this.verticalTeacherNameTv = verticalTeacherNameTv;
  }

  @Override
  @NonNull
  public AlphaFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamousTeacherInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path below, with id still holding the id of the
    // lookup that just failed.
    missingId: {
      // Example: if centerDivider is found but contentPanel is not, id equals R.id.contentPanel at
      // the break, so the message names contentPanel and no later lookups run.
      id = R.id.centerDivider;
      View centerDivider = rootView.findViewById(id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = (ConstraintLayout) rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.courseCountTv;
      TextView courseCountTv = (TextView) rootView.findViewById(id);
      if (courseCountTv == null) {
        break missingId;
      }

      id = R.id.courseDetailRoundBg;
      View courseDetailRoundBg = rootView.findViewById(id);
      if (courseDetailRoundBg == null) {
        break missingId;
      }

      id = R.id.courseLabel;
      TextView courseLabel = (TextView) rootView.findViewById(id);
      if (courseLabel == null) {
        break missingId;
      }

      id = R.id.findCourseTv;
      // The cast requires the layout to declare a RoundTextView or a subclass here; a plain
      // TextView under this id would throw ClassCastException.
      RoundTextView findCourseTv = (RoundTextView) rootView.findViewById(id);
      if (findCourseTv == null) {
        break missingId;
      }

      id = R.id.focusPeopleRv;
      RecyclerView focusPeopleRv = (RecyclerView) rootView.findViewById(id);
      if (focusPeopleRv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = (ImageView) rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.imgIvFL;
      FrameLayout imgIvFL = (FrameLayout) rootView.findViewById(id);
      if (imgIvFL == null) {
        break missingId;
      }

      id = R.id.peopleFocusTv;
      TextView peopleFocusTv = (TextView) rootView.findViewById(id);
      if (peopleFocusTv == null) {
        break missingId;
      }

      id = R.id.praiseCountTv;
      TextView praiseCountTv = (TextView) rootView.findViewById(id);
      if (praiseCountTv == null) {
        break missingId;
      }

      id = R.id.praiseLabelTv;
      TextView praiseLabelTv = (TextView) rootView.findViewById(id);
      if (praiseLabelTv == null) {
        break missingId;
      }

      id = R.id.professionTitleTv;
      TextView professionTitleTv = (TextView) rootView.findViewById(id);
      if (professionTitleTv == null) {
        break missingId;
      }

      // No id is assigned because nothing is looked up here. The cast runs before the remaining
      // lookups, so a root of another type throws ClassCastException even when later views are
      // missing.
      AlphaFrameLayout rootContainer = (AlphaFrameLayout) rootView;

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
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topPanelBottom;
      Space topPanelBottom = (Space) rootView.findViewById(id);
      if (topPanelBottom == null) {
        break missingId;
      }

      id = R.id.verticalProfessionTitleTv;
      TextView verticalProfessionTitleTv = (TextView) rootView.findViewById(id);
      if (verticalProfessionTitleTv == null) {
        break missingId;
      }

      id = R.id.verticalTeacherNameTv;
      TextView verticalTeacherNameTv = (TextView) rootView.findViewById(id);
      if (verticalTeacherNameTv == null) {
        break missingId;
      }

      return new FragmentFamousTeacherInfoBinding((AlphaFrameLayout) rootView, centerDivider,
          contentPanel, courseCountTv, courseDetailRoundBg, courseLabel, findCourseTv, focusPeopleRv,
          horizontalLine, imgIv, imgIvFL, peopleFocusTv, praiseCountTv, praiseLabelTv,
          professionTitleTv, rootContainer, teacherDescTv, teacherNameTv, topPanel, topPanelBottom,
          verticalProfessionTitleTv, verticalTeacherNameTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
