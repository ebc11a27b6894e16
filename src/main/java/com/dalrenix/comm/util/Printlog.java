/*
 * Thin wrapper over android.util.Log. One-argument methods log under the fixed tag "Printlog" and
 * two-argument ones under the caller's tag, while iAttr, iError and idata add a suffix to the
 * fixed tag. Every message goes through String.valueOf, so a null message is logged as "null".
 * iError logs at error level and idata at debug level.
 */
package com.dalrenix.comm.util;

import android.util.Log;

/**
 * 日志输出（android.util.Log）
 */
public class Printlog {

    private static final String TAG = "Printlog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** 请求地址 */
    public static void iAttr(String msg) {
        Log.i(TAG + "-attr", String.valueOf(msg));
    }

    /** 请求出错 */
    public static void iError(String msg) {
        Log.e(TAG + "-error", String.valueOf(msg));
    }

    /** 返回数据 */
    public static void idata(String msg) {
        Log.d(TAG + "-data", String.valueOf(msg));
    }
}
