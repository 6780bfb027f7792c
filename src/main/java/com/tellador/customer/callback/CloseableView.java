/*
 * Extends BaseView with two no-argument callbacks, showContent and close.
 */
package com.tellador.customer.callback;

public interface CloseableView extends BaseView {
    void showContent();
    void close();
}
