/*
 * Shows the login screen, which works in two modes: phone plus password, or a quick mode that only
 * takes the phone number and hands off to LoginCodeActivity for an SMS code. A flag picks the
 * mode; it decides which fields are shown, which validation enables the login button, and what
 * pressing that button does. A password login goes through PasswordLoginPresenter, which reports
 * back through showRetryError or onLoginSuccess. A UserLoginEvent arriving on the event bus also
 * runs onLoginSuccess. onLoginSuccess closes this screen and opens the index screen, then may
 * force a nickname setup or show a one-time avatar reminder.
 */
package com.tellador.customer.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.BundleKt;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.transition.platform.MaterialFade;
import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityLoginBinding;
import com.tellador.customer.helper.SharedPrefsHelper;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.persist.QuickAccessRegistry;
import com.tellador.customer.presenter.PasswordLoginPresenter;
import com.tellador.customer.callback.RetryView;
import com.tellador.customer.user.AlterNickNameActivity;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ValidateUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.staticL.UserAgreementActivity;
import com.tellador.customer.view.staticL.UserPrivacyActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;
import com.ixsatix.bclient.stores.util.ActivityLauncher;
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher;
import com.ixsatix.bclient.stores.widget.MyClickSpanUtil;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements RetryView {

    private ActivityLoginBinding binding;
    /**
     * True while the screen is in quick mode: password fields hidden, button leads to the SMS code
     * screen.
     */
    private boolean quickLoginMode = false;
    private PasswordLoginPresenter loginPresenter;
    /**
     * Tracks whether the password field is masked, so togglePasswordVisibility knows which way to
     * switch.
     */
    private boolean passwordHidden = true;

    /**
     * A scene transition bundle can only be built from an Activity, so a non-Activity context
     * starts the screen with null options and no shared transition.
     */
    public static void start(Context context) {
        Bundle options = null;
        if (context instanceof Activity) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, null
            ).toBundle();
        }
        ActivityLauncher.INSTANCE.startActivityWithOptions(
                context,
                LoginActivity.class,
                null,
                true,
                options
        );
    }

    /**
     * Recomputes whether the login button is enabled. Quick mode needs only a valid phone; account
     * mode also needs a password whose length passes ValidateUtils. Both text watchers and
     * toggleLoginMode call it, so the button always follows the current inputs and mode.
     */
    private void updateLoginButton() {
        if (quickLoginMode) {
            if (ValidateUtils.isInvalidPhone(binding.loginTelInput.getText().toString())) {
                binding.loginButton.setEnabled(false);
            } else {
                binding.loginButton.setEnabled(true);
            }
        } else {
            String phone = binding.loginTelInput.getText().toString();
            String pwd = binding.loginPasswordInput.getText().toString();
            if (ValidateUtils.isInvalidPhone(phone) || !ValidateUtils.isPasswordLengthValid(pwd)) {
                binding.loginButton.setEnabled(false);
            } else {
                binding.loginButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    protected void initListeners() {
        // Tapping the root view, outside the form controls, closes the screen.
        binding.getRoot().setOnClickListener(this::onCloseClick);

        binding.loginPasswordToggle.setOnClickListener(this::togglePasswordVisibility);

        // Lets the keyboard's Done key submit the form, through onEditorAction.
        binding.loginPasswordInput.setOnEditorActionListener(this::onEditorAction);

        binding.loginModeSwitch.setOnClickListener(this::toggleLoginMode);

        binding.loginButton.setOnClickListener(this::onLoginClick);
        // Each edit of either field re-checks the button state through updateLoginButton.
        binding.loginTelInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateLoginButton();
            }
        });

        binding.loginPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateLoginButton();
            }
        });

        binding.loginPasswordForget.setOnClickListener(v -> {
            ActivityLauncher.INSTANCE.startActivityClearTask(
                    v.getContext(),
                    ForgetPassVerifyActivity.class,
                    null,
                    true
            );
        });

        // The numbers are character index ranges into the text of userAgreementTv, one for the
        // agreement link and one for the privacy link; they must be kept in line with that text.
        MyClickSpanUtil.INSTANCE.setClickSpan(
                binding.userAgreementTv,
                new MyClickSpanUtil.SpanItem[]{
                        new MyClickSpanUtil.SpanItem(1, 7, this::openUserAgreement),
                        new MyClickSpanUtil.SpanItem(8, 12, this::openUserPrivacy)
                }
        );
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Swaps the password field between masked and plain text and changes the eye icon to match,
     * then flips passwordHidden.
     */
    private void togglePasswordVisibility(View v) {
        if (passwordHidden) {
            binding.loginPasswordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
            );
            binding.loginPasswordToggle.setImageResource(R.mipmap.common_input_open);
            passwordHidden = false;
        } else {
            binding.loginPasswordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
            );
            binding.loginPasswordToggle.setImageResource(R.mipmap.common_input_close);
            passwordHidden = true;
        }
    }

    /**
     * On Done this presses the login button only when it is enabled, so invalid input is never
     * submitted. It returns true either way, so the Done action is always consumed; other actions
     * return false and get default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.loginButton.isEnabled()) {
                binding.loginButton.performClick();
            }
            return true;
        }
        return false;
    }

    /**
     * Switches between account and quick mode by showing or hiding the first title and the
     * password block and changing the labels.
     */
    private void toggleLoginMode(View v) {
        if (quickLoginMode) {
            // Switch to account login mode
            binding.loginTitle1.setVisibility(View.VISIBLE);
            binding.loginTitle1.setText(R.string.login_title_hello);
            binding.loginTitle2.setText(R.string.login_title_welcome);
            binding.loginPasswordLayout.setVisibility(View.VISIBLE);
            binding.loginModeSwitch.setText(R.string.login_mode_quick);
            binding.loginButton.setText(R.string.login_btn_login);
            quickLoginMode = false;
        } else {
            // Switch to quick login mode
            binding.loginTitle1.setVisibility(View.GONE);
            binding.loginTitle2.setText(R.string.login_title_quick);
            binding.loginPasswordLayout.setVisibility(View.GONE);
            binding.loginModeSwitch.setText(R.string.login_mode_account);
            binding.loginButton.setText(R.string.login_btn_next);
            quickLoginMode = true;
        }
        // The enable rule depends on the mode, so it is re-evaluated after the switch.
        updateLoginButton();
    }

    /**
     * Quick mode opens the code screen with request code 1 and passes the phone under the "tel"
     * extra, which LoginCodeActivity reads in initViews.
     */
    private void onLoginClick(View v) {
        if (quickLoginMode) {
            Intent intent = new Intent(this, LoginCodeActivity.class);
            intent.putExtra("tel", binding.loginTelInput.getText().toString());
            startActivityForResult(intent, 1);
        } else {
            // Fields and button are disabled while the presenter's request runs, so the same login
            // cannot be submitted twice; showRetryError turns them back on.
            binding.loginTelInput.setEnabled(false);
            binding.loginPasswordInput.setEnabled(false);
            binding.loginButton.setEnabled(false);
            loginPresenter.login(
                    binding.loginTelInput.getText().toString(),
                    binding.loginPasswordInput.getText().toString()
            );
        }
    }

    /**
     * Undoes the lock set in onLoginClick after a failed password login and clears the password so
     * it must be typed again. The error code and message are not used here.
     */
    @Override
    public void showRetryError(@Nullable Integer errorCode, @Nullable String msg) {
        binding.loginTelInput.setEnabled(true);
        binding.loginPasswordInput.setEnabled(true);
        binding.loginButton.setEnabled(true);
        binding.loginPasswordInput.setText("");
    }

    /**
     * Returns Unit so the method fits the Kotlin function type that MyClickSpanUtil.SpanItem takes
     * as its click handler.
     */
    private Unit openUserAgreement() {
        ActivityLauncher.INSTANCE.startActivity(this, UserAgreementActivity.class);
        return Unit.INSTANCE;
    }

    private Unit openUserPrivacy() {
        ActivityLauncher.INSTANCE.startActivity(this, UserPrivacyActivity.class);
        return Unit.INSTANCE;
    }


    @Override
    protected void initViews() {
        binding = ActivityLoginBinding.bind(AppCompatActivityEt.getRootView(this));
        loginPresenter = new PasswordLoginPresenter(this);
    }

    @Override
    protected void initData() {
        // Fills in the saved phone number if there is one and moves the cursor to its end.
        String tel = PersistKeys.INSTANCE.getTel();
        if (!TextUtils.isEmpty(tel)) {
            binding.loginTelInput.setText(tel);
            binding.loginTelInput.setSelection(tel.length());
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setupStatusBar() {
        // The white status bar setup runs only when the screen is not immersive and the device is
        // older than Android M.
        if (!isImmersive() && ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            setStatusBarColor(Color.WHITE, 127);
        }
        setBackPressListener(this::onBackPressed);
    }

    /**
     * From Android Q on, the exit animation is turned off after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 comes from LoginCodeActivity when it closes the flow with setResult(1), so
        // this screen finishes with it.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // If the user leaves without being logged in, the caller receives RESULT_CANCELED.
        if (!QuickAccessRegistry.INSTANCE.isLoggedIn()) {
            setResult(Activity.RESULT_CANCELED);
            AppContextHolder.log("jdoe", "user has no login..");
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fade transitions are put on the window before super.onCreate runs the base class
        // setup.
        if (ViewUtils.isAndroidMOrLater()) {
            Window window = getWindow();
            window.setEnterTransition(new MaterialFade());
            window.setReenterTransition(new MaterialFade());
        }
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets onUserLogin receive login events
        // for the whole life of the screen.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppCompatActivityEt.Companion.forkTransitionReenterNoStart(this);
    }

    @Subscribe
    public void onUserLogin(UserLoginEvent event) {
        onLoginSuccess();
    }

    /**
     * The index screen is started with a task clear first. With an empty or null nickname, the
     * nickname screen is then opened with forceSet true. With a nickname but no avatar, a reminder
     * toast may be shown.
     */
    @Override
    public void onLoginSuccess() {
        finish();
        ActivityLauncher.INSTANCE.startActivityClearTask(
                this,
                NewIndexActivity.class,
                null,
                true
        );
        String nickname = PersistKeys.INSTANCE.getNickname();
        if (nickname == null || nickname.isEmpty()) {
            ActivityLauncher.INSTANCE.startActivityClearTask(
                    this,
                    AlterNickNameActivity.class,
                    BundleKt.bundleOf(new Pair<>("forceSet", true)),
                    true
            );
        } else {
            String picUrl = PersistKeys.INSTANCE.getAvatarUrl();
            if (picUrl == null || picUrl.isEmpty()) {
                // Remind the user once to upload an avatar
                SafeUtils.runSafely(() -> {
                    // The toast appears only when the stored flag exists and is false. The flag is
                    // then set to true, so it appears once. If the key was never stored, get can
                    // return null, and then no toast is shown.
                    Object picUploaded = SharedPrefsHelper.INSTANCE.get("remine_user_upload_pic", boolean.class);
                    if (picUploaded != null && !(boolean) picUploaded) {
                        SharedPrefsHelper.INSTANCE.put("remine_user_upload_pic", true);
                        ToastUtils.showShort("个人头像为空，请到个人设置中上传头像");
                    }
                });
            }
        }
    }
}
