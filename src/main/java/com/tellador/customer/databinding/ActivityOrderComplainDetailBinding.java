/*
 * Holds typed references to 43 views found under one LinearLayout root, plus the root itself, so
 * screen code can use fields instead of repeated id lookups. The constructor is private, so the
 * static bind method is the only way to build an instance. It looks up each view by resource id in
 * a fixed order, stops at the first one that is absent, and reports that id's resource name in a
 * NullPointerException. When every view is found, it passes them all to the constructor, which
 * stores them in final fields. Instances hold no other state, so a binding stays tied to the view
 * tree it was built from.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Immutable once built: every field is final and set exactly once by the private constructor,
 * which only bind calls.
 */
public final class ActivityOrderComplainDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was handed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Every public field below is non-null, because bind throws before construction if any lookup
   * returns null.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView btnGray;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnRed;

  @NonNull
  public final TextView complainAgreeTime;

  @NonNull
  public final LinearLayout complainAgreeTimeLayout;

  @NonNull
  public final TextView complainDesc;

  /**
   * Typed as a plain View, so bind looks it up without a cast and any widget type with this id is
   * accepted.
   */
  @NonNull
  public final View complainDivide;

  /**
   * The two RecyclerView fields are only located here; adapters and layout managers must be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView complainImageRv;

  @NonNull
  public final LinearLayout complainLayout;

  @NonNull
  public final TextView complainNo;

  @NonNull
  public final TextView complainPrice;

  @NonNull
  public final LinearLayout complainProductLayout;

  @NonNull
  public final TextView complainReason;

  @NonNull
  public final TextView complainRefuseTime;

  @NonNull
  public final LinearLayout complainRefuseTimeLayout;

  @NonNull
  public final TextView complainTime;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownValue1;

  @NonNull
  public final TextView countdownValue2;

  @NonNull
  public final TextView countdownValue3;

  @NonNull
  public final TextView countdownValue4;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgAgree;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView imgRefuse;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView serviceAgreeTime;

  @NonNull
  public final LinearLayout serviceAgreeTimeLayout;

  @NonNull
  public final TextView serviceDesc;

  @NonNull
  public final RecyclerView serviceImageRv;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TextView serviceNo;

  @NonNull
  public final TextView servicePrice;

  @NonNull
  public final LinearLayout serviceProductLayout;

  @NonNull
  public final TextView serviceReason;

  @NonNull
  public final TextView serviceRefuseTime;

  @NonNull
  public final LinearLayout serviceRefuseTimeLayout;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout subscribeLayout;

  @NonNull
  public final TextView subscribeValue;

  /**
   * Unlike the other fields, this one is found under the shared id swipeRefreshLayout rather than
   * an id with the screen-specific prefix, and the constructor receives it as swipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order must match the argument order in bind exactly; several adjacent parameters
   * share a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityOrderComplainDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView backImage, @NonNull TextView btnGray, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnRed, @NonNull TextView complainAgreeTime,
      @NonNull LinearLayout complainAgreeTimeLayout, @NonNull TextView complainDesc,
      @NonNull View complainDivide, @NonNull RecyclerView complainImageRv,
      @NonNull LinearLayout complainLayout, @NonNull TextView complainNo,
      @NonNull TextView complainPrice, @NonNull LinearLayout complainProductLayout,
      @NonNull TextView complainReason, @NonNull TextView complainRefuseTime,
      @NonNull LinearLayout complainRefuseTimeLayout, @NonNull TextView complainTime,
      @NonNull LinearLayout countdownLayout, @NonNull TextView countdownValue1,
      @NonNull TextView countdownValue2, @NonNull TextView countdownValue3,
      @NonNull TextView countdownValue4, @NonNull TextView desc, @NonNull ImageView imgAgree,
      @NonNull ImageView imgFail, @NonNull ImageView imgRefuse, @NonNull ImageView imgSuccess,
      @NonNull TextView serviceAgreeTime, @NonNull LinearLayout serviceAgreeTimeLayout,
      @NonNull TextView serviceDesc, @NonNull RecyclerView serviceImageRv,
      @NonNull LinearLayout serviceLayout, @NonNull TextView serviceNo,
      @NonNull TextView servicePrice, @NonNull LinearLayout serviceProductLayout,
      @NonNull TextView serviceReason, @NonNull TextView serviceRefuseTime,
      @NonNull LinearLayout serviceRefuseTimeLayout, @NonNull TextView serviceTime,
      @NonNull TextView status, @NonNull LinearLayout subscribeLayout,
      @NonNull TextView subscribeValue, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.btnGray = btnGray;
    this.btnLayout = btnLayout;
    this.btnRed = btnRed;
    this.complainAgreeTime = complainAgreeTime;
    this.complainAgreeTimeLayout = complainAgreeTimeLayout;
    this.complainDesc = complainDesc;
    this.complainDivide = complainDivide;
    this.complainImageRv = complainImageRv;
    this.complainLayout = complainLayout;
    this.complainNo = complainNo;
    this.complainPrice = complainPrice;
    this.complainProductLayout = complainProductLayout;
    this.complainReason = complainReason;
    this.complainRefuseTime = complainRefuseTime;
    this.complainRefuseTimeLayout = complainRefuseTimeLayout;
    this.complainTime = complainTime;
    this.countdownLayout = countdownLayout;
    this.countdownValue1 = countdownValue1;
    this.countdownValue2 = countdownValue2;
    this.countdownValue3 = countdownValue3;
    this.countdownValue4 = countdownValue4;
    this.desc = desc;
    this.imgAgree = imgAgree;
    this.imgFail = imgFail;
    this.imgRefuse = imgRefuse;
    this.imgSuccess = imgSuccess;
    this.serviceAgreeTime = serviceAgreeTime;
    this.serviceAgreeTimeLayout = serviceAgreeTimeLayout;
    this.serviceDesc = serviceDesc;
    this.serviceImageRv = serviceImageRv;
    this.serviceLayout = serviceLayout;
    this.serviceNo = serviceNo;
    this.servicePrice = servicePrice;
    this.serviceProductLayout = serviceProductLayout;
    this.serviceReason = serviceReason;
    this.serviceRefuseTime = serviceRefuseTime;
    this.serviceRefuseTimeLayout = serviceRefuseTimeLayout;
    this.serviceTime = serviceTime;
    this.status = status;
    this.subscribeLayout = subscribeLayout;
    this.subscribeValue = subscribeValue;
    // Stored under a different name from its parameter, so renaming either one needs care to keep
    // them paired.
    this.refreshLayout = swipeRefreshLayout;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Searches rootView's subtree with findViewById. If a view carries the right id but the wrong
   * class, the cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityOrderComplainDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with a
    // single break, skipping all remaining lookups and the constructor call.
    missingId: {
      // Lookup order fixes which view gets reported when several are absent: only the first
      // missing one in this sequence is named.
      id = R.id.activity_order_complain_detail_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_gray;
      TextView btnGray = (TextView) rootView.findViewById(id);
      if (btnGray == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_layout;
      LinearLayout btnLayout = (LinearLayout) rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_btn_red;
      TextView btnRed = (TextView) rootView.findViewById(id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_agree_time;
      TextView complainAgreeTime = (TextView) rootView.findViewById(id);
      if (complainAgreeTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_agree_time_layout;
      LinearLayout complainAgreeTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (complainAgreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_desc;
      TextView complainDesc = (TextView) rootView.findViewById(id);
      if (complainDesc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_divide;
      // No cast here, matching the plain View field type.
      View complainDivide = rootView.findViewById(id);
      if (complainDivide == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_image_rv;
      RecyclerView complainImageRv = (RecyclerView) rootView.findViewById(id);
      if (complainImageRv == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_layout;
      LinearLayout complainLayout = (LinearLayout) rootView.findViewById(id);
      if (complainLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_no;
      TextView complainNo = (TextView) rootView.findViewById(id);
      if (complainNo == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_price;
      TextView complainPrice = (TextView) rootView.findViewById(id);
      if (complainPrice == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_product_layout;
      LinearLayout complainProductLayout = (LinearLayout) rootView.findViewById(id);
      if (complainProductLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_reason;
      TextView complainReason = (TextView) rootView.findViewById(id);
      if (complainReason == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_refuse_time;
      TextView complainRefuseTime = (TextView) rootView.findViewById(id);
      if (complainRefuseTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_refuse_time_layout;
      LinearLayout complainRefuseTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (complainRefuseTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_complain_time;
      TextView complainTime = (TextView) rootView.findViewById(id);
      if (complainTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_layout;
      LinearLayout countdownLayout = (LinearLayout) rootView.findViewById(id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value1;
      TextView countdownValue1 = (TextView) rootView.findViewById(id);
      if (countdownValue1 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value2;
      TextView countdownValue2 = (TextView) rootView.findViewById(id);
      if (countdownValue2 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value3;
      TextView countdownValue3 = (TextView) rootView.findViewById(id);
      if (countdownValue3 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_countdown_value4;
      TextView countdownValue4 = (TextView) rootView.findViewById(id);
      if (countdownValue4 == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_agree;
      ImageView imgAgree = (ImageView) rootView.findViewById(id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_fail;
      ImageView imgFail = (ImageView) rootView.findViewById(id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_refuse;
      ImageView imgRefuse = (ImageView) rootView.findViewById(id);
      if (imgRefuse == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_img_success;
      ImageView imgSuccess = (ImageView) rootView.findViewById(id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_agree_time;
      TextView serviceAgreeTime = (TextView) rootView.findViewById(id);
      if (serviceAgreeTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_agree_time_layout;
      LinearLayout serviceAgreeTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceAgreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_desc;
      TextView serviceDesc = (TextView) rootView.findViewById(id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_image_rv;
      RecyclerView serviceImageRv = (RecyclerView) rootView.findViewById(id);
      if (serviceImageRv == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_layout;
      LinearLayout serviceLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_no;
      TextView serviceNo = (TextView) rootView.findViewById(id);
      if (serviceNo == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_price;
      TextView servicePrice = (TextView) rootView.findViewById(id);
      if (servicePrice == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_product_layout;
      LinearLayout serviceProductLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceProductLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_reason;
      TextView serviceReason = (TextView) rootView.findViewById(id);
      if (serviceReason == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_refuse_time;
      TextView serviceRefuseTime = (TextView) rootView.findViewById(id);
      if (serviceRefuseTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_refuse_time_layout;
      LinearLayout serviceRefuseTimeLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceRefuseTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_service_time;
      TextView serviceTime = (TextView) rootView.findViewById(id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_status;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_subscribe_layout;
      LinearLayout subscribeLayout = (LinearLayout) rootView.findViewById(id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.activity_order_complain_detail_subscribe_value;
      TextView subscribeValue = (TextView) rootView.findViewById(id);
      if (subscribeValue == null) {
        break missingId;
      }

      // Looked up last. A layout missing only this view gets through every other check and fails
      // here with the name of swipeRefreshLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. rootView is cast to LinearLayout here, so a
      // root of any other type throws ClassCastException even though every child was found.
      return new ActivityOrderComplainDetailBinding((LinearLayout) rootView, backImage, btnGray,
          btnLayout, btnRed, complainAgreeTime, complainAgreeTimeLayout, complainDesc,
          complainDivide, complainImageRv, complainLayout, complainNo, complainPrice,
          complainProductLayout, complainReason, complainRefuseTime, complainRefuseTimeLayout,
          complainTime, countdownLayout, countdownValue1, countdownValue2, countdownValue3,
          countdownValue4, desc, imgAgree, imgFail, imgRefuse, imgSuccess, serviceAgreeTime,
          serviceAgreeTimeLayout, serviceDesc, serviceImageRv, serviceLayout, serviceNo,
          servicePrice, serviceProductLayout, serviceReason, serviceRefuseTime,
          serviceRefuseTimeLayout, serviceTime, status, subscribeLayout, subscribeValue,
          swipeRefreshLayout);
    }
    // Runs only after a break. getResourceName turns the saved numeric id into its full resource
    // name, for example package:id/entry, so the message names the missing view. An id with no
    // resource entry would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
