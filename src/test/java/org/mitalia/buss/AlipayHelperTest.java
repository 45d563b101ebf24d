/*
 * Drives AppActivity.pay and authorize end to end and reads the ON_NATIVE_BACK results the script
 * receives. PayTask and OpenAuthTask answer from their static testAnswer fields and refuse when
 * these are null. Each test therefore checks the refused case first and then sets an accepted
 * answer, and clearAnswers resets both fields so no answer carries into the next test.
 */
package org.mitalia.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlipayHelperTest {

    @Before
    public void startGame() {
        // An activity must exist first, since pay and authorize post through the static instance
        // set in its onCreate.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void clearAnswers() {
        PayTask.testAnswer = null;
        OpenAuthTask.testAnswer = null;
    }

    @Test
    public void payReportsStatusValueAndErrCodeUnless9000() throws Exception {
        AppActivity.pay("order=1");
        // await is used rather than of because the result is not there when pay returns, so the
        // main looper is polled until it appears.
        JSONObject unpaid = EmittedScripts.await("ON_NATIVE_BACK", 1).get(0);
        assertEquals("ON_PAY_BACK", unpaid.getString("type"));
        assertEquals(1, unpaid.getInt("errCode"));
        assertEquals("4000", unpaid.getString("status"));
        // With testAnswer null, PayTask answers status 4000 with an empty result, so errCode is
        // set and value is empty.
        assertEquals("", unpaid.getString("value"));

        PayTask.testAnswer = Map.of("resultStatus", "9000", "result", "trade_no=42");
        AppActivity.pay("order=2");
        // Results build up in the log across both calls, so the count becomes 2 and index 1 holds
        // the second order.
        JSONObject paid = EmittedScripts.await("ON_NATIVE_BACK", 2).get(1);
        assertEquals("9000", paid.getString("status"));
        assertEquals("trade_no=42", paid.getString("value"));
        assertFalse(paid.has("errCode"));
    }

    @Test
    public void authorizeReportsTheAuthCodeOrErrCode() throws Exception {
        AppActivity.authorize();
        JSONObject refused = EmittedScripts.await("ON_NATIVE_BACK", 1).get(0);
        assertEquals("ON_BIND_ZFB", refused.getString("type"));
        assertEquals(1, refused.getInt("errCode"));
        assertFalse(refused.has("authCode"));

        Bundle extras = new Bundle();
        extras.putString("result_code", "SUCCESS");
        // The braces check that they are stripped before the code reaches the script.
        extras.putString("auth_code", "{A1B2}");
        OpenAuthTask.testAnswer = extras;
        AppActivity.authorize();
        List<JSONObject> results = EmittedScripts.await("ON_NATIVE_BACK", 2);
        assertEquals("A1B2", results.get(1).getString("authCode"));
        assertFalse(results.get(1).has("errCode"));
    }
}
