/*
 * Implements ViewBinding for a list-item layout with a LinearLayout root, exposing only that root
 * through getRoot.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHoteventsTypeMessageListBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
