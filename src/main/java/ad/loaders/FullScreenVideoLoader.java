/*
 * Requests a full-screen video ad and shows it as soon as the load callback delivers it. showAd
 * derives an orientation code from the activity's requested orientation and asks the controller to
 * load. The load listener stores the ad in the controller, calls onAdLoaded, and shows it
 * immediately. The listener and controller exist only when ads are enabled.
 */
package ad.loaders;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.mitalia.buss.AdConfig;

import ad.loaders.core.controller.FullScreenAdController;

public class FullScreenVideoLoader {
    private Activity activity;

    private boolean adLoaded;      //广告加载完毕
    private FullScreenAdController controller;
    private TTAdNative.FullScreenVideoAdListener loadListener;

    public FullScreenVideoLoader(Activity ctx) {
        this.activity = ctx;

        if (AdConfig.isEnabled()) {
            this.createListener();
        }

        createController();
    }

    private void createController() {
        if (AdConfig.isEnabled()) {
            this.controller = new FullScreenAdController(this.activity, this.loadListener);
        }
    }

    public void createListener() {
        loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                adLoaded = true;
                controller.fullScreenAd = ad;
                controller.onAdLoaded();
                // The ad is shown straight from the load callback, without waiting for the cached
                // callback below.
                controller.fullScreenAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // This repeats the store and the onAdLoaded call for the same ad, but does not
                // show it.
                adLoaded = true;
                controller.fullScreenAd = ad;
                controller.onAdLoaded();
            }
        };
    }


    public void showAd(String slotId){
        if (AdConfig.isEnabled()) {
            // The code is 1 only when the activity requests SCREEN_ORIENTATION_PORTRAIT; any other
            // value, including unspecified or sensor-based, yields 2.
            int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
            this.controller.loadAd(slotId, orientation);
        }
    }

    public void showAdWhenReady(String slotId) {
        if (AdConfig.isEnabled()) {
            // This delegates straight to showAd, so it loads and shows exactly like showAd; it
            // does not wait for a cached ad.
            this.showAd(slotId);
        }
    }
}
