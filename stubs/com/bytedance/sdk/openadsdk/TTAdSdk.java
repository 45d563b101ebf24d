package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point. There is no ad service here: the SDK serves one blank
 * placeholder ad per load, and only to the application that initialised it.
 */
public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static Context application;

    public static void init(Context context, TTAdConfig config) {
        application = context.getApplicationContext();
        Log.i(TAG, "init appId " + config.appId);
    }

    static boolean isInitialisedFor(Context context) {
        return application != null && application == context.getApplicationContext();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
