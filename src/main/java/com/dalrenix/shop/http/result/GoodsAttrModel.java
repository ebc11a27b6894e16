/*
 * Plain model holding one attribute as an attr_name and attr_value string pair, each with a getter
 * and setter and no logic.
 */
package com.dalrenix.shop.http.result;

public class GoodsAttrModel {
    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }
}
