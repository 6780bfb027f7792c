/*
 * Copies the three known keys out of the Alipay SDK's result map into read-only fields and ignores
 * any other keys.
 */
package com.tellador.customer.model.entity.res;

import java.util.Map;

/**
 * The Alipay SDK's answer map: resultStatus, result and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing, so callers must null-check
        // getResultStatus().
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
