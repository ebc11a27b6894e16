/*
 * Orders template keys so that keys sharing a text prefix sort by their trailing number, not
 * character by character. prefix() strips the trailing digit run, and compare() falls back to
 * plain string order when the prefixes differ, when either key has no digits, or when the numbers
 * are equal.
 */
package com.dalrenix.comm.collection;

import java.util.Comparator;

/**
 * 模板 key 升序（如 goods_1, goods_2, goods_10）：按末尾数字比较，前缀不同或无数字时按字符串比较
 */
public class SetComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        String lhsPrefix = prefix(lhs);
        String rhsPrefix = prefix(rhs);
        // Example: "goods_2" vs "goods_10" share the prefix "goods_", and 2 < 10 gives a negative
        // result. A plain string compare would put "goods_10" first. BigInteger keeps very long
        // digit runs from overflowing.
        if (lhsPrefix.equals(rhsPrefix) && lhsPrefix.length() < lhs.length() && rhsPrefix.length() < rhs.length()) {
            int result = new java.math.BigInteger(lhs.substring(lhsPrefix.length()))
                    .compareTo(new java.math.BigInteger(rhs.substring(rhsPrefix.length())));
            if (result != 0) {
                return result;
            }
        }
        return lhs.compareTo(rhs);
    }

    /** 去掉末尾数字后的部分 */
    private static String prefix(String key) {
        int end = key.length();
        // Walks back from the end while characters are digits; "goods_10" stops at index 6 and
        // gives "goods_".
        while (end > 0 && Character.isDigit(key.charAt(end - 1))) {
            end--;
        }
        return key.substring(0, end);
    }
}
