package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for a feed ad of the ad SDK: a native placeholder ad. */
public class TTFeedAd extends TTNativeAd {
    TTFeedAd(View view) {
        super(view);
    }
}
