/*
 * Collects key-value pairs for one result and sends them to JS as a JSON object under the
 * ON_NATIVE_BACK event; put and clear return this for chaining.
 */
package org.mitalia.buss;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class NativeResultBuilder {

    private HashMap<String, Object> params = new HashMap<>();
    public JSONObject payload = new JSONObject();
    public static String logTag = "OnNativeResult";

    public NativeResultBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public NativeResultBuilder clear() {
        Log.i(logTag, "JsonClear:" + params);
        params.clear();
        return this;
    }

    /**
     * params is not cleared after sending, so callers clear before building the next result, as
     * AlipayHelper does.
     */
    public void sendToJs() {
        JSONObject result = new JSONObject(params);
        JsBridgeUtils.emitToJs("ON_NATIVE_BACK", result.toString(), 100);
    }

}
