/*
 * Extends BaseView with showOrderInfo and close, both of which OrderPresenter calls.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderView extends BaseView{
    void showOrderInfo(OrderListResult order);
    void close();
}
