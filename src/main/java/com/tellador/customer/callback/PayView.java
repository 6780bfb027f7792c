/*
 * Extends BaseView with callbacks receiving a PayOrderWechatResult, a success signal, or an error
 * message string.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.PayOrderWechatResult;

public interface PayView extends BaseView {
    void launchWechatPay(PayOrderWechatResult result);
    void showPaySuccess();
    void showPayError(String msg);
}
