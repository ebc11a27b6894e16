/*
 * Wraps a single name string with a getter and setter.
 */
package com.dalrenix.shop.http.result;

public class GoodsLimitSub {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
