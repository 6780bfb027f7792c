/*
 * Extends BaseView with three no-argument callbacks: finishView, showLoading and showPrompt.
 */
package com.tellador.customer.callback;

public interface OrderActionView extends BaseView{
    void finishView();
    void showLoading();
    void showPrompt();
}
