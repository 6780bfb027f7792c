package com.tellador.customer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * No bind method or constructor is shown, so rootLayout is never assigned here and getRoot returns
 * null.
 */
public final class ActivityUploadLessonPageBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
