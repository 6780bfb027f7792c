/*
 * Gathers the views of a ConstraintLayout-rooted layout: a list RecyclerView, an input EditText, a
 * send icon, a FrameLayout, a call icon and a RelativeLayout top bar. bind looks up six ids in a
 * fixed order and throws with the first missing id's resource name. Otherwise it passes all six
 * views to the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityChatWithFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callPhoneIcon;

  @NonNull
  public final RecyclerView chatListRecyclerView;

  @NonNull
  public final EditText inputMsgInput;

  @NonNull
  public final ImageView sendMsgIcon;

  @NonNull
  public final FrameLayout sendMsgLayout;

  @NonNull
  public final RelativeLayout topBarLayout;

  /**
   * The parameter order must match the argument order in bind. callPhoneIcon and sendMsgIcon are
   * both ImageViews, so the compiler cannot catch a swap between them.
   */
  private ActivityChatWithFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callPhoneIcon, @NonNull RecyclerView chatListRecyclerView,
      @NonNull EditText inputMsgInput, @NonNull ImageView sendMsgIcon,
      @NonNull FrameLayout sendMsgLayout, @NonNull RelativeLayout topBarLayout) {
    this.rootView = rootView;
    this.callPhoneIcon = callPhoneIcon;
    this.chatListRecyclerView = chatListRecyclerView;
    this.inputMsgInput = inputMsgInput;
    this.sendMsgIcon = sendMsgIcon;
    this.sendMsgLayout = sendMsgLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatWithFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.callPhoneIv;
      ImageView callPhoneIcon = rootView.findViewById(id);
      if (callPhoneIcon == null) {
        break missingId;
      }

      id = R.id.chatListRv;
      RecyclerView chatListRecyclerView = rootView.findViewById(id);
      if (chatListRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputMsgEt;
      EditText inputMsgInput = rootView.findViewById(id);
      if (inputMsgInput == null) {
        break missingId;
      }

      // The send icon is found under sendMsgBtn, while the FrameLayout under sendMsgBtnLayout is a
      // separate lookup below; both must be present for bind to succeed.
      id = R.id.sendMsgBtn;
      ImageView sendMsgIcon = rootView.findViewById(id);
      if (sendMsgIcon == null) {
        break missingId;
      }

      id = R.id.sendMsgBtnLayout;
      FrameLayout sendMsgLayout = rootView.findViewById(id);
      if (sendMsgLayout == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      RelativeLayout topBarLayout = rootView.findViewById(id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityChatWithFriendBinding((ConstraintLayout) rootView, callPhoneIcon,
          chatListRecyclerView, inputMsgInput, sendMsgIcon, sendMsgLayout, topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
