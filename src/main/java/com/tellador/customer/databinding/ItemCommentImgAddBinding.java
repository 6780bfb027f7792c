/*
 * Binds an item layout that has no bound child views, wrapping only its root LinearLayout and
 * returning it from getRoot.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentImgAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private ItemCommentImgAddBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentImgAddBinding bind(@NonNull View rootView) {
        // A null view is rejected here with a NullPointerException whose message is just rootView.
        // A non-null view that is not a LinearLayout fails instead at the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCommentImgAddBinding((LinearLayout) rootView);
    }
}
