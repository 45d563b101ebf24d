package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's JS bridge. There is no JS engine here: each script is logged
 * under the tag "evalString", so a run can read what the game script received.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        // In Cocos this hands the script to the JS engine to run. This stub runs nothing and only
        // writes the script to the log.
        Log.i(TAG, script);
    }
}
