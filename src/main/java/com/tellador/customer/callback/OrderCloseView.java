/*
 * Extends BaseView with two no-argument callbacks, showCloseSuccess and close.
 */
package com.tellador.customer.callback;

public interface OrderCloseView extends BaseView {
    void showCloseSuccess();
    void close();
}
