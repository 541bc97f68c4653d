package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, which hands an order to the payment app and waits for
 * its answer. There is no payment app or billing service here, so every order ends unpaid:
 * resultStatus "4000" (payment failed; "6001" would tell of a user who cancelled) and an empty
 * result. It never answers "9000".
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        return result;
    }
}
