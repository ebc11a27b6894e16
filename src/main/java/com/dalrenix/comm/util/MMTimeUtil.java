/*
 * Formats countdown durations as day, hour, minute and second text.
 */
package com.dalrenix.comm.util;

import java.util.Locale;

/**
 * 时间工具
 */
public class MMTimeUtil {

    /**
     * 倒计时文字：毫秒转成 "X天HH时mm分ss秒"（不足一天不显示天）
     */
    public static String getMatcherTime(long millis) {
        // Integer division drops leftover milliseconds, and negative input clamps to 0, giving
        // "00时00分00秒".
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // Example: 90061000 ms is 90061 s, which is 1 day, 1 h, 1 min and 1 s; time is
        // "01时01分01秒", and the day prefix makes it "1天01时01分01秒". Locale.CHINA keeps ASCII digits
        // in the padding.
        String time = String.format(Locale.CHINA, "%02d时%02d分%02d秒", hours, minutes, secs);
        return days > 0 ? days + "天" + time : time;
    }
}
