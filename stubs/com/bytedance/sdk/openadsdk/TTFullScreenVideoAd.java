package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

/** Stand-in for a full-screen video of the ad SDK: there is no video, so playing it is logged. */
public class TTFullScreenVideoAd {
    private final String slotId;

    TTFullScreenVideoAd(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Where the SDK opens a full-screen video player, this stub only logs the slot id, so nothing
     * is shown.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Log.i(TTAdSdk.TAG, "play full screen video " + slotId);
    }
}
