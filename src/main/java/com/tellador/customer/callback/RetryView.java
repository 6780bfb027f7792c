package com.tellador.customer.callback;

/**
 * A view that can retry after an error carrying a status and message.
 */
public interface RetryView extends BaseView {
    void retry();
    void showRetryError(Integer status, String message);
}
