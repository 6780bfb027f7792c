/*
 * Resolves seven views of a LinearLayout-rooted form into typed fields: two EditTexts, a Button,
 * three ImageViews and a nested LinearLayout. bind tries each ID in sequence, throws naming the
 * first one missing, and builds the binding only when all are present; getRoot hands back the root
 * view.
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

public final class ActivityUserPerfectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Each field is filled from an ID with the activityUserPerfect prefix. Back fills this field,
     * Btn fills submitButton and Close fills closeButton, and PasswordInput, PasswordLayout,
     * PasswordToggle and UsernameInput fill the like-named fields.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final ImageView passwordToggle;

    @NonNull
    public final EditText usernameInput;

    /**
     * Three ImageView parameters and two EditText parameters share types, so their order is the
     * only thing linking each argument to its field.
     */
    private ActivityUserPerfectBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView backButton, @NonNull Button submitButton,
            @NonNull ImageView closeButton, @NonNull EditText passwordInput,
            @NonNull LinearLayout passwordLayout, @NonNull ImageView passwordToggle,
            @NonNull EditText usernameInput) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordToggle = passwordToggle;
        this.usernameInput = usernameInput;
    }

    @NonNull
    public static ActivityUserPerfectBinding bind(@NonNull final View view) {
        // i is set before each lookup so the throw reports the first absent ID. For example, if
        // only activityUserPerfectUsernameInput is missing, the six earlier checks pass and the
        // message names that last ID.
        int i = R.id.activityUserPerfectBack;
        final ImageView activityUserPerfectBack = (ImageView) view.findViewById(R.id.activityUserPerfectBack);
        if (activityUserPerfectBack != null) {
            i = R.id.activityUserPerfectBtn;
            final Button activityUserPerfectBtn = (Button) view.findViewById(R.id.activityUserPerfectBtn);
            if (activityUserPerfectBtn != null) {
                i = R.id.activityUserPerfectClose;
                final ImageView activityUserPerfectClose = (ImageView) view.findViewById(R.id.activityUserPerfectClose);
                if (activityUserPerfectClose != null) {
                    i = R.id.activityUserPerfectPasswordInput;
                    // The EditText cast succeeds for an EditText or any subclass of it; other view
                    // types throw ClassCastException, which is not turned into the missing-view
                    // message.
                    final EditText activityUserPerfectPasswordInput = (EditText) view.findViewById(R.id.activityUserPerfectPasswordInput);
                    if (activityUserPerfectPasswordInput != null) {
                        i = R.id.activityUserPerfectPasswordLayout;
                        final LinearLayout activityUserPerfectPasswordLayout = (LinearLayout) view.findViewById(R.id.activityUserPerfectPasswordLayout);
                        if (activityUserPerfectPasswordLayout != null) {
                            i = R.id.activityUserPerfectPasswordToggle;
                            final ImageView activityUserPerfectPasswordToggle = (ImageView) view.findViewById(R.id.activityUserPerfectPasswordToggle);
                            if (activityUserPerfectPasswordToggle != null) {
                                i = R.id.activityUserPerfectUsernameInput;
                                final EditText activityUserPerfectUsernameInput = (EditText) view.findViewById(R.id.activityUserPerfectUsernameInput);
                                if (activityUserPerfectUsernameInput != null) {
                                    return new ActivityUserPerfectBinding((LinearLayout) view, activityUserPerfectBack, activityUserPerfectBtn, activityUserPerfectClose, activityUserPerfectPasswordInput, activityUserPerfectPasswordLayout, activityUserPerfectPasswordToggle, activityUserPerfectUsernameInput);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an ID unknown to the view's
        // resources, and that exception replaces this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
