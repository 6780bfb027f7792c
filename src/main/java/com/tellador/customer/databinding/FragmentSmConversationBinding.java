/*
 * Binds the views of a layout whose root is a ConstraintLayout. bind looks up each child by
 * resource id in a fixed order, stops at the first required one that is absent and throws naming
 * it. Otherwise it hands every found view to the private constructor, which stores them in final
 * fields. Callers then reach the RecyclerView, EditText, image buttons, SmartRefreshLayout and the
 * nested translate binding through these fields, and getRoot returns the root to attach to the
 * screen. The binding only holds references and keeps no other state.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellador.customer.R;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class FragmentSmConversationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final ImageView callPhoneIv;

  @NonNull
  public final RecyclerView chatListRv;

  /**
   * Found in bind under the id ic_message_delete.
   */
  @NonNull
  public final ImageView icMessageDelete;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final ConstraintLayout inputPanelLayout;

  @NonNull
  public final ImageView languageTranslateIv;

  @NonNull
  public final FrameLayout mAttachedInfoContainer;

  /**
   * Looked up in bind under the id rc_refresh, which does not match this field's name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sendMsgBtn;

  @NonNull
  public final ImageView switchToVoiceLayoutIv;

  /**
   * A nested binding, not a view: bind finds the included view by the translateComponent id and
   * wraps it with VoiceTranslateMultiLangLayoutBinding.bind, so that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final VoiceTranslateMultiLangLayoutBinding translateComponent;

  @NonNull
  public final FrameLayout translateOPrSelectContainer;

  @NonNull
  public final ImageView userCameraIv;

  @NonNull
  public final ImageView userGalleryIv;

  /**
   * Private so instances come only from bind, which checks every argument for null before calling.
   */
  private FragmentSmConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull ImageView callPhoneIv,
      @NonNull RecyclerView chatListRv, @NonNull ImageView icMessageDelete,
      @NonNull EditText inputMsgEt, @NonNull ConstraintLayout inputPanelLayout,
      @NonNull ImageView languageTranslateIv, @NonNull FrameLayout mAttachedInfoContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView sendMsgBtn,
      @NonNull ImageView switchToVoiceLayoutIv,
      @NonNull VoiceTranslateMultiLangLayoutBinding translateComponent,
      @NonNull FrameLayout translateOPrSelectContainer, @NonNull ImageView userCameraIv,
      @NonNull ImageView userGalleryIv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.callPhoneIv = callPhoneIv;
    this.chatListRv = chatListRv;
    this.icMessageDelete = icMessageDelete;
    this.inputMsgEt = inputMsgEt;
    this.inputPanelLayout = inputPanelLayout;
    this.languageTranslateIv = languageTranslateIv;
    this.mAttachedInfoContainer = mAttachedInfoContainer;
    this.refreshLayout = refreshLayout;
    this.sendMsgBtn = sendMsgBtn;
    this.switchToVoiceLayoutIv = switchToVoiceLayoutIv;
    this.translateComponent = translateComponent;
    this.translateOPrSelectContainer = translateOPrSelectContainer;
    this.userCameraIv = userCameraIv;
    this.userGalleryIv = userGalleryIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException when any required child is missing, and ClassCastException if
   * rootView is not a ConstraintLayout or a found view has a different type than its variable.
   */
  @NonNull
  public static FragmentSmConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id first, so after a break id names the lookup that failed. For
    // example, if chatListRv is absent, bottomLayout and callPhoneIv were already found and the
    // message names chatListRv.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.callPhoneIv;
      ImageView callPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneIv == null) {
        break missingId;
      }

      id = R.id.chatListRv;
      RecyclerView chatListRv = ViewBindings.findChildViewById(rootView, id);
      if (chatListRv == null) {
        break missingId;
      }

      id = R.id.ic_message_delete;
      ImageView icMessageDelete = ViewBindings.findChildViewById(rootView, id);
      if (icMessageDelete == null) {
        break missingId;
      }

      id = R.id.inputMsgEt;
      EditText inputMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.inputPanelLayout;
      ConstraintLayout inputPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelLayout == null) {
        break missingId;
      }

      id = R.id.languageTranslateIv;
      ImageView languageTranslateIv = ViewBindings.findChildViewById(rootView, id);
      if (languageTranslateIv == null) {
        break missingId;
      }

      id = R.id.mAttachedInfoContainer;
      FrameLayout mAttachedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAttachedInfoContainer == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sendMsgBtn;
      ImageView sendMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgBtn == null) {
        break missingId;
      }

      id = R.id.switchToVoiceLayoutIv;
      ImageView switchToVoiceLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (switchToVoiceLayoutIv == null) {
        break missingId;
      }

      id = R.id.translateComponent;
      View translateComponent = ViewBindings.findChildViewById(rootView, id);
      if (translateComponent == null) {
        break missingId;
      }
      // Runs only after the null check above, because the nested bind needs a real view; any
      // exception it throws is not caught here and does not go through missingId.
      VoiceTranslateMultiLangLayoutBinding binding_translateComponent = VoiceTranslateMultiLangLayoutBinding.bind(translateComponent);

      id = R.id.translateOPrSelectContainer;
      FrameLayout translateOPrSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (translateOPrSelectContainer == null) {
        break missingId;
      }

      id = R.id.userCameraIv;
      ImageView userCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (userCameraIv == null) {
        break missingId;
      }

      id = R.id.userGalleryIv;
      ImageView userGalleryIv = ViewBindings.findChildViewById(rootView, id);
      if (userGalleryIv == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded; the cast of rootView is unchecked,
      // so a layout whose root is not a ConstraintLayout fails here.
      return new FragmentSmConversationBinding((ConstraintLayout) rootView, bottomLayout,
          callPhoneIv, chatListRv, icMessageDelete, inputMsgEt, inputPanelLayout,
          languageTranslateIv, mAttachedInfoContainer, refreshLayout, sendMsgBtn,
          switchToVoiceLayoutIv, binding_translateComponent, translateOPrSelectContainer,
          userCameraIv, userGalleryIv);
    }
    // Turns the numeric id back into its full resource name for the message; this runs only after
    // a break, so id is always one of the ids set inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
