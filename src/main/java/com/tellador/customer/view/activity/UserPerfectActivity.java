package com.tellador.customer.view.activity;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tellador.customer.R;
import com.tellador.customer.callback.OrderConfirmView;
import com.tellador.customer.databinding.ActivityUserPerfectBinding;
import com.tellador.customer.presenter.BindPhonePresenter;
import com.tellador.customer.util.ValidateUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher;

/**
 * Completes the profile of a user who signed in by SMS code for the first time: a nickname and a
 * password, sent through BindPhonePresenter. LoginCodeActivity opens it with request code 1; its
 * result code 1 closes the sign-in screens once the profile is saved.
 */
public class UserPerfectActivity extends BaseActivity implements OrderConfirmView {

    private ActivityUserPerfectBinding binding;
    private BindPhonePresenter presenter;
    private boolean passwordHidden = true;

    /** Submitting needs a nickname and a password of valid length. */
    private void updateSubmitButton() {
        String nickname = binding.usernameInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString();
        binding.submitButton.setEnabled(!nickname.isEmpty() && ValidateUtils.isPasswordLengthValid(password));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_user_perfect);
    }

    @Override
    protected void initViews() {
        binding = ActivityUserPerfectBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new BindPhonePresenter(this);
    }

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(v -> finish());
        binding.closeButton.setOnClickListener(v -> close());
        binding.passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        };
        binding.usernameInput.addTextChangedListener(watcher);
        binding.passwordInput.addTextChangedListener(watcher);
        binding.submitButton.setOnClickListener(v -> {
            // The inputs stay locked while the request runs; showConfirmLoading unlocks them.
            binding.usernameInput.setEnabled(false);
            binding.passwordInput.setEnabled(false);
            binding.submitButton.setEnabled(false);
            presenter.bindTel(binding.usernameInput.getText().toString().trim(),
                    binding.passwordInput.getText().toString());
        });
    }

    private void togglePasswordVisibility(View v) {
        binding.passwordInput.setTransformationMethod(passwordHidden
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        binding.passwordToggle.setImageResource(passwordHidden ? R.mipmap.common_input_open : R.mipmap.common_input_close);
        passwordHidden = !passwordHidden;
    }

    @Override
    protected void initData() {
        updateSubmitButton();
    }

    /** After a refused request the form can be sent again. */
    @Override
    public void showConfirmLoading() {
        binding.usernameInput.setEnabled(true);
        binding.passwordInput.setEnabled(true);
        updateSubmitButton();
    }

    @Override
    public void close() {
        setResult(1);
        finish();
    }

    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
