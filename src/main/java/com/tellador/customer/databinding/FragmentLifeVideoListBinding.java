/*
 * Binds the video list layout by finding the avatar image and the RecyclerView under its
 * LinearLayout root. Callers inflate the layout themselves and pass its root to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * Binding for the life tab's video list: the signed-in user's avatar and the list.
 */
public final class FragmentLifeVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RecyclerView lessonListRv;

  private FragmentLifeVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull RecyclerView lessonListRv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.lessonListRv = lessonListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeVideoListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If lessonListRv is absent, the exception names that
    // resource even though avatarView was found.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.lessonListRv;
      RecyclerView lessonListRv = rootView.findViewById(id);
      if (lessonListRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentLifeVideoListBinding((LinearLayout) rootView, avatarView, lessonListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
