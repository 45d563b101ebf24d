/*
 * Asks the ad SDK for a rewarded video for a slot and orientation, and leaves the outcome to the
 * listener given at construction.
 */
package ad.loaders.core.controller;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads rewarded videos for one ad type and hands each result to the load listener.
 */
public class RewardAdController {
    private Activity activity;
    /**
     * Appears only in the log line; the request itself does not carry it.
     */
    private int adType;
    private TTAdNative.RewardVideoAdListener loadListener;

    public RewardAdController(Activity activity, int adType, TTAdNative.RewardVideoAdListener loadListener) {
        this.activity = activity;
        this.adType = adType;
        this.loadListener = loadListener;
    }

    public void loadAd(String slotId, int orientation) {
        Log.d("RewardVideoSDK", "load reward video, adType " + adType + ", slot " + slotId);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).setOrientation(orientation).build();
        // A fresh native loader is created from the activity for every request.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, loadListener);
    }
}
