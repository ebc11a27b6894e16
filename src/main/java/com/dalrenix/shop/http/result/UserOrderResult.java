/*
 * Wraps a list of user-order models under list, on top of BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserOrderResult extends BaseResult {
    private List<UserOrderSubModel> list;

    public List<UserOrderSubModel> getList() {
        return list;
    }

    public void setList(List<UserOrderSubModel> list) {
        this.list = list;
    }
}
