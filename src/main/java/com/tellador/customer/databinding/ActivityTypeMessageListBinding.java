/*
 * Wraps a layout rooted at a LinearLayout that holds a FrameLayout and a RecyclerView, so callers
 * reach both children as typed fields. bind looks the children up in a fixed order and either
 * builds the binding or throws, naming the first ID that was absent; getRoot returns the view that
 * bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivityTypeMessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrameContainer;

    @NonNull
    public final RecyclerView myRecyclerView;

    private ActivityTypeMessageListBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout contentFrameContainer,
            @NonNull RecyclerView myRecyclerView) {
        this.rootLayout = rootLayout;
        this.contentFrameContainer = contentFrameContainer;
        this.myRecyclerView = myRecyclerView;
    }

    @NonNull
    public static ActivityTypeMessageListBinding bind(@NonNull final View view) {
        // i always holds the ID being looked up. For example, if the FrameLayout is found but the
        // RecyclerView is not, i ends at R.id.myRecyclerView and the throw below names that ID.
        int i = R.id.contentFrameContainer;
        final FrameLayout contentFrameContainer = (FrameLayout) view.findViewById(R.id.contentFrameContainer);
        if (contentFrameContainer != null) {
            i = R.id.myRecyclerView;
            final RecyclerView myRecyclerView = (RecyclerView) view.findViewById(R.id.myRecyclerView);
            if (myRecyclerView != null) {
                return new ActivityTypeMessageListBinding((LinearLayout) view, contentFrameContainer, myRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
