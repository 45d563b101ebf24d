package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Kuaishou SDK's UI-thread helper: runs the task on the main thread. */
public class bm {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
