/*
 * Verifies a mobile code and requests new SMS codes through static SmsCodeRepository calls, both
 * with the fixed type argument 1, and maps each outcome onto a HomeView. Each failure sets a view
 * state and shows a toast, an expired session calls onRequestFailed, and success sets another view
 * state. The smsRepository instance is assigned, but the requests go through the static methods.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.HomeView;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.SmsCodeRepository;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;

public class PhoneBindPresenter extends BasePresenter<HomeView> {

    private SmsCodeRepository smsRepository;

    private static final String TAG = "s";

    public PhoneBindPresenter(HomeView view) {
        super(view);
        this.smsRepository = SmsCodeRepository.getInstance();
    }

    public void bindPhone(String mobile, String code) {
        // Argument order is mobile, the type 1, then code; failure shows the empty state and
        // success hides loading.
        SmsCodeRepository.verifyCode(mobile, 1, code, new HttpResultObserver<String>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showHomeEmpty();
                    ToastUtil.show(msg);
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
                // Logs the message wrapped in fixed text, e.g. sent becomes "GetsentSuccess".
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    view.hideHomeLoading();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void sendSmsCode(String mobile) {
        // sendCode takes no code argument; failure maps to showHomeLoading and success to
        // showHomeError.
        SmsCodeRepository.sendCode(mobile, 1, new HttpResultObserver<String>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showHomeLoading();
                    ToastUtil.show(msg);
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
                    view.showHomeError();
                }
            }
        }, view.getLifeCycleSubject());

    }
}
