/*
 * Extends BaseView with two no-argument callbacks, showConfirmLoading and close.
 */
package com.tellador.customer.callback;

public interface OrderConfirmView extends BaseView {
    void showConfirmLoading();
    void close();
}
