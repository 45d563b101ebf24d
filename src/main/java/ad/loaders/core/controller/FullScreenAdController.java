/*
 * Requests full-screen video ads for a slot and orientation. The SDK reports the outcome to the
 * listener given at construction, and fullScreenAd is public so that listener's owner can store
 * the result.
 */
package ad.loaders.core.controller;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads full-screen videos and keeps the one that the load listener stores.
 */
public class FullScreenAdController {
    private Activity activity;
    private TTAdNative.FullScreenVideoAdListener loadListener;

    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenAdController(Activity activity, TTAdNative.FullScreenVideoAdListener loadListener) {
        this.activity = activity;
        this.loadListener = loadListener;
    }

    /**
     * This only logs. Call it after fullScreenAd has been set, or it logs null.
     */
    public void onAdLoaded() {
        Log.d("FullScreenVideo", "full screen video loaded: " + fullScreenAd);
    }

    public void loadAd(String slotId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setOrientation(orientation).build();
        // A new native loader is made from the activity on every call.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, loadListener);
    }
}
