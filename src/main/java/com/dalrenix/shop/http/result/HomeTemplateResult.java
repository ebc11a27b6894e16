/*
 * Response carrying home page template entries as a list. The list stays null until setData runs,
 * unlike GoodsCategoryResult, which starts with an empty list.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class HomeTemplateResult extends BaseResult {
    private List<HomeTemplateModel> data;

    public List<HomeTemplateModel> getData() {
        return data;
    }

    public void setData(List<HomeTemplateModel> data) {
        this.data = data;
    }
}
