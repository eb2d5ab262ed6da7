package com.obvotro.reader.mine.paycenter;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus (9000 paid, 4000 failed, 6001 cancelled, 6002
 * network error) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
