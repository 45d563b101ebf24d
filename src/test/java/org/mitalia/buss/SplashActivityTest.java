/*
 * Checks the privacy gate in front of the game. On first launch a dialog must be confirmed before
 * anything else happens: confirming stores isPrivacy, initialises the ad SDK and starts
 * AppActivity, while declining finishes without storing anything. With isPrivacy already true the
 * dialog is skipped. SplashActivity.instance gives each test the activity it launched.
 */
package org.mitalia.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SharedPreferences prefs() {
        // Tests pre-set or inspect the isPrivacy choice in this preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.jqhy.xtlyz", Context.MODE_PRIVATE);
    }

    private AlertDialog launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives null when no dialog was shown, which laterLaunchSkipsTheDialog relies on.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void appStartsAsGameApplicationWithItsContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertNotNull(GameApplication.getAppContext());
    }

    @Test
    public void firstLaunchConfirmStartsTheGame() {
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        // Back must leave the dialog open, so the choice cannot be skipped.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.despToConfirm).performClick();

        assertTrue(prefs().getBoolean("isPrivacy", false));
        // The first ad SDK log line carries the app id, showing that confirming ran init with
        // AdConfig's id.
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").get(0).msg.contains(AdConfig.getAppId()));
        Intent next = shadowOf(SplashActivity.instance).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SplashActivity.instance.isFinishing());
        // Building AppActivity from that intent checks that the game can actually start after the
        // splash.
        Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    @Test
    public void declineClosesWithoutStoring() {
        launch().findViewById(R.id.despToCancel).performClick();
        assertTrue(SplashActivity.instance.isFinishing());
        // contains is used rather than getBoolean, so even a stored false fails the test.
        assertFalse(prefs().contains("isPrivacy"));
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        prefs().edit().putBoolean("isPrivacy", true).commit();
        assertNull(launch());
        Intent next = shadowOf(SplashActivity.instance).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gameStartsEvenWhenTheAdSdkFailsToStart() {
        prefs().edit().putBoolean("isPrivacy", true).commit();
        Context app = GameApplication.appContext;
        GameApplication.appContext = null; // the ad SDK's init then throws
        // finally restores the context even if launch throws, so later tests are unaffected.
        try {
            launch();
        } finally {
            GameApplication.appContext = app;
        }
        // The game still starts, so a failed SDK init does not stop the splash.
        Intent next = shadowOf(SplashActivity.instance).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bothLinksOpenTheFullScreenDialog() {
        AlertDialog dialog = launch();
        // Both links open the same page under the tag FullScreenDialog. Each page is dismissed and
        // the looper idled before the next click, so the lookup finds the new one.
        for (int link : new int[]{R.id.userAgreementTV, R.id.userPrivacyTV}) {
            dialog.findViewById(link).performClick();
            // The dialog fragment is committed asynchronously, so the looper must run before it
            // can be looked up.
            shadowOf(Looper.getMainLooper()).idle();
            FullScreenDialog page = (FullScreenDialog) SplashActivity.instance.getSupportFragmentManager()
                    .findFragmentByTag("FullScreenDialog");
            assertTrue(page.getDialog().isShowing());
            page.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
