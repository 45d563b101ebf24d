package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's helper. There is no GL thread here, so GL work is posted to the
 * main looper.
 */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // In Cocos the runnable is queued to the GL render thread. Here it is always posted to the
        // main thread, even when the caller is already on it.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
