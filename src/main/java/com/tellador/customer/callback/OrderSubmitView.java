/*
 * Extends BaseView with one callback that receives a single OrderListResult.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.OrderListResult;

public interface OrderSubmitView extends BaseView {
    void showOrder(OrderListResult result);
}
