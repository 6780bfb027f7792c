/*
 * Sends two order requests for an OrderResultView: a review of one order with its scores and
 * answers, and a load of one order's detail. Both go through OrderModel.getInstance. Each maps the
 * three callback outcomes to the view: failure toasts the message, session expiry calls
 * onRequestFailed, and success hands the result over. No state is kept between calls, and each
 * call reads the view's lifecycle subject when it starts, so the view must be attached.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.OrderResultView;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

public class OrderActionPresenter extends BasePresenter<OrderResultView> {
    private OrderModel orderRepo = OrderModel.getInstance();

    public OrderActionPresenter(OrderResultView view) {
        super(view);
    }

    /**
     * 评价订单
     *
     * @param orderId       订单ID
     * @param buyService    销售服务
     * @param productScore  产品评价
     * @param serviceScore  服务评价
     * @param logisticScore 物流评价
     * @param buyAgain      是否会再来
     */
    public void submitReview(Integer orderId, int buyService, int productScore,
                             int serviceScore, String logisticScore, String buyAgain) {
        // Failure both toasts the message and forwards code and message to showError. Success
        // carries an EmptyResult, so showEmpty is the view's only confirmation.
        orderRepo.commentOrder(orderId, buyService, productScore, serviceScore, logisticScore, buyAgain, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.e(msg);
                view.showError(code, msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult entity) {
                if (view != null) {
                    view.showEmpty();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 加载订单详情
     *
     * @param orderId 订单ID
     */
    public void loadOrderDetail(Integer orderId) {
        // Unlike submitReview, failure here only toasts and makes no view call. On success the
        // whole OrderListResult goes to showOrderDetail unchanged.
        orderRepo.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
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
                    view.showOrderDetail(entity);
                }
            }
        }, view.getLifeCycleSubject());
    }
}
