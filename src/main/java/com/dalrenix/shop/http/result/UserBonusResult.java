package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

/**
 * Each entry's status_format stays as set until upateBonusModel is called on it. pageCount reads 0
 * when unset.
 */
public class UserBonusResult extends BaseResult {
    private List<UserBonusModel> list;
    private int pageCount;

    public List<UserBonusModel> getList() {
        return list;
    }

    public void setList(List<UserBonusModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
