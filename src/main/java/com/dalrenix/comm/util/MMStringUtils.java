/*
 * Null-safe checks and formatting for strings and containers. isEmpty accepts any object type, and
 * the phone and email checks trim input before matching precompiled patterns. The remaining
 * helpers turn null into "" or cap a badge number.
 */
package com.dalrenix.comm.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class MMStringUtils {

    /** 手机号：1 开头 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 固定电话：区号 3-4 位（可带 -）+ 7-8 位号码 */
    private static final Pattern TELEPHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    /**
     * Requires a top-level part of at least two letters after the last dot.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 为空判断：null、空字符串、空数组、空集合、空 Map 都算空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Works for primitive arrays as well, through reflection; an int[0] counts as empty.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Any other non-null object, including a Number such as 0, is not empty.
        return false;
    }

    public static boolean isMobile(String mobile) {
        // Leading or trailing spaces are trimmed before matching, so " x " is judged as "x".
        return !isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    /** 手机或固定电话 */
    public static boolean isPhone(String phone) {
        if (isEmpty(phone)) {
            return false;
        }
        String value = phone.trim();
        // Tries the mobile pattern first and then the landline one; either match is enough.
        return MOBILE.matcher(value).matches() || TELEPHONE.matcher(value).matches();
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /** null 转成 "" */
    public static String setNotNull(String value) {
        return value == null ? "" : value;
    }

    /** 角标数字：超过 99 显示 99+ */
    public static String badgeNumberFormat(int number) {
        // 100 gives "99+", and 99 stays "99". Zero and negative numbers print as they are.
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** 参数值按 UTF-8 做 URL 编码，null 为 "" */
    public static String URLEncoder(Object value) {
        // null becomes ""; other objects go through String.valueOf first, so numbers are encoded
        // from their text.
        if (value == null) {
            return "";
        }
        try {
            // Spaces become "+", not "%20", as in form encoding.
            return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback only returns the raw text.
            return String.valueOf(value);
        }
    }
}
