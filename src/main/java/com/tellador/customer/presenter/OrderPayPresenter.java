/*
 * Handles payment-stage order actions for an OrderCloseView: it checks whether an order is paid by
 * fetching its detail, and it submits a refund request. checkOrderPaid reports through a
 * caller-supplied Consumer rather than the view, while applyRefund updates the view on both
 * failure and success.
 */
package com.tellador.customer.presenter;

import androidx.core.util.Consumer;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.OrderCloseView;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.util.ToastUtil;

public class OrderPayPresenter extends BasePresenter<OrderCloseView> {

    private OrderModel orderRepository;

    public OrderPayPresenter(OrderCloseView view) {
        super(view);
        this.orderRepository = OrderModel.getInstance();
    }

    /**
     * The callback gets true when the fetched status is 1 or higher, e.g. status 0 gives false and
     * 2 gives true. On failure or an expired session it is not called at all.
     */
    public void checkOrderPaid(int orderId, Consumer<Boolean> callback) {
        this.orderRepository.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, OrderListResult result) {
                callback.accept(result.getStatus() >= 1);
            }
        }, view.getLifeCycleSubject());
    }

    public void applyRefund(Integer orderId, String reason, String orderInfoId, Double money, String description, String files) {
        // All six arguments are forwarded unchanged. On failure the toast is followed by
        // showCloseSuccess, while success closes the view.
        orderRepository.applyRefund(orderId, reason, orderInfoId, money, description, files,new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
                if (view != null) {
                    view.showCloseSuccess();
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
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }


}
