// Stands in for Alipay's PayTask: its service is out of reach here, so a payment ends unpaid unless a test has paid it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result status of the next payment, set only by a test (e.g. "9000" once it has paid); null answers unpaid. */
    public static volatile String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does when it cannot reach its service ("6002"), or with the status a test set. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus == null ? "6002" : nextResultStatus;
        // A test-set status answers just one payment.
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", status.equals("6002") ? "网络连接出错" : "");
        return result;
    }
}
