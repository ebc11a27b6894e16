/*
 * Formats an amount with exactly two decimals, dropping extra digits toward zero.
 */
package com.dalrenix.shop.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式
 */
public class MoneyUtil {

    /**
     * 保留两位小数（多出的位数舍去，不进位，不改动已输入的数字），如 0.5 -> "0.50"，1.239 -> "1.23"
     */
    public static String MoneyFomatWithTwoPoint(double money) {
        // Example: -1.239 gives "-1.23".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
