/*
 * Holds a single count, kept as a String rather than a number.
 */
package com.dalrenix.shop.http.result;

public class GoodsCommentTagModel {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
