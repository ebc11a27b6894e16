/*
 * Holds the user's balance data for payment: an enable flag and a preformatted balance string,
 * with plain accessors.
 */
package com.dalrenix.shop.http.result;

public class OrderUserInfoModel {
    /**
     * A primitive boolean that defaults to false when it is not set.
     */
    private boolean balance_enable;
    private String balance_format;

    public boolean isBalance_enable() {
        return balance_enable;
    }

    public void setBalance_enable(boolean balance_enable) {
        this.balance_enable = balance_enable;
    }

    public String getBalance_format() {
        return balance_format;
    }

    public void setBalance_format(String balance_format) {
        this.balance_format = balance_format;
    }
}
