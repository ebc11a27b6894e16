/*
 * Wraps a single path string with a getter and setter.
 */
package com.dalrenix.shop.http.result;

public class CommodityImageModel {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
