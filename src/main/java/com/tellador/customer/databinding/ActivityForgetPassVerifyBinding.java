/*
 * Binds the five widgets of the code-verification layout under a LinearLayout root: the back
 * image, the submit button, the phone and code inputs, and the send-code text. bind looks each one
 * up by ID in a fixed order and returns a binding with final fields only when all five exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first view it could
 * not find. getRoot hands back that same root.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

/**
 * 忘记密码 验证验证码布局
 */
public final class ActivityForgetPassVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView codeSendText;

    @NonNull
    public final EditText telInput;

    /**
     * Reachable only through bind, so every field is a non-null view found under the root.
     */
    private ActivityForgetPassVerifyBinding(@NonNull LinearLayout rootView,
             @NonNull ImageView backImage,
             @NonNull Button submitButton,
             @NonNull EditText codeInput,
             @NonNull TextView codeSendText,
             @NonNull EditText telInput) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.codeSendText = codeSendText;
        this.telInput = telInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPassVerifyBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, and a failed lookup breaks out with id still
        // set to that view. For example, if activityForgetPassVerifyCodeSend is not found, the
        // telInput lookup is skipped and that ID is reported.
        int id;
        missingId: {
            id = R.id.activityForgetPassVerifyBack;
            ImageView backImage = rootView.findViewById(R.id.activityForgetPassVerifyBack);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.activityForgetPassVerifyBtn;
            Button submitButton = rootView.findViewById(R.id.activityForgetPassVerifyBtn);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.activityForgetPassVerifyCodeInput;
            EditText codeInput = rootView.findViewById(R.id.activityForgetPassVerifyCodeInput);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.activityForgetPassVerifyCodeSend;
            TextView codeSendText = rootView.findViewById(R.id.activityForgetPassVerifyCodeSend);
            if (codeSendText == null) {
                break missingId;
            }

            id = R.id.activityForgetPassVerifyTelInput;
            EditText telInput = rootView.findViewById(R.id.activityForgetPassVerifyTelInput);
            if (telInput == null) {
                break missingId;
            }

            // Reached only after all five checks pass; the cast assumes the layout root is a
            // LinearLayout.
            return new ActivityForgetPassVerifyBinding((LinearLayout) rootView, backImage,
                    submitButton, codeInput, codeSendText, telInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
