package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

/** Stand-in for the ad SDK's render listener of express native ads. */
public interface MediationExpressRenderListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
