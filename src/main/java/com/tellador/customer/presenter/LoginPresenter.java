/*
 * Drives SMS code login for a CheckoutStateView. sendSmsCode requests a code for a phone number,
 * and quickLogin exchanges the number and code for a session. A successful login always stores the
 * user id, phone and token. It then checks the profile flag and the nickname and avatar values. A
 * complete profile stores those values and closes the view. An incomplete one calls
 * hideCheckoutLoading and keeps the view open. Both branches end by passing the entity and a
 * completion flag to AppUtils.saveLoginInfo.
 */
package com.tellador.customer.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.tellador.customer.callback.CheckoutStateView;
import com.tellador.customer.model.AccountRepository;
import com.tellador.customer.model.SmsCodeRepository;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;

public class LoginPresenter extends BasePresenter<CheckoutStateView> {

    private SmsCodeRepository smsRepo = SmsCodeRepository.getInstance();
    private AccountRepository userRepo = AccountRepository.getInstance();
    private static final String TAG = "f0";

    public LoginPresenter(CheckoutStateView view) {
        super(view);
    }

    /**
     * 发送短信验证码
     *
     * @param tel 手机号
     */
    public void sendSmsCode(String tel) {
        // The fixed second argument 0 is the same value quickLogin passes to loginByCode. The
        // success result string is not used; only the view is notified.
        SmsCodeRepository.sendCode(tel, 0, new HttpResultObserver<String>() {

            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showCheckoutEmpty();
                    ToastUtil.e(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, String result) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    view.showCheckoutError();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 用户登录
     *
     * @param tel  手机号
     * @param code 短信验证码
     */
    public void quickLogin(String tel, String code) {
        // Inside onFailure, the name code refers to the callback's Integer error code, not this
        // method's SMS code parameter, which it shadows.
        AccountRepository.loginByCode(tel, 0, code, new HttpResultObserver<QuickLoginResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showCheckoutLoading();
                    ToastUtil.e(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, QuickLoginResult entity) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    // Starts true and is cleared only on the incomplete-profile branch, so it ends
                    // up true exactly when the view is closed.
                    boolean loginComplete = true;
                    // Id, phone and token are saved before the completeness check, so they are
                    // stored even when the view stays open.
                    PersistKeys.INSTANCE.setUserId(entity.getUserId());
                    PersistKeys.INSTANCE.setTel(entity.getTel());
                    PersistKeys.INSTANCE.setToken(entity.getToken());
                    final String nickname = entity.getNickName();
                    final String avatar = entity.getAvatarUrl();
                    // StringUtils.isEmpty treats null and a zero-length string alike. Example:
                    // isPrefect is 1 but the avatar URL is "", so hasIncompleteInfo is true and
                    // the incomplete branch runs.
                    final boolean hasIncompleteInfo = StringUtils.isEmpty(nickname) || StringUtils.isEmpty(avatar);
                    if (entity.getIsPrefect() != 1 || hasIncompleteInfo) {
                        view.hideCheckoutLoading();
                        loginComplete = false;
                    } else {
                        // Nickname and avatar are written only for a complete profile. Otherwise
                        // this method leaves any earlier stored values untouched.
                        PersistKeys.INSTANCE.setNickname(nickname);
                        PersistKeys.INSTANCE.setAvatarUrl(avatar);
                        view.close();
                    }
                    // Runs on both branches and receives false when the profile was incomplete.
                    AppUtils.INSTANCE.saveLoginInfo(entity, loginComplete);
                }
            }
        }, view.getLifeCycleSubject());
    }

}
