/*
 * Binds a ConstraintLayout root and five child views: two image views and three text views. bind
 * looks each child up by id in field order and throws naming the first id not found. Otherwise it
 * returns a holder whose references are final.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLocalExtractMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationTv;

  /**
   * Declared as TextView, so a Button with this id also passes the cast in bind, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView selectCompositeMusicBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances are only made by bind once every view is known to exist.
   */
  private ItemLocalExtractMusicBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView audioPlayerBtn, @NonNull ImageView musicBgView,
      @NonNull TextView musicDurationTv, @NonNull TextView selectCompositeMusicBtn,
      @NonNull TextView titleTv) {
    this.root = root;
    this.audioPlayerBtn = audioPlayerBtn;
    this.musicBgView = musicBgView;
    this.musicDurationTv = musicDurationTv;
    this.selectCompositeMusicBtn = selectCompositeMusicBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLocalExtractMusicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that returned null.
    int id;
    // Completing every lookup returns from inside this block; any null result breaks out to the
    // throw.
    missingId: {
      id = R.id.audioPlayerBtn;
      ImageView audioPlayerBtn = (ImageView) rootView.findViewById(id);
      if (audioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.musicBgView;
      ImageView musicBgView = (ImageView) rootView.findViewById(id);
      if (musicBgView == null) {
        break missingId;
      }

      id = R.id.musicDurationTv;
      TextView musicDurationTv = (TextView) rootView.findViewById(id);
      if (musicDurationTv == null) {
        break missingId;
      }

      id = R.id.selectCompositeMusicBtn;
      TextView selectCompositeMusicBtn = (TextView) rootView.findViewById(id);
      if (selectCompositeMusicBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemLocalExtractMusicBinding((ConstraintLayout) rootView, audioPlayerBtn,
          musicBgView, musicDurationTv, selectCompositeMusicBtn, titleTv);
    }
    // For example, a missing musicDurationTv stops the search there and the message ends with
    // id/musicDurationTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
