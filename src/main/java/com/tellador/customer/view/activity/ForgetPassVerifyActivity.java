/*
 * Screen where the user enters a phone number and an SMS code before setting a new password. Two
 * text watchers keep the send-code label and the submit button enabled only while the inputs pass
 * ValidateUtils checks. The canRequestCode flag and a 60-second CountDownTimer keep the send-code
 * label locked between a send and the end of the countdown. PhoneBindPresenter reports back
 * through the HomeView callbacks: showHomeLoading unlocks sending, showHomeError starts the
 * countdown, showHomeEmpty unlocks the inputs, and hideHomeLoading opens ForgetPassSetActivity
 * with the phone number.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityForgetPassVerifyBinding;
import com.tellador.customer.presenter.PhoneBindPresenter;
import com.tellador.customer.callback.HomeView;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ValidateUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

public class ForgetPassVerifyActivity extends BaseActivity implements HomeView {

    private ActivityForgetPassVerifyBinding binding;

    private PhoneBindPresenter presenter;

    /**
     * Runs for 60000 ms and ticks every 1000 ms; onTick shows whole seconds left by integer
     * division, e.g. 59400 ms becomes "(59s)".
     */
    CountDownTimer countdownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            binding.codeSendText.setText(getStringRes(R.string.forget_pass_get_code_again) + "(" + millisUntilFinished / 1000 + "s)");
        }

        // When the countdown ends, the label is re-enabled only if the current phone number is
        // valid, and canRequestCode lets the phone watcher control the label again.
        @Override
        public void onFinish() {
            binding.codeSendText.setText(getStringRes(R.string.forget_pass_get_code_again));
            if (ValidateUtils.isInvalidPhone(binding.telInput.getText().toString())) {
                binding.codeSendText.setTextColor(resolveResColor(R.color.gray_C5C9D3));
                binding.codeSendText.setEnabled(false);
            } else {
                binding.codeSendText.setTextColor(resolveResColor(R.color.gray_73767D));
                binding.codeSendText.setEnabled(true);
            }
            canRequestCode = true;
        }
    };

    /**
     * False from a send-code click until showHomeLoading or the countdown's onFinish, so typing a
     * valid number cannot re-enable the send label while a request or countdown is running.
     */
    private boolean canRequestCode = true;

    /**
     * Called by both text watchers; submit is enabled only when the phone passes the validity
     * check and the code is exactly what isSixDigitCode accepts.
     */
    private void updateSubmitButton() {
        if (!ValidateUtils.isInvalidPhone(binding.telInput.getText().toString())
                && ValidateUtils.isSixDigitCode(binding.codeInput.getText().toString())) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Locks both inputs so the submitted values cannot change while bindPhone runs; showHomeEmpty
     * is what unlocks them again.
     */
    private void onSubmitClick(View v) {
        binding.telInput.setEnabled(false);
        binding.codeInput.setEnabled(false);
        presenter.bindPhone(binding.telInput.getText().toString(), binding.codeInput.getText().toString());
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.telInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skipped while canRequestCode is false so the countdown keeps the label disabled;
                // the submit state is still refreshed on every edit.
                if (canRequestCode) {
                    if (ValidateUtils.isInvalidPhone(binding.telInput.getText().toString())) {
                        binding.codeSendText.setTextColor(resolveResColor(R.color.gray_C5C9D3));
                        binding.codeSendText.setEnabled(false);
                    } else {
                        binding.codeSendText.setTextColor(resolveResColor(R.color.gray_73767D));
                        binding.codeSendText.setEnabled(true);
                    }
                }
                updateSubmitButton();
            }
        });
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // The label is disabled and the flag cleared before the request is sent, so a second tap
        // cannot send another SMS.
        binding.codeSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.codeSendText.setTextColor(resolveResColor(R.color.gray_C5C9D3));
                binding.codeSendText.setEnabled(false);
                canRequestCode = false;
                presenter.sendSmsCode(binding.telInput.getText().toString());
            }
        });
    }

    @Override
    protected void initViews() {
        // Binding and presenter exist only after this runs; the watchers, click handlers and timer
        // callbacks all dereference binding.
        binding = ActivityForgetPassVerifyBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new PhoneBindPresenter(this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_forget_pass_verify);
    }

    @Override
    protected void setupStatusBar() {
        // Only on Android M or later; earlier versions keep the default status bar.
        if (ViewUtils.isAndroidMOrLater()) {
            setImmersionBar(false);
            StatusBarUtils.setStatusBarMode(true, this);
        }
    }

    /**
     * Unlocks sending immediately without a countdown and leaves the label text as it was.
     */
    @Override
    public void showHomeLoading() {
        binding.codeSendText.setTextColor(resolveResColor(R.color.gray_73767D));
        binding.codeSendText.setEnabled(true);
        canRequestCode = true;
    }

    @Override
    public void hideHomeLoading() {
        // Passes the typed number under "tel" and finishes, so going back does not return to this
        // screen.
        Intent intent = new Intent(this, ForgetPassSetActivity.class);
        intent.putExtra("tel", binding.telInput.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void showHomeEmpty() {
        binding.telInput.setEnabled(true);
        binding.codeInput.setEnabled(true);
    }

    /**
     * Resets the label, then starts the countdown; onTick overwrites the text each second until
     * onFinish re-enables sending.
     */
    @Override
    public void showHomeError() {
        binding.codeSendText.setText(getStringRes(R.string.forget_pass_get_code_again));
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initViews, so the null check keeps this from failing when
        // it was never created.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
