/*
 * Binds a list-item layout whose root is a ConstraintLayout, giving typed access to two image
 * views and four text views. bind looks up each child by resource id in a fixed order. It either
 * returns a binding that holds all six views and the root, or throws an exception naming the first
 * id it could not find. The fields are final, so the binding does not change once built.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemSelectLocalMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView audioPlayerBtn;

  @NonNull
  public final ImageView musicBgView;

  @NonNull
  public final TextView musicDurationTv;

  @NonNull
  public final TextView selectCompositeMusicBtn;

  @NonNull
  public final TextView singerNameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemSelectLocalMusicBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView audioPlayerBtn, @NonNull ImageView musicBgView,
      @NonNull TextView musicDurationTv, @NonNull TextView selectCompositeMusicBtn,
      @NonNull TextView singerNameTv, @NonNull TextView titleTv) {
    this.root = root;
    this.audioPlayerBtn = audioPlayerBtn;
    this.musicBgView = musicBgView;
    this.musicDurationTv = musicDurationTv;
    this.selectCompositeMusicBtn = selectCompositeMusicBtn;
    this.singerNameTv = singerNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because the final cast throws
   * ClassCastException for any other type; findViewById searches rootView and all its descendants.
   */
  @NonNull
  public static ItemSelectLocalMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id keeps the id
    // that failed. Example: if only musicDurationTv is absent, the first two lookups succeed, id
    // stays at R.id.musicDurationTv, and the message ends with a name of the form
    // package:id/musicDurationTv.
    missingId: {
      id = R.id.audioPlayerBtn;
      ImageView audioPlayerBtn = rootView.findViewById(id);
      if (audioPlayerBtn == null) {
        break missingId;
      }

      id = R.id.musicBgView;
      ImageView musicBgView = rootView.findViewById(id);
      if (musicBgView == null) {
        break missingId;
      }

      id = R.id.musicDurationTv;
      TextView musicDurationTv = rootView.findViewById(id);
      if (musicDurationTv == null) {
        break missingId;
      }

      id = R.id.selectCompositeMusicBtn;
      TextView selectCompositeMusicBtn = rootView.findViewById(id);
      if (selectCompositeMusicBtn == null) {
        break missingId;
      }

      id = R.id.singerNameTv;
      TextView singerNameTv = rootView.findViewById(id);
      if (singerNameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemSelectLocalMusicBinding((ConstraintLayout) rootView, audioPlayerBtn,
          musicBgView, musicDurationTv, selectCompositeMusicBtn, singerNameTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
