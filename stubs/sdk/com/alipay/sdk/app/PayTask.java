// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): there is no Alipay client or service
// here, so every order answers unpaid (resultStatus 4000). Only a test may make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payV2 calls answer paid (9000). */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /** Runs the order on the calling (worker) thread and answers the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (sPaidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "支付宝不可用，订单未支付");
        }
        return result;
    }
}
