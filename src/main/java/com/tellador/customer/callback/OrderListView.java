/*
 * Extends BaseView with callbacks taking one OrderListResult, a failure status with its message,
 * or no arguments.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderListView extends BaseView {
    void showOrderList(OrderListResult records);
    void showOrderFailure(Integer status, String message);
    void onListRefresh();
    void close();
}
