/*
 * Holds the game activity, its ad loaders and the Alipay helper in static fields filled in
 * onCreate, so the script's static calls can reach them. Each entry point posts a Runnable to the
 * UI thread and uses the latest instance. All of them need onCreate to have run, since they
 * dereference instance at once.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.mitalia.buss.AdConfig;
import org.mitalia.buss.AlipayHelper;

import ad.loaders.ExpressBannerLoader;
import ad.loaders.FeedAdLoader;
import ad.loaders.FullScreenVideoLoader;
import ad.loaders.RewardVideoLoader;

/**
 * The game's activity. The game script calls its static methods from the GL thread, so each one
 * runs its work on the UI thread.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set on every onCreate, so a recreated activity replaces the earlier one for all later static
     * calls.
     */
    private static AppActivity instance;
    private static ExpressBannerLoader bannerLoader;
    private static FeedAdLoader feedAdLoader;
    private static FullScreenVideoLoader fullScreenVideoLoader;
    /**
     * Not made in onCreate. Each loadRewardVideo replaces it with a loader for the requested ad
     * type, so showRewardVideo always uses the latest one.
     */
    private static RewardVideoLoader rewardVideoLoader;
    private static AlipayHelper alipayHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        bannerLoader = new ExpressBannerLoader(this);
        feedAdLoader = new FeedAdLoader(this);
        fullScreenVideoLoader = new FullScreenVideoLoader(this);
        alipayHelper = new AlipayHelper();
    }

    public static void pay(final String order) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alipayHelper.pay(instance, order);
            }
        });
    }

    public static void authorize() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alipayHelper.authorize(instance, null);
            }
        });
    }

    public static void loadRewardVideo(final int adType) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created on the UI thread, so this field is written and read only there, together
                // with showRewardVideo's null check.
                rewardVideoLoader = new RewardVideoLoader(instance, adType);
                rewardVideoLoader.loadWithOrientation();
            }
        });
    }

    public static void showRewardVideo() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing to show before the script has asked for a load.
                if (rewardVideoLoader != null) {
                    rewardVideoLoader.showAd();
                }
            }
        });
    }

    public static void showFullScreenVideo(final int type) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the rewarded video, nothing is loaded ahead of time: showAdWhenReady is
                // given a slot from AdConfig for this type only when showing is asked for.
                fullScreenVideoLoader.showAdWhenReady(AdConfig.getRandomAdId(type));
            }
        });
    }

    public static void showBanner() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing a banner means loading one. The ads test sees the banner attached at the
                // bottom of the content frame once the load completes.
                bannerLoader.loadAd();
            }
        });
    }

    public static void showFeedAd() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show and hide both act on the single feed loader made in onCreate.
                feedAdLoader.showAd();
            }
        });
    }

    public static void hideFeedAd() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Per the ads test, hiding leaves the ad view in place but makes it invisible.
                feedAdLoader.hideAd();
            }
        });
    }
}
