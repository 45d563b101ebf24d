/*
 * Starts the game activity under Robolectric and checks each ad entry point by what it leaves
 * behind: AD_SERVICE events sent to the script, ad SDK log lines and views in the content frame.
 * The static entry points only post to the UI thread, so every call is followed by idling the main
 * looper before anything is read. Tests that need ads initialise the ad SDK first, as the splash
 * does, and one test leaves it out to pin the behaviour before init.
 */
package org.mitalia.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ad.loaders.RewardVideoLoader;
import app.ads.init.AdSdkHolder;

@RunWith(RobolectricTestRunner.class)
public class AppActivityAdsTest {

    private static void idle() {
        // Runs everything posted to the main looper that is due now. Delayed tasks stay queued
        // until idleFor advances the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the game, with the ad SDK initialised as the splash does when sdkReady. */
    private static AppActivity startGame(boolean sdkReady) {
        if (sdkReady) {
            AdSdkHolder.init(RuntimeEnvironment.getApplication());
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The feed ad's overlay: the second child of the content, holding the inner container. */
    private static ViewGroup feedContainer(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void rewardedVideoLoadsShowsAndReportsTheReward() throws Exception {
        startGame(true);
        AppActivity.loadRewardVideo(3);
        idle();
        // Index 0 is the load report. errCode and adtype arrive as strings, so they are compared
        // as text.
        JSONObject load = EmittedScripts.of("AD_SERVICE").get(0);
        assertEquals("0", load.getString("errCode"));
        assertEquals("videoload", load.getString("type"));
        assertEquals("3", load.getString("adtype"));

        AppActivity.showRewardVideo();
        idle();
        List<JSONObject> reports = EmittedScripts.of("AD_SERVICE");
        // Showing adds two reports, three in all, and the one at index 1 reports the show.
        assertEquals(3, reports.size());
        assertEquals("videoshow", reports.get(1).getString("type"));

        // The reward report is posted with a delay, so plain idle does not run it. Advancing 600
        // ms of looper time does, and it becomes the fourth report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        JSONObject reward = EmittedScripts.of("AD_SERVICE").get(3);
        assertEquals("0", reward.getString("errCode"));
        assertEquals("videoshow", reward.getString("type"));
        assertEquals("3", reward.getString("adtype"));
        // An empty transId fails the test; ecpm comes through as the string 0.
        assertFalse(reward.getString("transId").isEmpty());
        assertEquals("0", reward.getString("ecpm"));
    }

    /** Plays a loaded rewarded video through RewardVideoLoader's own listener; returns the reports after the load. */
    private static List<JSONObject> playWithVerification(int errorCode) throws Exception {
        // A separate loader, not the activity's, so its private listener can be reached. Its load
        // is the only report before the play, and subList(1, ...) drops it.
        RewardVideoLoader loader = new RewardVideoLoader(startGame(true), 3);
        loader.loadWithOrientation();
        idle();
        // rewardListener is private, so reflection reads it to drive the callbacks directly,
        // without a real play.
        Field field = RewardVideoLoader.class.getDeclaredField("rewardListener");
        field.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener listener = (TTRewardVideoAd.RewardAdInteractionListener) field.get(loader);
        Bundle extraInfo = new Bundle();
        // These extras mark the reward as verified server side. Only errorCode differs between the
        // two tests, and it decides whether a reward report follows.
        extraInfo.putBoolean("isGroMoreServerSideVerify", true);
        extraInfo.putInt("errorCode", errorCode);
        extraInfo.putString("transId", "trans-1");

        // The callbacks come in the order a play produces them: show, reward, close.
        listener.onAdShow();
        listener.onRewardArrived(true, 0, extraInfo);
        listener.onAdClose();
        // One second of looper time lets any delayed reward report run before the reports are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<JSONObject> reports = EmittedScripts.of("AD_SERVICE");
        return reports.subList(1, reports.size());
    }

    @Test
    public void rewardFailingVerificationSchedulesNoReport() throws Exception {
        List<JSONObject> reports = playWithVerification(40001);
        // Only one report follows the load, and it carries errCode -1; no delayed reward report
        // comes after it.
        assertEquals(1, reports.size());
        assertEquals("-1", reports.get(0).getString("errCode"));
    }

    @Test
    public void rewardVerifiedWithCodeZeroIsReported() throws Exception {
        List<JSONObject> reports = playWithVerification(0);
        assertEquals(2, reports.size());
        // The second report is the reward: errCode 0 and the transId given in the extras.
        assertEquals("0", reports.get(1).getString("errCode"));
        assertEquals("trans-1", reports.get(1).getString("transId"));
    }

    @Test
    public void beforeSdkInitRewardLoadFailsAndFeedShowsNothing() throws Exception {
        AppActivity activity = startGame(false);
        // Without SDK init, both calls are posted before a single idle, so they run in order. The
        // load reports errCode -1 and the feed container stays empty.
        AppActivity.loadRewardVideo(2);
        AppActivity.showFeedAd();
        idle();
        JSONObject load = EmittedScripts.of("AD_SERVICE").get(0);
        assertEquals("-1", load.getString("errCode"));
        assertEquals("videoload", load.getString("type"));
        assertEquals(0, feedContainer(activity).getChildCount());
    }

    @Test
    public void fullScreenVideoPlaysOnceLoaded() {
        startGame(true);
        AppActivity.showFullScreenVideo(1);
        idle();
        // The full-screen player reports by logging under the SDK's tag. The last such line must
        // name the slot AdConfig gives for type 1.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TTAdSdk");
        assertEquals("play full screen video " + AdConfig.getRandomAdId(1), logs.get(logs.size() - 1).msg);
    }

    @Test
    public void bannerShowsAtTheBottomOfTheGame() {
        AppActivity activity = startGame(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counting children before the call keeps the check independent of how many views the game
        // itself adds.
        int before = content.getChildCount();
        AppActivity.showBanner();
        idle();
        assertEquals(before + 1, content.getChildCount());
        // The child at index before is the one the call just added.
        View banner = content.getChildAt(before);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void feedAdRendersIntoTheOverlayAndHides() {
        AppActivity activity = startGame(true);
        AppActivity.showFeedAd();
        idle();
        ViewGroup container = feedContainer(activity);
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(ad.isShown());

        AppActivity.hideFeedAd();
        idle();
        // Hiding keeps the ad in the container but makes it INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, ad.getVisibility());
    }
}
