// Stand-in for com.alibaba.wxlib.util.SysUtil (Alibaba IM/push base library): tells whether the code runs in the
// app's main process (Android names other processes "package:name").
package com.alibaba.wxlib.util;

import android.app.Application;

public final class SysUtil {

    private SysUtil() {
    }

    public static boolean isMainProcess() {
        String processName = Application.getProcessName();
        return processName == null || processName.indexOf(':') < 0;
    }
}
