/*
 * Extends BaseView with four no-argument callbacks for loading, empty and error display.
 */
package com.tellador.customer.callback;

public interface HomeView extends BaseView {
    void showHomeLoading();
    void hideHomeLoading();
    void showHomeEmpty();
    void showHomeError();
}
