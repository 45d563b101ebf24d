package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.UUID;

/**
 * Stand-in for a rewarded video of the ad SDK. There is no video and no server: showing it plays
 * through its listener at once (shown, video complete, reward arrived as verified, closed).
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final String slotId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String slotId) {
        this.slotId = slotId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK opens a video player and reports events as the user watches. Here the listener is
     * called synchronously within this call, in the fixed order below, and onRewardVerify is never
     * called.
     */
    public void showRewardVideoAd(Activity activity) {
        Log.i(TTAdSdk.TAG, "play reward video " + slotId);
        listener.onAdShow();
        listener.onVideoComplete();
        Bundle extraInfo = new Bundle();
        extraInfo.putBoolean("isGroMoreServerSideVerify", true);
        extraInfo.putInt("errorCode", 20000);
        extraInfo.putInt("reason", 0);
        extraInfo.putString("transId", UUID.randomUUID().toString());
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
    }

    /** A placeholder is not bid on, so its eCPM is 0. */
    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(new MediationAdEcpmInfo(slotId, "0"));
    }
}
