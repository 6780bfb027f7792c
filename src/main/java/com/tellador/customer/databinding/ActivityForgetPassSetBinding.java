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
    public final ImageView backImage;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ImageView passwordToggle;

    private ActivityForgetPassSetBinding(@NonNull LinearLayout rootView,
             @NonNull ImageView backImage,
             @NonNull Button submitButton,
             @NonNull EditText passwordInput,
             @NonNull ImageView passwordToggle) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child of rootView in a fixed order. The first child that is absent
     * stops the lookup and is reported. rootView must itself be a LinearLayout, or the cast at the
     * end throws ClassCastException.
     */
    @NonNull
    public static ActivityForgetPassSetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it still holds the id of the view that
        // was not found.
        missingId: {
            id = R.id.activityForgetPasssSetBack;
            ImageView backImage = rootView.findViewById(R.id.activityForgetPasssSetBack);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetBtn;
            Button submitButton = rootView.findViewById(R.id.activityForgetPasssSetBtn);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetInput;
            EditText passwordInput = rootView.findViewById(R.id.activityForgetPasssSetInput);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.activityForgetPasssSetToggle;
            ImageView passwordToggle = rootView.findViewById(R.id.activityForgetPasssSetToggle);
            if (passwordToggle == null) {
                break missingId;
            }

            return new ActivityForgetPassSetBinding((LinearLayout) rootView, backImage,
                    submitButton, passwordInput, passwordToggle);
        }
        // getResourceName turns the numeric id into its readable "package:type/name" form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
