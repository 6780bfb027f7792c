/*
 * Logs a user in by phone and password through AccountRepository's static loginByPasswordQuick. On
 * success it writes the account's fields to PersistKeys and reports a login and an account
 * identity to JAnalytics. It then posts a login event on the event bus and tells the view, in that
 * order. All of this is skipped when the view is already gone. A failure shows a toast and a retry
 * error, and session expiry goes to onRequestFailed.
 */
package com.tellador.customer.presenter;

import cn.jiguang.analytics.android.api.Account;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;

import com.tellador.customer.app.MyApplication;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.RetryView;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.AccountRepository;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ToastUtil;

/**
 * Presenter for password login. On success it saves the session data and reports the login to
 * analytics.
 */
public class PasswordLoginPresenter extends BasePresenter<RetryView> {

    private AccountRepository userRepository;

    public PasswordLoginPresenter(RetryView view) {
        super(view);
        this.userRepository = AccountRepository.getInstance();
    }

    public void login(String mobile, String psd) {
        // The static call needs no repository instance; the view's lifecycle subject is passed
        // last.
        AccountRepository.loginByPasswordQuick(mobile, psd, new HttpResultObserver<QuickLoginResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                // The server's message is shown as a toast and passed to the view with its code
                // for a retry prompt.
                ToastUtil.show(msg);
                // This failure path calls the view without a null check.
                view.showRetryError(code, msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, QuickLoginResult result) {
                // When the view is gone nothing is saved, so a login that finishes after the
                // screen closed leaves the stored session as it was.
                if (view != null) {
                    // The user id, token and profile fields are saved before the login event is
                    // posted, so any listener reading the stored values sees the new account.
                    PersistKeys.INSTANCE.setUserId(result.getUserId());
                    PersistKeys.INSTANCE.setTel(result.getTel());
                    PersistKeys.INSTANCE.setToken(result.getToken());
                    PersistKeys.INSTANCE.setNickname(result.getNickName());
                    PersistKeys.INSTANCE.setAvatarUrl(result.getAvatarUrl());
                    // The server flag is stored as a boolean that is true only when the flag is
                    // exactly 1.
                    PersistKeys.INSTANCE.setReview(result.getIsReview() == 1);
                    // These come straight from the login answer, so a fresh login overwrites any
                    // values a previous account left.
                    PersistKeys.INSTANCE.setTechVideoTeacherName(result.getTeacherName());
                    PersistKeys.INSTANCE.setTechVideoTeacherDesc(result.getTeacherIntro());
                    PersistKeys.INSTANCE.setIndustryPeerTrade(result.getPeerTrade());
                    PersistKeys.INSTANCE.setCustomLessonKeyword(result.getImportantWord());
                    PersistKeys.INSTANCE.setGoodsWord(result.getGoodsWord());

                    // Reported only on success, with method "tel" and success true.
                    LoginEvent event = new LoginEvent("tel", true);
                    JAnalyticsInterface.onEvent(MyApplication.getInstance(), event);

                    // The analytics account id is "uid#" followed by the user id. For user 42 it
                    // is "uid#42".
                    Account account = new Account("uid#" + result.getUserId());
                    // The creation time is the device clock at this login, in ms, not a time sent
                    // by the server.
                    account.setCreationTime(System.currentTimeMillis());
                    account.setName(result.getNickName());
                    account.setPhone(result.getTel());
                    // The callback only prints the result code and message; nothing here waits for
                    // it or reacts to a failure.
                    JAnalyticsInterface.identifyAccount(MyApplication.getInstance(), account, (code, desc) ->
                            System.out.println("xxxx identifyAccount code = " + code + ", msg = " + desc));
                    // The event is posted after all values are saved and before the view is told,
                    // so other screens can refresh while this one finishes.
                    EventBusUtils.postLoginEvent();
                    view.onLoginSuccess();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
