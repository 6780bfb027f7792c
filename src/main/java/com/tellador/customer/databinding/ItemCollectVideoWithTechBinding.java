/*
 * Implements ViewBinding for an item layout with a ConstraintLayout root, exposing only that root
 * through getRoot and no child views.
 */
package com.tellador.customer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCollectVideoWithTechBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
