/*
 * Result that wraps a list of AddressListModel entries together with an int limit; list stays null
 * until setList is called.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class AddressListResult extends BaseResult {
    private List<AddressListModel> list;
    private int limit;

    public List<AddressListModel> getList() {
        return list;
    }

    public void setList(List<AddressListModel> list) {
        this.list = list;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
