/*
 * execute answers at once with 4001 or testAnswer, whereas Alipay's real task opens Alipay first.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for Alipay's auth task. There is no Alipay here, so every request answers not
 * authorised (code 4001). Only a test may set an authorised answer, through testAnswer.
 */
public class OpenAuthTask {
    /** Set by tests only: the extras of an authorised answer (code 9000); null refuses. */
    public static Bundle testAnswer;

    public enum BizType { AccountAuth }

    public interface Callback {
        void onResult(int code, String msg, Bundle extras);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback,
                        boolean showLoading) {
        if (testAnswer != null) {
            callback.onResult(9000, "authorised", testAnswer);
        } else {
            callback.onResult(4001, "Alipay is not installed", null);
        }
    }
}
