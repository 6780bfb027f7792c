/*
 * Registers a nickname and a second credential through AccountRepository for an OrderConfirmView.
 * On success it stores the nickname in PersistKeys, posts a login event, closes the view and
 * records a successful "tel" register event with the analytics library. On failure it calls
 * showConfirmLoading and toasts the server message. On session expiry it calls onRequestFailed.
 */
package com.tellador.customer.presenter;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;

import com.tellador.customer.app.MyApplication;
import com.tellador.customer.callback.OrderConfirmView;
import com.tellador.customer.model.AccountRepository;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;

/**
 * Presenter that saves a nickname and password for the logged-in account.
 */
public class BindPhonePresenter extends BasePresenter<OrderConfirmView> {

    private AccountRepository userRepo = AccountRepository.getInstance();
    private static final String TAG = "h0";

    public BindPhonePresenter(OrderConfirmView view) {
        super(view);
    }

    /**
     * 注册用户
     *
     * @param nickname      昵称
     * @param avatar        密码（注册接口的第二个参数，不是头像，所以不存为头像）
     */
    public void bindTel(final String nickname, final String avatar) {
        // The call is static, and the view's lifecycle subject is read before the request starts,
        // so bindTel needs an attached view.
        AccountRepository.registerWithNickname(nickname, avatar, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showConfirmLoading();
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
            public void onSuccess(String msg, EmptyResult entity) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    // Persisting the nickname, posting the login event and closing the view all
                    // sit inside the null check, so none of them happen if the view is gone by
                    // then.
                    PersistKeys.INSTANCE.setNickname(nickname);
                    EventBusUtils.postLoginEvent();
                    view.close();
                }
                // The analytics event is outside the view check, so a successful registration is
                // reported even when the view is null.
                RegisterEvent event = new RegisterEvent("tel", true); //第二个参数表示此次注册是否成功
                JAnalyticsInterface.onEvent(MyApplication.getInstance(), event);
            }
        }, view.getLifeCycleSubject());
    }
}
