/*
 * Holds a SwipeRefreshLayout as the root and returns it from getRoot, the single method that
 * ViewBinding asks implementers for.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutVideoEmptyHasSubTitleBinding implements ViewBinding {

    @NonNull
    private SwipeRefreshLayout rootView;

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
