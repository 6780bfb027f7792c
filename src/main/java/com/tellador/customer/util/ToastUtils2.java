/*
 * Forwards each toast call to ToastUtil, so both classes share its single current toast. cancel
 * here also cancels a toast shown through ToastUtil.
 */
package com.tellador.customer.util;

import androidx.annotation.StringRes;

/**
 * The toast calls under a second name; they show through {@link ToastUtil}.
 */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void showRes(@StringRes int resId) {
        ToastUtil.show(resId);
    }

    public static void showText(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void showMessage(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void showError(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void toast(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void cancel() {
        ToastUtil.cancel();
    }
}
