// Stand-in for com.alibaba.mobileim.channel.util.YWLog (Alibaba mobileim IM SDK): logs through android.util.Log.
package com.alibaba.mobileim.channel.util;

import android.util.Log;

public final class YWLog {

    private YWLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
