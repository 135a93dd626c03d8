// Stand-in for Alipay PayTask (not served): billing stays in force, so every payment answers
// unpaid. No Alipay client or payment server is reachable from this build.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers with the map shape of an Alipay result: resultStatus "4000" (payment failed), never
     * "9000", so the order stays unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; the order was not paid");
        return result;
    }
}
