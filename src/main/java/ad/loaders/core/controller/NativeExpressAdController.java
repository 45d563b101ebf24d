/*
 * Requests express banner ads for a slot and, once the listener's owner has stored one in
 * expressAd, attaches it to the game activity. expressAd must be set before showAd is called,
 * since showAd uses it straight away. Both listeners are fixed at construction.
 */
package ad.loaders.core.controller;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.javascript.AppActivity;

/**
 * Loads express banners for the game activity and shows the loaded one at its bottom.
 */
public class NativeExpressAdController {
    private AppActivity activity;
    private TTAdNative.NativeExpressAdListener loadListener;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public TTNativeExpressAd expressAd;

    public NativeExpressAdController(AppActivity activity, TTAdNative.NativeExpressAdListener loadListener,
                                     TTNativeExpressAd.ExpressAdInteractionListener interactionListener) {
        this.activity = activity;
        this.loadListener = loadListener;
        this.interactionListener = interactionListener;
    }

    public void loadAd(String slotId) {
        // Unlike the other controllers, no orientation is set on this request.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, loadListener);
    }

    public void showAd() {
        View bannerView = expressAd.getExpressAdView();
        // addContentView adds the banner as a new child of the activity's content frame, over the
        // game: full width, its own height, pinned to the bottom by the gravity. Nothing here
        // removes an earlier banner.
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The interaction listener is set before render, so it is in place when rendering reports
        // its outcome.
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.render();
    }
}
