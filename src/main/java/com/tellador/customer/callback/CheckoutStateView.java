/*
 * Extends BaseView with five no-argument callbacks, among them close and the loading, error and
 * empty signals.
 */
package com.tellador.customer.callback;

public interface CheckoutStateView extends BaseView {
    void showCheckoutLoading();
    void hideCheckoutLoading();
    void showCheckoutError();
    void close();
    void showCheckoutEmpty();
}
