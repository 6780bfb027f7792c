/*
 * Holds a FrameLayout root and returns it from getRoot, the only method the ViewBinding interface
 * requires.
 */
package com.tellador.customer.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayerFloatingExternalLayoutBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
