/*
 * Extends BaseResult with a total money string, one page of UserBrokerageModel entries and a
 * pageCount.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserBrokerageResult extends BaseResult {
    /**
     * This top-level money is stored raw; only the per-entry getMoneyTxt adds a sign.
     */
    private String money;
    private List<UserBrokerageModel> list;
    private int pageCount;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<UserBrokerageModel> getList() {
        return list;
    }

    public void setList(List<UserBrokerageModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
