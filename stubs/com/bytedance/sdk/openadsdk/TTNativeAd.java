package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Stand-in for a native ad of the ad SDK: a blank placeholder view, rendered as an express ad. */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final View view;
    private MediationExpressRenderListener renderListener;

    TTNativeAd(View view) {
        this.view = view;
    }

    public View getAdView() {
        return view;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager();
    }

    public void setExpressRenderListener(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /**
     * The SDK renders express ads asynchronously. Here onRenderSuccess runs before render returns,
     * with the view's current width (0 if it has not been laid out yet) and its minimum height.
     */
    public void render() {
        renderListener.onRenderSuccess(view, view.getWidth(), view.getMinimumHeight(), true);
    }
}
