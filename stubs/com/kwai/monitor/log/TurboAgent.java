package com.kwai.monitor.log;

import android.util.Log;

/**
 * Stand-in for the Kuaishou stats SDK. There is no stats service here: each event is logged under
 * the tag "TurboAgent".
 */
public class TurboAgent {
    public static final String TAG = "TurboAgent";

    private static void report(String event) {
        Log.i(TAG, event);
    }

    public static void onRegister() { report("onRegister"); }

    public static void onPageResume() { report("onPageResume"); }

    public static void onPassKeyGameCard() { report("onPassKeyGameCard"); }

    public static void onNextDayStay() { report("onNextDayStay"); }

    public static void on3dayStay() { report("on3dayStay"); }

    public static void on4dayStay() { report("on4dayStay"); }

    public static void on5dayStay() { report("on5dayStay"); }

    public static void on6dayStay() { report("on6dayStay"); }

    public static void on14dayStay() { report("on14dayStay"); }

    public static void on30dayStay() { report("on30dayStay"); }

    public static void onOrderPayed(int cny) { report("onOrderPayed " + cny); }
}
