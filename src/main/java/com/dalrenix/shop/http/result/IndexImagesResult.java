/*
 * Extends BaseResult with a single data string, stored and returned unchanged through its getter
 * and setter.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class IndexImagesResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
