/*
 * Response carrying a list of goods categories.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryResult extends BaseResult {
    /**
     * Starts as an empty list, so getData returns non-null until setData replaces it, possibly
     * with null.
     */
    private List<GoodsCategoryModel> data = new ArrayList<>();

    public List<GoodsCategoryModel> getData() {
        return data;
    }

    public void setData(List<GoodsCategoryModel> data) {
        this.data = data;
    }
}
