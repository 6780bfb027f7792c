/*
 * Extends BaseView; retry has an empty default body, so implementers may leave it out.
 */
package com.tellador.customer.callback;

public interface RetryView extends BaseView {
    default void retry() {
    }
    void showRetryError(Integer status, String message);
    void onLoginSuccess();
}
