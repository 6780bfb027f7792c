/*
 * Final step of a password reset. It reads the phone number from the "tel" intent extra and lets
 * the user type a new password, with a show/hide toggle. The confirm button is enabled only while
 * ValidateUtils accepts the password length. Submitting locks the input and calls
 * AccountUpdatePresenter.updateAccount. The presenter then either re-enables the form through
 * showContent or finishes the screen through close.
 */
package com.tellador.customer.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tellador.customer.R;
import com.tellador.customer.callback.CloseableView;
import com.tellador.customer.databinding.ActivityForgetPassSetBinding;
import com.tellador.customer.presenter.AccountUpdatePresenter;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ValidateUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

public class ForgetPassSetActivity extends BaseActivity implements CloseableView {
    /**
     * True means the masking transformation is assumed active. Each toggle tap flips both the
     * transformation and the eye icon together.
     */
    private boolean passwordHidden = true;
    private String tel;
    private AccountUpdatePresenter presenter;

    private ActivityForgetPassSetBinding binding;

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordHidden) {
                    // HideReturnsTransformationMethod shows the characters in plain text.
                    binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.passwordToggle.setImageResource(R.mipmap.common_input_open);
                    passwordHidden = false;
                } else {
                    binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.passwordToggle.setImageResource(R.mipmap.common_input_close);
                    passwordHidden = true;
                }
            }
        });
        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so the button tracks the current text length.
                if (ValidateUtils.isPasswordLengthValid(binding.passwordEdit.getText().toString())) {
                    binding.confirmButton.setEnabled(true);
                } else {
                    binding.confirmButton.setEnabled(false);
                }
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views stay disabled until showContent re-enables them, which prevents a
                // second submission while the request runs.
                binding.passwordEdit.setEnabled(false);
                binding.confirmButton.setEnabled(false);
                presenter.updateAccount(tel,binding.passwordEdit.getText().toString());
            }
        });
    }

    @Override
    protected void initViews() {
        binding = ActivityForgetPassSetBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new AccountUpdatePresenter(this);
        // getStringExtra returns null when the extra is absent, and that value is passed on to
        // updateAccount as-is.
        tel = getIntent().getStringExtra("tel");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_forget_pass_set);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void setupStatusBar() {
        // Before Android M it uses the immersion bar with light status bar mode. From M on it only
        // makes the status bar transparent.
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarLightMode(true, this);
        } else {
            StatusBarUtils.setTransparentStatusBar(getWindow());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter when the screen is destroyed. The null check
        // covers destruction before initViews has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showContent() {
        binding.passwordEdit.setEnabled(true);
        binding.confirmButton.setEnabled(true);
    }

    @Override
    public void onRequestFailed() {

    }
}
