/*
 * Helpers for the Cocos2d-x layer: emitToJs queues a cc.game.emit call onto the GL thread, and the
 * rest convert dp to pixels, look up resources by name and detach views.
 */
package org.mitalia.buss;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridgeUtils {

    /**
     * The event name is wrapped in single quotes, but jsParams is spliced in raw as a JavaScript
     * expression, so it must already be valid JS such as a JSON text; any exception is only
     * printed.
     */
    public static void emitToJs(String jsEvent, String jsParams, int delay) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            String jsEvent;
            String jsParams;
            int delay = 0;

            // withArgs copies the arguments into the anonymous Runnable and returns it, so the
            // values travel with it to the GL thread.
            public Runnable withArgs(String jsEvent, String jsParams, int delay) {
                this.jsEvent=jsEvent;
                this.jsParams=jsParams;
                this.delay=delay;
                return this;
            }

            @Override
            public void run() {
                try {
                    Log.i("RunJS before", "js:"+jsEvent);
                    Log.i("RunJS before", "para:"+jsParams);
                    Log.i("RunJS after", "js:"+jsEvent);
                    Log.i("RunJS after", "para:"+jsParams);
                    Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('"+jsEvent+"',"+jsParams+" )");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.withArgs(jsEvent,jsParams,delay));
    }




    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getResourceId(Context context, String type, String name) {
        // The lookup uses a fixed package name rather than the context's own; getIdentifier
        // returns 0 when no resource matches.
        return context.getResources().getIdentifier(name, type, "com.jqhy.xtlyz");
    }
    public static int getScreenWidth(Context mContext) {
        return mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Does nothing when v is null or its parent is not a ViewGroup.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(v);
            }
        }
    }


}
