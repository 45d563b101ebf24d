/*
 * Loads and shows rewarded video ads and reports load, playback and reward outcomes to the
 * JavaScript side as JSON on the "AD_SERVICE" channel. The constructor reads the slot for the
 * given ad type and builds the listeners. loadAd then creates a controller whose callbacks record
 * the cached ad, set adReady and emit a "videoload" report. loadWithOrientation sends the request,
 * and showAd attaches rewardListener and plays the cached ad. During playback, onAdShow resets the
 * report state and onRewardArrived decides whether a success report is allowed, capturing transId
 * and ecpm. onAdClose then schedules a delayed "videoshow" success report.
 */
package ad.loaders;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;

import org.json.JSONObject;
import org.mitalia.buss.AdConfig;
import org.mitalia.buss.JsBridgeUtils;

import ad.loaders.core.controller.RewardAdController;

public class RewardVideoLoader {

    private Activity activity;
    /**
     * The ad type selects the slot id and is echoed in each JSON report built from reportParams as
     * "adtype".
     */
    public int adType = 0;
    private TTRewardVideoAd rewardVideoAd;    // 激励视频广告对象
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    private TTRewardVideoAd.RewardAdInteractionListener basicListener;
    private RewardAdController controller;

    private String slotId;
    /**
     * This is set only by onRewardVideoCached(ad) and cleared on a load error or after a show.
     */
    private boolean adReady;      //广告加载完毕

    /**
     * One map is reused by every report: it is cleared, filled, then serialized, so no report
     * carries keys left over from an earlier one.
     */
    private HashMap<String,String> reportParams = new HashMap<String,String>();
    /**
     * This is a per-showing latch; once true, scheduleReport does nothing. onAdShow resets it, and
     * a failed or missing reward verification sets it early to block the success report.
     */
    private boolean reportScheduled = false;
    private String transId = null;
    /**
     * This holds the string from getEcpm. It starts at "0" and is overwritten only when a verified
     * reward supplies a show eCPM.
     */
    private String ecpm = "0";


    public RewardVideoLoader(Activity ctx, int adtype){

        activity = ctx;
        adType = adtype;
        slotId = AdConfig.getRewardVideoAdId(adtype);

        if(AdConfig.isEnabled()){
            this.createListeners();
        }
        // loadAd builds the controller with its callbacks; loadWithOrientation then sends the
        // request through that controller.
        this.loadAd();
    }


    public void loadAd() {
        if (AdConfig.isEnabled()) {
            Log.e("RewardVideoSDK", "load RewardVideo TTAdRewardManager activity" + activity.toString());
            Log.e("RewardVideoSDK", "RewardVideo " + activity.getClass().getSuperclass().getSimpleName());
            // Each call creates a new controller, replacing the previous one.
            controller = new RewardAdController(activity, adType, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    adReady = false;
                    Log.e("RewardVideoSDK", "load RewardVideo TTAdRewardManager ad error : " + code + ", " + message);
                    reportParams.clear();
                    // errCode "-1" with type "videoload" tells the JS side that the load failed.
                    reportParams.put("errCode","-1");
                    reportParams.put("type","videoload");
                    reportParams.put("adtype", adType + "");
                    JsBridgeUtils.emitToJs("AD_SERVICE", new JSONObject(reportParams).toString(), 100);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Nothing is stored on a plain load; the ad becomes showable only in the
                    // cached callback below.
                    Log.e("RewardVideoSDK", "onRewardVideoAdLoad ad success !");
                }

                @Override
                public void onRewardVideoCached() {
                    Log.d("RewardVideoSDK", "onRewardVideoCached()....缓存成功");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    // Setting adReady and storing the ad here is what lets showAd proceed.
                    adReady = true;
                    Log.d("RewardVideoSDK", "onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd)....缓存成功");
                    rewardVideoAd = ad;
                    reportParams.clear();
                    reportParams.put("errCode","0");
                    reportParams.put("type","videoload");
                    reportParams.put("adtype", adType + "");
                    JsBridgeUtils.emitToJs("AD_SERVICE", new JSONObject(reportParams).toString(), 100);
                }
            });
        }
    }

    public void createListeners() {
        rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("RewardVideoSDK", "onRewardedAdShow");

                // Each new showing starts with no report scheduled and no transId, so the close
                // handler can schedule one fresh success report.
                reportScheduled = false;
                transId = null;
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("RewardVideoSDK", "onAdVideoBarClick, errCode: ");

            }

            @Override
            public void onAdClose() {
                // Closing immediately emits a "-1" videoshow event. The "0" report from
                // scheduleReport follows 500 ms later unless onRewardArrived already set the
                // latch.
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"-1\",\"type\": \"videoshow\"}", 100);
                Log.d("RewardVideoSDK", "onAdClose, errCode: " + reportScheduled);

                scheduleReport(500);
            }

            @Override
            public void onVideoError() {
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"-1\",\"type\": \"videoshow\"}", 100);
                Log.d("RewardVideoSDK", "onRewardedAdShowFail, errCode: ");
            }

            @Override
            public void onVideoComplete() {
                // Completion emits "0" right away, independently of the delayed report scheduled
                // on close.
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"0\",\"type\": \"videoshow\"}", 100);
                Log.d("RewardVideoSDK", "onVideoComplete, errCode: " + reportScheduled);
            }

            @Override
            public void onSkippedVideo() {
                Log.d("RewardVideoSDK", "onSkippedVideo, errCode: ");
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"-1\",\"type\": \"videoshow\"}", 100);
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                Log.d("RewardVideoSDK", "onRewardArrived, errCode: " + reportScheduled);

                // When the flag is missing or false, the else branch sets the latch, so no success
                // report follows the close.
                boolean isGroMoreServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                if (isGroMoreServerSideVerify) {
                    Integer reason = extraInfo.getInt("reason");
                    if (reason != null) {
                        Log.d("RewardVideoSDK", "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                    }

                    Integer errorCode = (Integer) extraInfo.get("errorCode");
                    // Any errorCode other than 0 or 20000 counts as failed verification and
                    // suppresses the success report.
                    if (errorCode != 0 && errorCode != 20000) {
                        String errMsg = (String) extraInfo.get("errorMsg");
                        Log.d("RewardVideoSDK", "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errMsg);
                        // Setting the latch here turns the later scheduleReport(500) on close into
                        // a no-op.
                        reportScheduled = true;
                    } else {
                        Log.d("RewardVideoSDK", "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + extraInfo.get("gromoreExtra"));
                        // The transId captured here is sent in the delayed success report.
                        transId = (String) extraInfo.get("transId");
                        Log.d("RewardVideoSDK", "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + transId);

                        MediationBaseManager manager = rewardVideoAd.getMediationManager();
                        if (manager != null) {
                            MediationAdEcpmInfo ecpm = manager.getShowEcpm();
                            if (ecpm != null) {
                                // The qualified name writes the field, because the local
                                // MediationAdEcpmInfo named ecpm shadows it in this block.
                                RewardVideoLoader.this.ecpm = ecpm.getEcpm();
                                logEcpmInfo(ecpm);
                            }
                        }
                    }
                } else {
                    reportScheduled = true;
                    transId = null;
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d("RewardVideoSDK", "onRewardVerify, errCode: ");
            }
        };

        // This mirrors rewardListener, but only error and skip emit events; it never schedules a
        // report or reads reward data.
        basicListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("RewardVideoSDK", "onRewardedAdShow");
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                Log.d("RewardVideoSDK", "onAdClose");
            }

            @Override
            public void onVideoError() {
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"-1\",\"type\": \"videoshow\"}", 100);
                Log.d("RewardVideoSDK", "onRewardedAdShowFail, errCode: ");
            }

            @Override
            public void onVideoComplete() {
                Log.d("RewardVideoSDK", "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("RewardVideoSDK", "onSkippedVideo, errCode: ");
                JsBridgeUtils.emitToJs("AD_SERVICE", "{\"errCode\": \"-1\",\"type\": \"videoshow\"}", 100);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }
        };
    }


    public void loadWithOrientation(){
        if (AdConfig.isEnabled()) {
            // The same rule as the full-screen loader applies: 1 for a portrait request, 2
            // otherwise.
            int orientation = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 1 : 2;
            this.controller.loadAd(this.slotId, orientation);
        }
    }

    // 打印 EcpmInfo
    public void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        // Every field of the eCPM info is logged in one message, one field per line.
        Log.d("RewardVideoSDK", "EcpmInfo: \n" + "SdkName: " + ecpm.getSdkName() + ",\nCustomSdkName: " + ecpm.getCustomSdkName() + ",\nSlotId: " + ecpm.getSlotId() + ",\nEcpm: " + ecpm.getEcpm() + ",\nReqBiddingType: " + ecpm.getReqBiddingType() + ",\nErrorMsg: " + ecpm.getErrorMsg() + ",\nRequestId: " + ecpm.getRequestId() + ",\nRitType: " + ecpm.getRitType() + ",\nAbTestId: " + ecpm.getAbTestId() + ",\nScenarioId: " + ecpm.getScenarioId() + ",\nSegmentId: " + ecpm.getSegmentId() + ",\nChannel: " + ecpm.getChannel() + ",\nSubChannel: " + ecpm.getSubChannel() + ",\ncustomData: " + ecpm.getCustomData());
    }

    // 使用倒计时来延迟上报播放结果
    public void scheduleReport(int interval) {

        // 尚未调度过上报时才调度
        if (!reportScheduled) {
            // The flag is set before the timer starts, so repeated calls during the delay cannot
            // schedule a second report.
            reportScheduled = true;
            // The timer finishes after interval milliseconds and its onTick is empty, so only
            // onFinish matters. With 500 the report fires half a second after close.
            new CountDownTimer(interval, 1) {
                @Override
                public void onTick(long l) {

                }
                @Override
                public void onFinish() {
                    reportParams.clear();
                    reportParams.put("errCode","0");
                    reportParams.put("type","videoshow");
                    reportParams.put("adtype", adType + "");
                    reportParams.put("transId", transId);
                    reportParams.put("ecpm", ecpm);
                    // Here the delay itself is passed as emit's third argument, where the other
                    // emits use a fixed 100.
                    JsBridgeUtils.emitToJs("AD_SERVICE", new JSONObject(reportParams).toString(), interval);
                }
            }.start();
        }
    }

    /**
     * Does nothing until an ad is cached, and shows each cached ad once. The reward listener is
     * attached before showing, so show, close and reward events drive the reporting.
     */
    public  void showAd(){

        if (AdConfig.isEnabled()) {
            if (adReady) {
                if (rewardVideoAd != null) {
                    rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                    rewardVideoAd.showRewardVideoAd(activity);
                    adReady = false;
                }
            }
        }
    }

}
