// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment plugin; billing). startPay asks for the UnionPay
// payment page with the transaction number (tn) for a result (request code 10; the result Intent carries
// "pay_result": success / fail / cancel). No payment page is installed here, so nothing is paid: on a device
// startPay answers -1 (plugin not found); only a test that hands a result back itself can make it paid.
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class UPPayAssistEx {

    private static final String ACTION_PAY = "com.unionpay.uppay.PAY";
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity) || orderInfo == null || orderInfo.length() == 0) {
            return -1;
        }
        Intent intent = new Intent(ACTION_PAY);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
