/*
 * Holds typed references to the views of one screen layout so callers can reach them without
 * repeated lookups. The static bind method is the only way to build an instance. It takes an
 * already inflated root view, finds each required child by resource id in a fixed order, binds
 * three included sub-layouts through their own binding classes, and passes everything to the
 * private constructor. If a required view is absent, bind stops at the first gap and throws, so a
 * returned binding never holds a null field. The instance only stores references; it does not
 * inflate, attach or update any view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.tellador.customer.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImgView;

  /**
   * bind sets this to the root view itself rather than to a looked-up child, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout fragmentHomeTopLocationLayout;

  @NonNull
  public final BGABadgeImageView fragmentHomeTopMsg;

  @NonNull
  public final ImageView fragmentMineUserInfoHead;

  @NonNull
  public final TextView fragmentMineUserInfoNickname;

  @NonNull
  public final TextView fragmentMineUserInfoTel;

  @NonNull
  public final LinearLayout fragmentMineUserInfoTelLayout;

  @NonNull
  public final ImageView genderIv;

  /**
   * Looked up with R.id.gotoLoginLL, so renaming that id in the layout means changing bind as
   * well.
   */
  @NonNull
  public final LinearLayout gotoLoginLayout;

  /**
   * Wraps the included sub-layout found under R.id.includeFunc; views inside it are reached
   * through this nested binding rather than through fields here.
   */
  @NonNull
  public final FragmentMineFuncBinding funcBinding;

  @NonNull
  public final FragmentMineServiceBinding serviceBinding;

  /**
   * Built from the view with id R.id.orderInfoLayout, not from an id that matches the field name.
   */
  @NonNull
  public final FragmentMineMyordersBinding myOrdersBinding;

  @NonNull
  public final LinearLayout seeMyOrderListLayout;

  @NonNull
  public final LinearLayout seeWalletDetailLL;

  @NonNull
  public final FrameLayout userDetailLL;

  @NonNull
  public final ImageView userSettingIv;

  @NonNull
  public final ImageView wealthBgIv;

  @NonNull
  public final ConstraintLayout wealthInfoLayout;

  @NonNull
  public final TextView weathBacketText;

  @NonNull
  public final ImageView weathFlagIv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it just stores the references.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImgView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout fragmentHomeTopLocationLayout,
      @NonNull BGABadgeImageView fragmentHomeTopMsg, @NonNull ImageView fragmentMineUserInfoHead,
      @NonNull TextView fragmentMineUserInfoNickname, @NonNull TextView fragmentMineUserInfoTel,
      @NonNull LinearLayout fragmentMineUserInfoTelLayout, @NonNull ImageView genderIv,
      @NonNull LinearLayout gotoLoginLayout,
      @NonNull FragmentMineFuncBinding funcBinding,
      @NonNull FragmentMineServiceBinding serviceBinding,
      @NonNull FragmentMineMyordersBinding myOrdersBinding,
      @NonNull LinearLayout seeMyOrderListLayout, @NonNull LinearLayout seeWalletDetailLL,
      @NonNull FrameLayout userDetailLL, @NonNull ImageView userSettingIv,
      @NonNull ImageView wealthBgIv, @NonNull ConstraintLayout wealthInfoLayout,
      @NonNull TextView weathBacketText, @NonNull ImageView weathFlagIv) {
    this.rootView = rootView;
    this.adImgView = adImgView;
    this.contentLayout = contentLayout;
    this.fragmentHomeTopLocationLayout = fragmentHomeTopLocationLayout;
    this.fragmentHomeTopMsg = fragmentHomeTopMsg;
    this.fragmentMineUserInfoHead = fragmentMineUserInfoHead;
    this.fragmentMineUserInfoNickname = fragmentMineUserInfoNickname;
    this.fragmentMineUserInfoTel = fragmentMineUserInfoTel;
    this.fragmentMineUserInfoTelLayout = fragmentMineUserInfoTelLayout;
    this.genderIv = genderIv;
    this.gotoLoginLayout = gotoLoginLayout;
    this.funcBinding = funcBinding;
    this.serviceBinding = serviceBinding;
    this.myOrdersBinding = myOrdersBinding;
    this.seeMyOrderListLayout = seeMyOrderListLayout;
    this.seeWalletDetailLL = seeWalletDetailLL;
    this.userDetailLL = userDetailLL;
    this.userSettingIv = userSettingIv;
    this.wealthBgIv = wealthBgIv;
    this.wealthInfoLayout = wealthInfoLayout;
    this.weathBacketText = weathBacketText;
    this.weathFlagIv = weathFlagIv;
  }

  /**
   * Returns the view passed to bind, cast to ConstraintLayout; the same object is also exposed as
   * contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the inflated layout, not a parent container, since the root is cast to
   * ConstraintLayout both for contentLayout and for the constructor. Each lookup writes its id
   * into the shared local before calling findViewById. A break out of the labelled block therefore
   * leaves the id of the first missing view in place for the error message. Checks stop at the
   * first failure, and later ids are not looked up.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adImgView;
      ImageView adImgView = (ImageView) rootView.findViewById(id);
      if (adImgView == null) {
        break missingId;
      }

      // The cast happens here, after only adImgView has been checked, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view
      // exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentHomeTopLocationLayout;
      ConstraintLayout fragmentHomeTopLocationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (fragmentHomeTopLocationLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeTopMsg;
      BGABadgeImageView fragmentHomeTopMsg = (BGABadgeImageView) rootView.findViewById(id);
      if (fragmentHomeTopMsg == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoHead;
      ImageView fragmentMineUserInfoHead = (ImageView) rootView.findViewById(id);
      if (fragmentMineUserInfoHead == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoNickname;
      TextView fragmentMineUserInfoNickname = (TextView) rootView.findViewById(id);
      if (fragmentMineUserInfoNickname == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoTel;
      TextView fragmentMineUserInfoTel = (TextView) rootView.findViewById(id);
      if (fragmentMineUserInfoTel == null) {
        break missingId;
      }

      id = R.id.fragmentMineUserInfoTelLayout;
      LinearLayout fragmentMineUserInfoTelLayout = (LinearLayout) rootView.findViewById(id);
      if (fragmentMineUserInfoTelLayout == null) {
        break missingId;
      }

      id = R.id.genderIv;
      ImageView genderIv = (ImageView) rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gotoLoginLL;
      LinearLayout gotoLoginLayout = (LinearLayout) rootView.findViewById(id);
      if (gotoLoginLayout == null) {
        break missingId;
      }

      // An included layout is first fetched as a plain View by its include id; a null result jumps
      // to the error path with this id.
      id = R.id.includeFunc;
      View funcBinding = rootView.findViewById(id);
      if (funcBinding == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here and the checks from seeMyOrderListLayout onward never run.
      FragmentMineFuncBinding binding_includeFunc = FragmentMineFuncBinding.bind(funcBinding);

      id = R.id.includeService;
      View serviceBinding = rootView.findViewById(id);
      if (serviceBinding == null) {
        break missingId;
      }
      FragmentMineServiceBinding binding_includeService = FragmentMineServiceBinding.bind(serviceBinding);

      id = R.id.orderInfoLayout;
      View myOrdersBinding = rootView.findViewById(id);
      if (myOrdersBinding == null) {
        break missingId;
      }
      FragmentMineMyordersBinding binding_orderInfoLayout = FragmentMineMyordersBinding.bind(myOrdersBinding);

      id = R.id.seeMyOrderListLayout;
      LinearLayout seeMyOrderListLayout = (LinearLayout) rootView.findViewById(id);
      if (seeMyOrderListLayout == null) {
        break missingId;
      }

      id = R.id.seeWalletDetailLL;
      LinearLayout seeWalletDetailLL = (LinearLayout) rootView.findViewById(id);
      if (seeWalletDetailLL == null) {
        break missingId;
      }

      id = R.id.userDetailLL;
      FrameLayout userDetailLL = (FrameLayout) rootView.findViewById(id);
      if (userDetailLL == null) {
        break missingId;
      }

      id = R.id.userSettingIv;
      ImageView userSettingIv = (ImageView) rootView.findViewById(id);
      if (userSettingIv == null) {
        break missingId;
      }

      id = R.id.wealthBgIv;
      ImageView wealthBgIv = (ImageView) rootView.findViewById(id);
      if (wealthBgIv == null) {
        break missingId;
      }

      id = R.id.wealthInfoLayout;
      ConstraintLayout wealthInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (wealthInfoLayout == null) {
        break missingId;
      }

      id = R.id.weathBacketText;
      TextView weathBacketText = (TextView) rootView.findViewById(id);
      if (weathBacketText == null) {
        break missingId;
      }

      id = R.id.weathFlagIv;
      ImageView weathFlagIv = (ImageView) rootView.findViewById(id);
      if (weathFlagIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, and the three nested
      // bindings take the places of the include views.
      return new FragmentMineBinding((ConstraintLayout) rootView, adImgView, contentLayout,
          fragmentHomeTopLocationLayout, fragmentHomeTopMsg, fragmentMineUserInfoHead,
          fragmentMineUserInfoNickname, fragmentMineUserInfoTel, fragmentMineUserInfoTelLayout,
          genderIv, gotoLoginLayout, binding_includeFunc, binding_includeService,
          binding_orderInfoLayout, seeMyOrderListLayout, seeWalletDetailLL, userDetailLL,
          userSettingIv, wealthBgIv, wealthInfoLayout, weathBacketText, weathFlagIv);
    }
    // Reached only through break; getResourceName turns the numeric id into its full name, so a
    // missing genderIv gives a message ending in id/genderIv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a fully populated binding or
    // none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
