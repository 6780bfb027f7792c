/*
 * Extends BaseView with two no-argument callbacks, showPaymentProgress and close.
 */
package com.tellador.customer.callback;

public interface PaymentView extends BaseView{
    void showPaymentProgress();
    void close();
}
