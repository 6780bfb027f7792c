/*
 * Submits an after-sale application for an order through OrderModel and reports the outcome to a
 * PaymentView: success closes the view, failure shows the message and calls showPaymentProgress,
 * and session expiry calls onRequestFailed.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.PaymentView;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

public class OrderSubmitPresenter extends BasePresenter<PaymentView> {
    private OrderModel orderModel;

    public OrderSubmitPresenter(PaymentView pagingView) {
        super(pagingView);
        orderModel = OrderModel.getInstance();
    }

    public void applyAfterSale(Integer orderId, String reason, String orderInfoId, Double money, String description, String files, String contacts, String contactsPhone) {
        // All form values are forwarded unchanged in one call; the view must be attached when
        // applyAfterSale runs, because its lifecycle subject is read here.
        orderModel.applyAfterSale(orderId, reason, orderInfoId, money, description, files, contacts, contactsPhone, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                if (view != null) {
                    view.close();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
                view.showPaymentProgress();
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
