/*
 * Checks that NativeResultBuilder's results reach the script as ON_NATIVE_BACK events, only after
 * the main looper runs and with clear emptying the builder, and checks JsBridgeUtils' view helpers
 * against a fixed screen configuration.
 */
package org.mitalia.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeUtilsTest {

    @Test
    public void resultsReachTheScriptOnTheGlThreadAndClearDropsEarlierValues() throws Exception {
        NativeResultBuilder builder = new NativeResultBuilder();
        builder.put("type", "ON_PAY_BACK").put("errCode", 1).sendToJs();
        // clear before the second result drops errCode, which the second result must not carry.
        builder.clear().put("type", "ON_BIND_ZFB").sendToJs();
        // Nothing is in the log yet: sendToJs only posts the script, and it appears after the main
        // looper is idled.
        assertEquals(0, EmittedScripts.of("ON_NATIVE_BACK").size());

        shadowOf(Looper.getMainLooper()).idle();

        String script = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg;
        // The text before the first brace pins the exact call form the script listens for.
        assertEquals("cc.game.emit('ON_NATIVE_BACK',", script.substring(0, script.indexOf('{')));
        List<JSONObject> results = EmittedScripts.of("ON_NATIVE_BACK");
        assertEquals("ON_PAY_BACK", results.get(0).getString("type"));
        assertEquals(1, results.get(0).getInt("errCode"));
        assertEquals("ON_BIND_ZFB", results.get(1).getString("type"));
        assertFalse(results.get(1).has("errCode"));
    }

    @Test
    @Config(qualifiers = "w400dp-xhdpi")
    public void viewHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(21, JsBridgeUtils.dpToPx(context, 10.3f));
        assertEquals(800, JsBridgeUtils.getScreenWidth(context));
        assertEquals(R.layout.activity_splash, JsBridgeUtils.getResourceId(context, "layout", "activity_splash"));
        // An unknown resource name yields 0 rather than an exception.
        assertEquals(0, JsBridgeUtils.getResourceId(context, "layout", "no_such_layout"));

        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        JsBridgeUtils.removeFromParent(child);
        assertNull(child.getParent());
        // A null view is accepted without throwing.
        JsBridgeUtils.removeFromParent(null);
    }
}
