// Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode; the served 1.30.7 needs androidx): logs through
// android.util.Log, tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(callerTag(), join(contents));
    }

    public static void i(Object... contents) {
        Log.i(callerTag(), join(contents));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0: callerTag, 1: d/i, 2: the caller
        String className = stack.length > 2 ? stack[2].getClassName() : LogUtils.class.getName();
        className = className.substring(className.lastIndexOf('.') + 1);
        int inner = className.indexOf('$');
        return inner > 0 ? className.substring(0, inner) : className;
    }

    /**
     * Arguments are joined by spaces on one line; the library prints each one as its own indexed
     * line inside a bordered block.
     */
    private static String join(Object... contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.valueOf(contents[i]));
        }
        return sb.toString();
    }
}
