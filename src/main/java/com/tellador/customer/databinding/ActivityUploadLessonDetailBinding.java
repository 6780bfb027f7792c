/*
 * Satisfies the ViewBinding contract for a LinearLayout-rooted layout; getRoot returns whatever
 * the rootLayout field currently holds.
 */
package com.tellador.customer.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUploadLessonDetailBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
