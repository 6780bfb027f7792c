/*
 * Binds a LinearLayout holding a single TextView and exposes it as contentTitleTv. bind throws
 * with the id's resource name when that view is absent and otherwise wraps the cast root and the
 * view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class IncludeLayoutLessonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTitleTv;

  private IncludeLayoutLessonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTitleTv) {
    this.rootView = rootView;
    this.contentTitleTv = contentTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutLessonTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    // With one lookup, id is always R.id.contentTitleTv when the block is left by break.
    missingId: {
      id = R.id.contentTitleTv;
      TextView contentTitleTv = rootView.findViewById(id);
      if (contentTitleTv == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds. A root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new IncludeLayoutLessonTitleBinding((LinearLayout) rootView, contentTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
