/*
 * Fetches one order's detail through the shared OrderModel and hands it to the view's showOrder. A
 * failure goes only to ToastUtil.e, without telling the view, and session expiry goes to
 * onRequestFailed.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.OrderSubmitView;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

/**
 * Presenter that fetches one order detail by id for the view.
 */
public class OrderDetailPresenter extends BasePresenter<OrderSubmitView> {
    /**
     * Taken from OrderModel.getInstance() when the presenter is built, so presenters share one
     * model.
     */
    private OrderModel orderRepo = OrderModel.getInstance();

    public OrderDetailPresenter(OrderSubmitView view) {
        super(view);
    }

    /**
     * 加载订单信息
     *
     * @param orderId 订单ID
     */
    public void loadOrders(Integer orderId) {
        // The orderId is passed through as given, null included.
        orderRepo.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                // The view hears nothing on this path, so its state stays as it was before the
                // request.
                ToastUtil.e(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, OrderListResult entity) {
                if (view != null) {
                    view.showOrder(entity);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
