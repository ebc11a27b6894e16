/*
 * Holds a filter attribute's name and its value list, and builds query text for one chosen value.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.List;

public class GoodsListSearchAttrModel {
    private String name;
    private List<String> attr_value;

    /** 筛选条件: 第一个选中值接成 &属性名=值（同品牌 &brand=、价格 &min=），其后的值用 @ 连接 */
    public String attrTxtFromIndex(int index, int n) {
        StringBuilder builder = new StringBuilder();
        // n is the position among the chosen values: 0 starts a new &name= pair and any later n
        // adds only @. For example, with name color and values [red, blue], (0,0) gives &color=red
        // and (1,1) gives @blue.
        if (n > 0) {
            builder.append("@");
        } else {
            builder.append("&").append(name).append("=");
        }
        // An out-of-range index or an empty list leaves just the separator.
        if (!MMStringUtils.isEmpty(attr_value) && index >= 0 && index < attr_value.size()) {
            builder.append(attr_value.get(index));
        }
        return builder.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(List<String> attr_value) {
        this.attr_value = attr_value;
    }
}
