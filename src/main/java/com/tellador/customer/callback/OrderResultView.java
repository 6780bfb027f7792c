/*
 * Extends BaseView with callbacks for one OrderListResult, an error status with its message, or an
 * empty state.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderResultView extends BaseView {
    void showOrderDetail(OrderListResult order);
    void showError(Integer status, String message);
    void showEmpty();
}
