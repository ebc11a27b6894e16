// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK; billing). There is no Alipay app or server, so a payment
// always answers unpaid: resultStatus 6001 (the user left the payment), or 4000 when the order info is empty.
// Only a test's own call to setResultForTest can make it answer otherwise (e.g. 9000, paid).
// The answer is a map {resultStatus, memo, result}; pay() answers that map's toString(), the same text that
// callers of payV2 hand on (msg.obj.toString()).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {

    private static String testResultStatus;
    private static String testResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 仅供测试：之后的支付都答该结果（resultStatus 为 null 则恢复为未支付）
     */
    public static synchronized void setResultForTest(String resultStatus, String result) {
        testResultStatus = resultStatus;
        testResult = result;
    }

    /**
     * The real pay() answers "resultStatus={…};memo={…};result={…}", but this stub answers the
     * map's toString() instead.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return payV2(orderInfo, isShowPayLoading).toString();
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String resultStatus;
        String memo;
        String result = "";
        synchronized (PayTask.class) {
            if (orderInfo == null || orderInfo.length() == 0) {
                resultStatus = "4000";
                memo = "订单支付失败";
            } else if (testResultStatus != null) {
                resultStatus = testResultStatus;
                memo = "";
                result = testResult == null ? "" : testResult;
            } else {
                resultStatus = "6001";
                memo = "用户中途取消";
            }
        }
        // result 放在最后，其中的逗号不影响前面各项的解析
        Map<String, String> map = new LinkedHashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("memo", memo);
        map.put("result", result);
        return map;
    }
}
