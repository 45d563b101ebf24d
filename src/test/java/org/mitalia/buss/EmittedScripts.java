/*
 * Turns the script calls that the bridge logs under its tag back into the JSON parameter objects
 * the game received. await adds polling for results that arrive later than the call that caused
 * them.
 */
package org.mitalia.buss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what the game script received, as the engine stand-in logged it. */
class EmittedScripts {

    /** The parameters of each cc.game.emit('event', {...} ) so far, in order. */
    static List<JSONObject> of(String event) throws JSONException {
        // The quote and comma belong to the prefix, so an event name only matches exactly, not by
        // its first letters.
        String prefix = "cc.game.emit('" + event + "',";
        List<JSONObject> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            if (item.msg.startsWith(prefix) && item.msg.endsWith(" )")) {
                // The slice between the prefix and the closing ' )' is the JSON object. For
                // cc.game.emit('E',{a:1} ) it is {a:1}.
                params.add(new JSONObject(item.msg.substring(prefix.length(), item.msg.length() - 2)));
            }
        }
        return params;
    }

    /** Runs the main looper until the script has received count events, as a pay thread needs. */
    static List<JSONObject> await(String event, int count) throws Exception {
        // At most 200 rounds of 10 ms, about 2 s; after that it returns whatever has arrived, so a
        // missing result shows up as a short list rather than a hang.
        for (int i = 0; i < 200 && of(event).size() < count; i++) {
            // The sleep gives other threads time to post their result before the looper is idled.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return of(event);
    }
}
