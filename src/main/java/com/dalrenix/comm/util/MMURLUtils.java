/*
 * Reads query parameters from URL strings split on "?", "&" and "#", and decodes JS-escape and
 * percent-encoded text. Parameter values are returned raw, not decoded; unescape is a separate
 * step. unescape gathers %XX bytes in a buffer and turns them into text only when a different
 * token arrives, so multi-byte UTF-8 sequences decode together.
 */
package com.dalrenix.comm.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * URL 参数工具：参数按 ?、&、# 分段，形如 name=value
 */
public class MMURLUtils {

    /** 取参数 name 的值，没有时为 "" */
    public static String getValueByName(String url, String name) {
        if (MMStringUtils.isEmpty(url) || MMStringUtils.isEmpty(name)) {
            return "";
        }
        // Example: "p.html?id=5&x=1#t" with name "id" gives "5". The first match wins, and the
        // part before "?" is checked too.
        for (String part : url.split("[?&#]")) {
            int index = part.indexOf('=');
            // index > 0 skips parts that start with "=", which have no name.
            if (index > 0 && part.substring(0, index).equals(name)) {
                return part.substring(index + 1);
            }
        }
        return "";
    }

    /** 取 ? 后面的整段参数（筛选条件），没有时为 "" */
    public static String getValueBynameF(String url) {
        if (MMStringUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return "";
        }
        // Uses the first "?" and cuts at the first "#" after it; "a?b=1&c=2#x" gives "b=1&c=2".
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        return hash < 0 ? query : query.substring(0, hash);
    }

    /** 是否带有参数 name */
    public static boolean isContains(String url, String name) {
        if (MMStringUtils.isEmpty(url) || MMStringUtils.isEmpty(name)) {
            return false;
        }
        for (String part : url.split("[?&#]")) {
            // Matches a bare flag such as "?debug" as well as "debug=…", but not a longer name
            // that only starts with it.
            if (part.equals(name) || part.startsWith(name + "=")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解码：%uXXXX 为一个字符（JS escape），连续的 %XX 按 UTF-8 字节解码，其余原样
     */
    public static String unescape(String value) {
        if (MMStringUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            // %uXXXX needs exactly four hex digits after "u"; "%u0041" becomes "A". A short or bad
            // sequence falls through to the next checks.
            if (c == '%' && i + 1 < value.length() && value.charAt(i + 1) == 'u' && isHex(value, i + 2, 4)) {
                // Pending UTF-8 bytes are written out first so the text keeps its original order.
                flush(bytes, builder);
                builder.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                i += 6;
            } else if (c == '%' && isHex(value, i + 1, 2)) {
                // Bytes are buffered, not decoded one by one: "%C3%A9" gives the single character
                // é, where decoding each byte alone would fail.
                bytes.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                // A "%" not followed by valid hex, as in "%zz", is copied through literally.
                flush(bytes, builder);
                builder.append(c);
                i++;
            }
        }
        // Writes out any bytes still buffered from a trailing %XX run.
        flush(bytes, builder);
        return builder.toString();
    }

    private static boolean isHex(String value, int start, int length) {
        // Bounds check first, so a "%" near the end of the string is not read past the last
        // character.
        if (start + length > value.length()) {
            return false;
        }
        for (int i = start; i < start + length; i++) {
            if (Character.digit(value.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    private static void flush(ByteArrayOutputStream bytes, StringBuilder builder) {
        if (bytes.size() > 0) {
            // Invalid UTF-8 byte runs decode to replacement characters rather than throwing.
            builder.append(new String(bytes.toByteArray(), Charset.forName("UTF-8")));
            bytes.reset();
        }
    }
}
