package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the ad SDK's loader. Each load answers on the main thread: onError before the SDK
 * was initialised or for an empty slot id, else one blank placeholder ad (loaded, then cached).
 */
public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        // Where the SDK requests a banner from its ad network, this stub makes no request and
        // builds one local placeholder view instead.
        serve(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(placeholder(context, 0xFFE67E22)))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        serve(slot, listener::onError, () -> listener.onFeedAdLoad(
                Collections.singletonList(new TTFeedAd(placeholder(context, 0xFF2E86C1)))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        serve(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            // The SDK calls the cached callback only once the video has downloaded. Here both
            // callbacks run back to back in one posted task, and the no-argument
            // onFullScreenVideoCached is never called.
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        serve(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    private void serve(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoaded) {
        Log.i(TTAdSdk.TAG, "load slot " + slot.codeId + ", orientation " + slot.orientation);
        Handler main = new Handler(Looper.getMainLooper());
        if (!TTAdSdk.isInitialisedFor(context)) {
            main.post(() -> onError.accept(40000, "ad sdk not initialised"));
        } else if (TextUtils.isEmpty(slot.codeId)) {
            main.post(() -> onError.accept(40001, "empty slot id"));
        } else {
            main.post(onLoaded);
        }
    }

    /** A blank ad: one coloured block with the word 广告 (ad) on it. */
    static View placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
