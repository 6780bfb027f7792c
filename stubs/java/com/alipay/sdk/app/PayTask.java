/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android is not served, and
 * Alipay's servers can't be reached): every payment answers unpaid, with Alipay's result status
 * 6002 (network error) and no result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, ignoring both arguments; the SDK's call blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
