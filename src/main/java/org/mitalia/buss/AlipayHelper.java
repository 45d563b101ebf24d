/*
 * Runs Alipay payment and account authorization and relays each outcome to the JavaScript side.
 * pay and authorize start the SDK work, and both SDK results come back as a Message posted to the
 * handler, with what set to 1 for payment and 2 for authorization. handleMessage wraps the result
 * map in a PayResult or AuthResult, refills the shared resultBuilder with a type, status fields
 * and an errCode of 1 on failure, then sends it to JS. Because every result passes through the one
 * handler, the builder is only touched on that handler's thread.
 */
package org.mitalia.buss;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.pay.result.AuthResult;
import app.pay.result.PayResult;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AlipayHelper {
    private Handler handler = null;
    private NativeResultBuilder resultBuilder = new NativeResultBuilder();

    public AlipayHelper(){
        // The no-argument Handler binds to the Looper of the thread that constructs it, so the
        // helper must be built on a thread that has one, such as the main thread; handleMessage
        // then runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("msg is "+msg);
                // what: 1 = pay result, 2 = auth result
                switch (msg.what){
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        System.out.println("------------->>>>>>payResult is "+payResult.getResult());
                        String resultInfo = payResult.getResult().toString();
                        String resultCode = payResult.getResultStatus();
                        System.out.println("alipayResult is "+resultInfo);
                        resultBuilder.clear();
                        resultBuilder.put("type", "ON_PAY_BACK");
                        (TextUtils.equals(resultCode, "9000") ? resultBuilder : resultBuilder.put("errCode", 1))
                                .put("value", resultInfo)
                                .put("status", resultCode);
                        break;
                    case 2:
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        System.out.println("authResult is "+authResult);
                        String authStatus = authResult.getResultStatus();
                        resultBuilder.clear();
                        resultBuilder.put("type", "ON_BIND_ZFB");
                        // Authorization counts as bound only when the status is "9000" and the
                        // result code is "SUCCESS" together; only then is authCode sent instead of
                        // errCode.
                        if (TextUtils.equals(authStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "SUCCESS")) {
                            resultBuilder.put("authCode", authResult.getAuthCode());
                        } else {
                            resultBuilder.put("errCode", 1);
                        }
                        break;
                    // Unknown message codes return before sendToJs, so nothing is emitted for
                    // them.
                    default:
                            return;
                }

                resultBuilder.sendToJs();
            }

        };

    }

    /**
     * Each pair becomes "key=value&", leaving a trailing ampersand: a bundle holding a=1 gives
     * "a=1&", an empty bundle gives "", and null gives the text "null".
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=").append(bundle.get(key)).append("&");
        }
        return sb.toString();
    }

    public void authorize( Activity act,String  orderMessage){

        Map options = new HashMap();
        String basicUrl = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";

        options.put("url",basicUrl);

        WeakReference<Activity> reference = new WeakReference<>(act);

        OpenAuthTask.Callback listener = new OpenAuthTask.Callback() {
            @Override
            public void onResult(int code, String msg, Bundle extras) {
                String result = String.format("结果码: %s\n结果信息: %s\n结果数据: %s", code, msg, bundleToString(extras));

                Log.d("AliPay",result);
                Map<String,String> mapResult = new HashMap<>();
                // The integer callback code is stored as text under resultStatus, next to the
                // flattened extras, and the map is posted as message 2 for handleMessage.
                mapResult.put("resultStatus",""+code);
                mapResult.put("result",bundleToString(extras));
                Message message = new Message();
                message.what = 2;
                message.obj = mapResult;
                handler.sendMessage(message);
            }
        };
        new OpenAuthTask(act)
                .execute(
                        "com.jqhy.xtlyz",
                        OpenAuthTask.BizType.AccountAuth,
                        options,
                        listener,true
                );
    }
    public void pay( Activity activity,String orderMessage ){
        System.out.println("orderMessage is "+orderMessage);

        Log.d("AliPay","payV2: " +orderMessage);
        // payV2 waits until the payment flow finishes, so it runs on a new thread and posts its
        // result map back as message 1 instead of blocking the caller.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderMessage,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread pThread = new Thread(payRunnable);
        pThread.start();
    }





}
