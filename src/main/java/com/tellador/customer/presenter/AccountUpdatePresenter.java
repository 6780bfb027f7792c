/*
 * Sends a mobile number and code through AccountRepository's static alterPassword request and
 * routes the outcome to a CloseableView. A failure restores the content and shows the server
 * message, an expired session is reported to the view, and success closes the view. Each callback
 * checks the view for null before using it.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.CloseableView;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.AccountRepository;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;

public class AccountUpdatePresenter extends BasePresenter<CloseableView> {

    /**
     * Set once in the constructor from the repository singleton.
     */
    private AccountRepository userRepository;
    private static final String TAG = "r";

    public AccountUpdatePresenter(CloseableView view) {
        super(view);
        this.userRepository = AccountRepository.getInstance();
    }

    /**
     * The mobile and code go to the static alterPassword call. The repository instance from
     * the constructor is not used.
     */
    public void updateAccount(String mobile, String code) {
        // The view's lifecycle subject goes in as the last argument, so view must be non-null when
        // updateAccount is called.
        AccountRepository.alterPassword(mobile, code, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    view.showContent();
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
            public void onSuccess(String msg, EmptyResult result) {
                // Logs the server message between fixed text, e.g. the message ok gives
                // "GetokSuccess".
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
