/*
 * Extends BaseView with order paging callbacks; showOrders and appendOrders take a list number,
 * OrderListResult records and a hasNextPage flag.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.OrderListResult;

import java.util.List;

public interface OrderPagingView extends BaseView{
    void showNoOrders();
    void showOrders(Integer listNo, List<OrderListResult> info, boolean hasNextPage);
    void appendOrders(Integer listNo, List<OrderListResult> info, boolean hasNextPage);
    void showOrderCount(Integer count);
}
