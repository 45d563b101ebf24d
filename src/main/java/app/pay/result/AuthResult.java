/*
 * Copies resultStatus as is, then splits the result text on '&' and on the first '=' of each pair,
 * keeping only the values of result_code and auth_code, with one pair of braces optionally
 * stripped.
 */
package app.pay.result;

import java.util.Map;

/**
 * One answer of Alipay's auth call. Its result is "key=value&key=value&" text, from which
 * result_code and auth_code are read.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With no result text, both codes stay null and only resultStatus is set.
        if (result == null) {
            return;
        }
        // split drops trailing empty pieces, so a final '&' adds no extra pair.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' are skipped. Only the first '=' splits a pair, so a value may
            // itself contain '='.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, {A1B2} becomes A1B2 and {} becomes empty. A value with only one
            // of the braces is kept as is.
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            // A key seen twice keeps its last value; any other key is ignored.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
