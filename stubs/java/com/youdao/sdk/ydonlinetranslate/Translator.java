// Stand-in for the Youdao online translator (not served by any registry here). Its server can't be
// reached from this machine, so a lookup of text goes as far as the request and then reports
// HTTP_REQUEST_ERROR; one without the SDK set up or without text reports why, as the SDK does.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) { this.parameters = parameters; }

    public static Translator getInstance(TranslateParameters parameters) { return new Translator(parameters); }

    public TranslateParameters getParameters() { return parameters; }

    public void lookup(String input, String requestId, TranslateListener listener) {
        if (YouDaoApplication.getApplicationContext() == null) {
            listener.onError(TranslateErrorCode.NOT_INIT, requestId);
        } else if (input == null || input.isEmpty() || parameters == null) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, requestId);
        } else {
            listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId);
        }
    }
}
