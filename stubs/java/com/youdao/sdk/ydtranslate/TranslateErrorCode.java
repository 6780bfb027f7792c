// Stand-in for the Youdao translation SDK (not served by any registry here): the errors a lookup reports.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    INPUT_PARAM_ILLEGAL, NOT_INIT, HTTP_REQUEST_ERROR
}
