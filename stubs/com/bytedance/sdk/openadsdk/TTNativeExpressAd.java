package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for an express ad of the ad SDK: a blank placeholder view, rendered at once. */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A single placeholder has no slides to turn. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void render() {
        // The SDK renders asynchronously, but here onRenderSuccess runs within render. With no
        // listener set, this line throws a NullPointerException.
        listener.onRenderSuccess(view, view.getWidth(), view.getMinimumHeight());
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
