/*
 * Binds a LinearLayout-rooted layout to a comment-count TextView and a RecyclerView, so callers
 * reach both without repeated lookups. bind is the only entry point, and the private constructor
 * stores views that bind has already found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class FragmentTeacherEvaluateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final RecyclerView courseListRv;

  private FragmentTeacherEvaluateListBinding(@NonNull LinearLayout root,
      @NonNull TextView commentCountTv, @NonNull RecyclerView courseListRv) {
    this.root = root;
    this.commentCountTv = commentCountTv;
    this.courseListRv = courseListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTeacherEvaluateListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run commentCountTv first, then courseListRv, and the first one that returns null
    // decides which ID the exception reports.
    missingId: {
      id = R.id.commentCountTv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.courseListRv;
      RecyclerView courseListRv = rootView.findViewById(id);
      if (courseListRv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentTeacherEvaluateListBinding((LinearLayout) rootView, commentCountTv,
          courseListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
