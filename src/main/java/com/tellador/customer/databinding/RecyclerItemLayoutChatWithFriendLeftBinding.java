/*
 * Binds a three-view chat row whose root is a ConstraintLayout. bind finds two text views and an
 * image view by id and throws a NullPointerException naming the first id it cannot find. Otherwise
 * it stores the views in final fields, which the caller reads to fill the row.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class RecyclerItemLayoutChatWithFriendLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView sendTimeTv;

  /**
   * Private; bind calls it only after all three lookups succeed, so none of the fields is ever
   * null.
   */
  private RecyclerItemLayoutChatWithFriendLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextTv, @NonNull ImageView imgIv, @NonNull TextView sendTimeTv) {
    this.rootView = rootView;
    this.contentTextTv = contentTextTv;
    this.imgIv = imgIv;
    this.sendTimeTv = sendTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLayoutChatWithFriendLeftBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The checks run contentTextTv, imgIv, sendTimeTv; if both imgIv and sendTimeTv are missing,
    // the message names imgIv.
    missingId: {
      id = R.id.contentTextTv;
      TextView contentTextTv = rootView.findViewById(id);
      if (contentTextTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.sendTimeTv;
      TextView sendTimeTv = rootView.findViewById(id);
      if (sendTimeTv == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; a root of any other
      // class throws ClassCastException here.
      return new RecyclerItemLayoutChatWithFriendLeftBinding((ConstraintLayout) rootView,
          contentTextTv, imgIv, sendTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
