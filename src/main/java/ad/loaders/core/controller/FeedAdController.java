/*
 * Builds a request from a slot id and orientation and asks the ad SDK to fetch feed ads for it.
 * The result comes back only through the listener given at construction, which this class never
 * calls itself.
 */
package ad.loaders.core.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Loads feed ads and keeps the one that the load listener stores.
 */
public class FeedAdController {
    private Activity activity;
    private TTAdNative.FeedAdListener loadListener;

    /**
     * Public so that listener can store the result. getAd hands it out as its TTNativeAd
     * supertype.
     */
    public TTFeedAd feedAd;

    public FeedAdController(Activity activity, TTAdNative.FeedAdListener loadListener) {
        this.activity = activity;
        this.loadListener = loadListener;
    }

    /** The loaded ad, or null before one has loaded. */
    public TTNativeAd getAd() {
        return feedAd;
    }

    public void loadAd(String slotId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setOrientation(orientation).build();
        // Each call creates a new native loader from the activity, but every load reports to the
        // same listener.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, loadListener);
    }
}
