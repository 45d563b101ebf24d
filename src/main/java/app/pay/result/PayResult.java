/*
 * Copies resultStatus and result from the raw answer map. A missing key leaves its field null, and
 * other keys, such as memo, are dropped.
 */
package app.pay.result;

import java.util.Map;

/**
 * One answer of Alipay's pay call: its status ("9000" is paid) and its result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
