// Billing stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). payV2 always answers unpaid: a
// payment the user cancelled (resultStatus "6001"). Only a test's own call to setTestPaid(true)
// makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "user cancelled");
        }
        return result;
    }
}
