/*
 * The constructor pulls resultStatus and result out of the raw string once. result is parsed into
 * an AlipayModel only when asked for. The scanner, valueOf, finds a key at a field boundary and
 * reads either a brace-balanced block or text up to the next separator.
 */
package com.dalrenix.shop.alipay;

import com.alibaba.fastjson.JSON;

/**
 * 支付宝支付结果
 * 解析 PayTask.pay 返回的 resultStatus={9000};memo={...};result={...}，
 * 也解析 PayTask.payV2 返回的 Map 的 toString：{resultStatus=9000, result=..., memo=...}
 * resultStatus：9000 支付成功，8000 结果确认中，其他为失败或取消
 */
public class PayResult {

    /**
     * Both fields stay null when the raw string is null or empty, or when their key is not found.
     */
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.isEmpty()) {
            return;
        }
        // The pay format starts with resultStatus=, while the Map form starts with {. This flag
        // decides whether the outer braces are stripped from each value.
        boolean isMap = rawResult.startsWith("{");
        resultStatus = valueOf(rawResult, "resultStatus", isMap);
        result = valueOf(rawResult, "result", isMap);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * result 为支付宝返回的 json：{"alipay_trade_app_pay_response":{...},"sign":"..."}
     */
    public AlipayModel getAlipayModel() {
        if (result == null || result.isEmpty()) {
            return null;
        }
        return JSON.parseObject(result, AlipayModel.class);
    }

    private static String valueOf(String raw, String key, boolean isMap) {
        int start = -1;
        int from = raw.indexOf(key + "=");
        while (from >= 0) {
            // A match counts only at the start of the string or after {, ;, a comma or a space. A
            // hit such as myresult= is passed over, and the search resumes one character later.
            if (from == 0 || "{;, ".indexOf(raw.charAt(from - 1)) >= 0) {
                start = from + key.length() + 1;
                break;
            }
            from = raw.indexOf(key + "=", from + 1);
        }
        if (start < 0) {
            return null;
        }
        int end = start;
        // A value that opens with { runs to its matching }, so commas and semicolons inside JSON
        // don't cut it short. Any other value ends at the first comma, ; or }. For
        // {resultStatus=9000, result=...}, resultStatus reads as 9000.
        if (start < raw.length() && raw.charAt(start) == '{') {
            end = closingBrace(raw, start) + 1;
        } else {
            while (end < raw.length() && ",;}".indexOf(raw.charAt(end)) < 0) {
                end++;
            }
        }
        String value = raw.substring(start, end);
        // pay 的格式每个值都带一层 {}，payV2 的 Map 不带
        if (!isMap && value.startsWith("{") && value.endsWith("}")) {
            // In the pay format, resultStatus={9000} is read as {9000} and becomes 9000 here.
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    private static int closingBrace(String raw, int open) {
        int depth = 0;
        boolean quoted = false;
        for (int i = open; i < raw.length(); i++) {
            char c = raw.charAt(i);
            // Quotes toggle a string state, so braces inside JSON strings are not counted. A quote
            // after a backslash does not toggle. open always sits after the key's =, so i - 1
            // stays in range.
            if (c == '"' && raw.charAt(i - 1) != '\\') {
                quoted = !quoted;
            } else if (!quoted && c == '{') {
                depth++;
            } else if (!quoted && c == '}' && --depth == 0) {
                return i;
            }
        }
        // With no matching brace, the value runs to the end of the string.
        return raw.length() - 1;
    }
}
