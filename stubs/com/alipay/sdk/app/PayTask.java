// Stands in for: Alipay's client payment SDK (com.alipay.sdk.app.PayTask). Billing stand-in: no
// payment is ever made; every order string is answered as not paid (the user left the cashier).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    /** Left null by the program; only test code sets it (same package) to answer otherwise. */
    static volatile Function<String, Map<String, String>> cashier;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocking pay call: the result map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Function<String, Map<String, String>> c = cashier;
        if (c != null) return c.apply(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
