/*
 * Plain model of a price option with a display name and integer min and max bounds, each with a
 * getter and setter and no range checks.
 */
package com.dalrenix.shop.http.result;

public class GoodsListSearchPriceModel {
    private String name;
    private int min;
    private int max;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
