/*
 * Handles the SMS code step of quick login for the phone number passed in as the "tel" extra from
 * LoginActivity. A code is requested when the screen opens. The user types it into six
 * one-character boxes; focus moves forward as digits arrive and back on delete from an empty box.
 * When all six boxes hold a character, they are locked and the joined code goes to
 * LoginPresenter.quickLogin. The presenter calls back through the CheckoutStateView methods to
 * reset the boxes, drive the 60-second resend countdown, open UserPerfectActivity, or close the
 * flow. Result code 1 travels back up the chain so each screen in it finishes.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityLoginCodeBinding;
import com.tellador.customer.presenter.LoginPresenter;
import com.tellador.customer.callback.CheckoutStateView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

public class LoginCodeActivity extends BaseActivity implements CheckoutStateView {


    private ActivityLoginCodeBinding binding;
    private LoginPresenter loginCodePresenter;
    /**
     * Raw number from the "tel" extra; initViews reads it and both sendSmsCode and quickLogin use
     * it.
     */
    private String phoneNumber;

    /**
     * Unlocks and empties all six boxes and returns focus to the first one. Clearing with
     * setText("") triggers the text watchers with an empty string, which fails their length check,
     * so focus does not jump forward and no submit happens.
     */
    @Override
    public void showCheckoutLoading() {
        binding.loginCodeInput1.setEnabled(true);
        binding.loginCodeInput2.setEnabled(true);
        binding.loginCodeInput3.setEnabled(true);
        binding.loginCodeInput4.setEnabled(true);
        binding.loginCodeInput5.setEnabled(true);
        binding.loginCodeInput6.setEnabled(true);

        binding.loginCodeInput1.setText("");
        binding.loginCodeInput2.setText("");
        binding.loginCodeInput3.setText("");
        binding.loginCodeInput4.setText("");
        binding.loginCodeInput5.setText("");
        binding.loginCodeInput6.setText("");

        binding.loginCodeInput1.requestFocus();
    }


    @Override
    protected void initListeners() {
        // Close sends result code 1, which makes LoginActivity finish too and ends the whole login
        // flow.
        binding.loginCodeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });

        // Back finishes without setting result 1, so LoginActivity stays open under this screen.
        binding.loginCodeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.loginCodeResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Boxes 2 to 6 each get a delete handler: pressing delete in an empty box moves focus to
        // the box before it. Box 1 has none because nothing comes before it. Returning false
        // leaves the key event to the normal delete handling.
        binding.loginCodeInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        binding.loginCodeInput2.getText().length() == 0) {
                    binding.loginCodeInput1.requestFocus();
                }
                return false;
            }
        });

        binding.loginCodeInput3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        binding.loginCodeInput3.getText().length() == 0) {
                    binding.loginCodeInput2.requestFocus();
                }
                return false;
            }
        });

        binding.loginCodeInput4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        binding.loginCodeInput4.getText().length() == 0) {
                    binding.loginCodeInput3.requestFocus();
                }
                return false;
            }
        });

        binding.loginCodeInput5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        binding.loginCodeInput5.getText().length() == 0) {
                    binding.loginCodeInput4.requestFocus();
                }
                return false;
            }
        });

        binding.loginCodeInput6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                        event.getAction() == KeyEvent.ACTION_DOWN &&
                        binding.loginCodeInput6.getText().length() == 0) {
                    binding.loginCodeInput5.requestFocus();
                }
                return false;
            }
        });

        // Each box's watcher moves focus to the next box once it holds text and then tries to
        // submit. The sixth box has no next box, so it only tries to submit.
        binding.loginCodeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.loginCodeInput2.requestFocus();
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.loginCodeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.loginCodeInput3.requestFocus();
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.loginCodeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.loginCodeInput4.requestFocus();
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.loginCodeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.loginCodeInput5.requestFocus();
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.loginCodeInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    binding.loginCodeInput6.requestFocus();
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.loginCodeInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    submitIfComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This listener replaces the one set earlier on the same view. It makes the button
        // unclickable right away, so a second tap cannot send another request before the presenter
        // answers.
        binding.loginCodeResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loginCodeResend.setClickable(false);
                loginCodePresenter.sendSmsCode(phoneNumber);
            }
        });
    }

    /**
     * Submits only when every box holds exactly one character; an empty box or a box with more
     * than one character stops the submit. The boxes are disabled before the request, and
     * showCheckoutLoading turns them back on. For example, boxes 1 to 6 holding 4,8,1,5,9,2 send
     * the code "481592".
     */
    private void submitIfComplete() {
        if (binding.loginCodeInput1.getText().length() == 1 &&
                binding.loginCodeInput2.getText().length() == 1 &&
                binding.loginCodeInput3.getText().length() == 1 &&
                binding.loginCodeInput4.getText().length() == 1 &&
                binding.loginCodeInput5.getText().length() == 1 &&
                binding.loginCodeInput6.getText().length() == 1) {
            binding.loginCodeInput1.setEnabled(false);
            binding.loginCodeInput2.setEnabled(false);
            binding.loginCodeInput3.setEnabled(false);
            binding.loginCodeInput4.setEnabled(false);
            binding.loginCodeInput5.setEnabled(false);
            binding.loginCodeInput6.setEnabled(false);
            loginCodePresenter.quickLogin(
                    phoneNumber,
                    binding.loginCodeInput1.getText().toString() +
                            binding.loginCodeInput2.getText().toString() +
                            binding.loginCodeInput3.getText().toString() +
                            binding.loginCodeInput4.getText().toString() +
                            binding.loginCodeInput5.getText().toString() +
                            binding.loginCodeInput6.getText().toString()
            );
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. Integer division truncates the seconds, so
     * 45,600 ms left shows as "(45s)". It only touches binding after start(), which happens once
     * initViews has set binding.
     */
    CountDownTimer resendTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            binding.loginCodeResend.setText(
                    getStringRes(R.string.login_code_resend)
                            + "(" + millisUntilFinished / 1000 + "s)"
            );
        }

        // At the end of the countdown the resend control gets back its plain label, its
        // clickability and its active color.
        @Override
        public void onFinish() {
            binding.loginCodeResend.setText(getStringRes(R.string.login_code_resend));
            binding.loginCodeResend.setClickable(true);
            binding.loginCodeResend.setTextColor(resolveResColor(R.color.cyan_59A8AE));
        }
    };

    @Override
    protected void initViews() {
        binding = ActivityLoginCodeBinding.bind(AppCompatActivityEt.getRootView(this));
        loginCodePresenter = new LoginPresenter(this);
        phoneNumber = getIntent().getStringExtra("tel");
        // Only an 11-character number is shown formatted, split 3-4-4 after the "+86 " prefix; for
        // example "13812345678" becomes "+86 138 1234 5678". Any other length, or a missing extra,
        // leaves the tip text unchanged.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            String phoneNumberReal = "+86 " + phoneNumber.substring(0, 3) + " ";
            phoneNumberReal += phoneNumber.substring(3, 7) + " ";
            phoneNumberReal += phoneNumber.substring(7, 11);
            binding.loginCodeTip.setText(getStringRes(R.string.login_code_tip) + " " + phoneNumberReal);
        }
    }

    @Override
    protected void initData() {
        // Requests the first code as soon as the screen opens, with no user action.
        loginCodePresenter.sendSmsCode(phoneNumber);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login_code);
    }

    /**
     * Used by the presenter to end the flow; result 1 makes LoginActivity finish as well.
     */
    @Override
    public void close() {
        setResult(1);
        finish();
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setLightStatusBar(true, this);
        }
    }

    /**
     * Opens UserPerfectActivity with request code 1; a result of 1 from it finishes this screen
     * through onActivityResult.
     */
    @Override
    public void hideCheckoutLoading() {
        startActivityForResult(
                new Intent(this, UserPerfectActivity.class),
                1
        );
    }

    /**
     * Makes resend available again at once, with no countdown.
     */
    @Override
    public void showCheckoutEmpty() {
        binding.loginCodeResend.setText(getStringRes(R.string.login_code_resend));
        binding.loginCodeResend.setClickable(true);
        binding.loginCodeResend.setTextColor(resolveResColor(R.color.cyan_59A8AE));
    }

    /**
     * Greys out the resend control and starts the 60-second timer; onFinish makes it clickable
     * again.
     */
    @Override
    public void showCheckoutError() {
        binding.loginCodeResend.setClickable(false);
        binding.loginCodeResend.setText(R.string.login_code_resend);
        binding.loginCodeResend.setTextColor(resolveResColor(R.color.gray_66));
        resendTimer.start();
    }


    /**
     * Opens the login screen again when a request fails.
     */
    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViews, so the null check covers a screen destroyed
        // before that ran.
        if (loginCodePresenter != null) {
            loginCodePresenter.detachView();
        }
    }

}
