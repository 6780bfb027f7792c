/*
 * Starts payment for an order and hands the returned data to a PayView. payByWechat and
 * payByAlipay each call one OrderModel endpoint. payOrder goes through NewActivityHttpModel with a
 * payType and routes the reply to handlePayResult or onPayError. On every route, WeChat-style data
 * goes to launchWechatPay and an Alipay string goes to showPayError, while a failure shows the
 * message and then calls showPaySuccess.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.tellador.customer.callback.PayView;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

import kotlin.Unit;

public class PayPresenter extends BasePresenter<PayView> {
    private OrderModel orderModel;
    /**
     * Pay-type codes for payOrder; handlePayResult compares payType only with TYPE_ALIPAY, so
     * TYPE_WECHAT has no branch of its own there.
     */
    public static int TYPE_WECHAT = 1;
    public static int TYPE_ALIPAY = 2;

    public PayPresenter(PayView payView) {
        super(payView);
        orderModel = OrderModel.getInstance();
    }

    public void payByWechat(Integer orderId) {
        System.out.println("xxxx payOrderWeChat $orderId");
        // The reply is passed straight to launchWechatPay; the view must be attached at call time,
        // because its lifecycle subject is read.
        orderModel.payByWechat(orderId, new HttpResultObserver<PayOrderWechatResult>() {
            @Override
            public void onSuccess(String action, PayOrderWechatResult result) {
                if (view != null) {
                    view.launchWechatPay(result);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
                if (view != null) {
                    view.showPaySuccess();
                }
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void payByAlipay(Integer orderId) {
        System.out.println("xxxx payOrderAliPay $orderId");
        orderModel.payByAlipay(orderId, new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String action, String result) {
                if (view != null) {
                    view.showPayError(result);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
                if (view != null) {
                    view.showPaySuccess();
                }
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void payOrder(Context activity, int payType, Integer orderId) {
        // activity is handed to the model as the Context for the request; payType is sent as given
        // and is also captured for handlePayResult.
        NewActivityHttpModel.INSTANCE.newPayOrder(activity, orderId, payType, element -> handlePayResult(payType, element), this::onPayError);
    }

    // An object is WeChat pay data; a plain string is only handled for Alipay
    private Unit handlePayResult(int payType, JsonElement json) {
        // Returns early when no view is attached, so the reply is dropped.
        if (view == null) {
            return Unit.INSTANCE;
        }
        try {
            // An object reply is parsed into PayOrderWechatResult whatever payType is, so an
            // object answer for TYPE_ALIPAY also reaches launchWechatPay. Other shapes, such as a
            // string for TYPE_WECHAT or a JSON array, fall through with no view call.
            if (json.isJsonObject()) {
                PayOrderWechatResult info = GsonModel.getInstance().getGson().fromJson(json, PayOrderWechatResult.class);
                view.launchWechatPay(info);
            } else if (payType == TYPE_ALIPAY && json.isJsonPrimitive()) {
                String jsonStr = json.getAsJsonPrimitive().getAsString();
                view.showPayError(jsonStr);
            }
        } catch (Throwable e) {
            // Parse or view errors are caught and printed here, so they do not propagate back into
            // the Kotlin callback.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    private Unit onPayError(String error) {
        ToastUtil.show(error);
        // view is checked for null here, like handlePayResult.
        if (view != null) {
            view.showPaySuccess();
        }
        return Unit.INSTANCE;
    }
}
