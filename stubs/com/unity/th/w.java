package com.unity.th;

import android.app.Activity;

/**
 * Stand-in for an outside call of unknown purpose that the splash makes first thing. It does
 * nothing.
 */
public class w {
    public static void r(Activity activity) {
    }
}
