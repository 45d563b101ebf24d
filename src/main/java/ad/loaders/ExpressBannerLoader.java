/*
 * Loads an express banner ad for the configured slot and shows it as soon as it arrives. The
 * constructor reads the slot id, builds both listeners and then the controller that receives them.
 * Every step is skipped when AdConfig reports ads disabled. loadAd asks the controller to fetch an
 * ad. The load callback then swaps the new ad into the controller, destroys any previous one, and
 * tells the controller to show it.
 */
package ad.loaders;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.mitalia.buss.AdConfig;

import ad.loaders.core.controller.NativeExpressAdController;

public class ExpressBannerLoader {
    private static final String TAG = "ExpressBannerLoader";
    private AppActivity activity;
    private String slotId;

    private NativeExpressAdController controller;
    private TTAdNative.NativeExpressAdListener loadListener;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public ExpressBannerLoader(AppActivity ctx) {
        this.activity = ctx;
        slotId = AdConfig.getExpressBannerAdId();

        // Listeners are built only when ads are enabled, so with ads off both stay null and
        // createController below creates nothing.
        if (AdConfig.isEnabled()) {
            this.createListeners();
        }
        
        createController();
    }

    public void createController() {
        if (AdConfig.isEnabled()) {
            // The listener fields are read at this moment, so createListeners must already have
            // run; calling this first would hand null listeners to the controller.
            this.controller = new NativeExpressAdController(this.activity, this.loadListener, this.interactionListener);
        }
    }

    public void createListeners() {
        loadListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the currently held ad in place and skips showing.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // The previous ad is destroyed before being replaced, so each reload keeps a
                // single live ad in the controller.
                if (controller.expressAd != null) {
                    controller.expressAd.destroy();
                }
                controller.expressAd = ads.get(0);

                // The interval is in milliseconds: 30 * 1000 = 30000, which is 30 seconds.
                controller.expressAd.setSlideIntervalTime(30 * 1000);

                controller.showAd();
                Log.i(TAG, "load success!");
            }
        };

        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, msg + " code:" + code);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "渲染成功" + ":width: " + width + "height:" + height);
            }
        };
    }

    public void loadAd(){
        if (AdConfig.isEnabled()) {
            // With ads disabled the controller is null, so this same check also guards the
            // dereference.
            this.controller.loadAd(this.slotId);
        }
    }
}
