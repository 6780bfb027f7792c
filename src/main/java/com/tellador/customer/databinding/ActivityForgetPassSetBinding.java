/*
 * Binds the four required widgets of the set-new-password layout under a LinearLayout root. A
 * caller passes the inflated root to bind, which looks up each view by ID. Only when all four are
 * present does it build an immutable binding whose public fields give direct access to them. The
 * first view not found ends the lookup with a NullPointerException naming its resource, so a
 * binding never holds a null widget.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * 忘记密码 设置密码布局
 */
public final class ActivityForgetPassSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final ImageView passwordToggle;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityForgetPassSetBinding(@NonNull LinearLayout rootView,
             @NonNull ImageView backButton,
             @NonNull Button confirmButton,
             @NonNull EditText passwordEdit,
             @NonNull ImageView passwordToggle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.passwordEdit = passwordEdit;
        this.passwordToggle = passwordToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, and id is set before each findViewById so that, after a break
     * out of the labelled block, it still names the view that was not found.
     */
    @NonNull
    public static ActivityForgetPassSetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activityForgetPasssSetBack;
            ImageView backButton = rootView.findViewById(R.id.activityForgetPasssSetBack);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetBtn;
            Button confirmButton = rootView.findViewById(R.id.activityForgetPasssSetBtn);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetInput;
            EditText passwordEdit = rootView.findViewById(R.id.activityForgetPasssSetInput);
            if (passwordEdit == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetToggle;
            ImageView passwordToggle = rootView.findViewById(R.id.activityForgetPasssSetToggle);
            if (passwordToggle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException here even when every child was found.
            return new ActivityForgetPassSetBinding((LinearLayout) rootView, backButton,
                    confirmButton, passwordEdit, passwordToggle);
        }
        // getResourceName turns the integer ID into its full resource name, giving a readable
        // message instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
