/*
 * Encodes request text as Base64 of its UTF-8 bytes.
 */
package com.dalrenix.comm.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 工具（请求里的关键字、筛选条件、原因等中文参数）
 */
public class Base64Utils {

    /** 字符串 UTF-8 字节的 Base64（不换行） */
    public static String stringToBase64(String value) {
        // null becomes an empty string, not "null" encoded.
        if (value == null) {
            return "";
        }
        // NO_WRAP omits the line breaks that android.util.Base64 inserts by default every 76
        // characters.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
