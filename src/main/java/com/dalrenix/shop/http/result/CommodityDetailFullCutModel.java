/*
 * Plain model holding two strings, name and tag, each exposed through a getter and setter, with no
 * other behavior.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailFullCutModel {
    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
