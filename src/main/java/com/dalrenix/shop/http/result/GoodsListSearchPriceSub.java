/*
 * Price filter group in a goods search: a name plus a list of price range options, each with a
 * name and min and max bounds. It exposes the option names for display and turns a chosen option
 * into a query-string fragment.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListSearchPriceSub {
    private String name;
    private List<GoodsListSearchPriceModel> attr_value;

    /**
     * Bounds of the option last passed to priceValueFormIndex; both stay 0 until then.
     */
    private int min = 0;
    private int max = 0;

    public List<String> getAttrValueList() {
        List<String> attrArrayList = new ArrayList<>();
        if (!MMStringUtils.isEmpty(attr_value)) {
            for (GoodsListSearchPriceModel model : attr_value) {
                attrArrayList.add(model.getName());
            }
        }
        return attrArrayList;
    }

    /**
     * Adds each bound only when it is above 0. Min 100 with max 500 gives "&min=100&max=500", and
     * min 0 with max 500 gives "&max=500". An empty list or an index at or past the size yields
     * "". The index must not be negative.
     */
    public String priceValueFormIndex(int index) {
        StringBuffer priceValueBuffer = new StringBuffer();
        if (!MMStringUtils.isEmpty(attr_value) && attr_value.size() > index) {
            GoodsListSearchPriceModel model = attr_value.get(index);
            min = model.getMin();
            max = model.getMax();
            if (model.getMin() > 0) {
                priceValueBuffer.append("&min=").append(min);
            }
            if (model.getMax() > 0) {
                priceValueBuffer.append("&max=").append(max);
            }
        }
        return priceValueBuffer.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsListSearchPriceModel> getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(List<GoodsListSearchPriceModel> attr_value) {
        this.attr_value = attr_value;
    }
}
