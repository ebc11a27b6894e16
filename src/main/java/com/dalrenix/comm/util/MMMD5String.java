package com.dalrenix.comm.util;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名（Router.createSign 每次请求都带上 sign 参数）
 *
 * 规则：
 * 1. 参数按 key 升序排列（TreeMap 的顺序），不含 method 和 sign；
 * 2. 拼成 key1=value1&key2=value2...（value 原样使用，即 Router 已做过的 URL 编码结果：
 *    java.net.URLEncoder.encode(value, "UTF-8")；服务端把收到的值按同样方式编码后再算）；
 * 3. 末尾直接接上 secret（APP_SECRET）；
 * 4. 对整串的 UTF-8 字节做 MD5，结果为 32 位小写十六进制。
 */
public class MMMD5String {

    /**
     * Every entry in params is signed, so the caller must remove method and sign first.
     */
    public static String getSignature(TreeMap<String, String> params, String secret) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // A null value is signed as "key=".
            builder.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }
        // The secret follows with no separator: {a=1, b=2} with secret s signs "a=1&b=2s".
        builder.append(secret == null ? "" : secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps negative bytes to exactly two hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.toString());
        }
    }
}
