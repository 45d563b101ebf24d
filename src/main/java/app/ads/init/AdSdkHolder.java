/*
 * Initialises the ad SDK with only the app id from AdConfig; every other option keeps the
 * builder's default.
 */
package app.ads.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.mitalia.buss.AdConfig;

/**
 * Starts the ad SDK once the user has accepted the privacy terms.
 */
public class AdSdkHolder {
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AdConfig.getAppId()).build());
    }
}
