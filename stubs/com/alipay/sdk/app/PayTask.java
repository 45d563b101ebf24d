/*
 * payV2 answers 4000 or testAnswer at once, whereas Alipay's payV2 runs the payment first.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's pay task. There is no payment service here, so every order answers unpaid
 * (status 4000). Only a test may set another answer, through testAnswer.
 */
public class PayTask {
    /** Set by tests only; null gives the unpaid answer. */
    public static Map<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (testAnswer != null) {
            return new HashMap<>(testAnswer);
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "4000");
        answer.put("result", "");
        answer.put("memo", "no payment service");
        return answer;
    }
}
