/*
 * Extends BaseResult with a count, one page of UserTeamModel entries and a pageCount.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserTeamResult extends BaseResult {
    /**
     * count is set separately from the list, and nothing here keeps it equal to the list size.
     */
    private int count;
    private List<UserTeamModel> list;
    private int pageCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserTeamModel> getList() {
        return list;
    }

    public void setList(List<UserTeamModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
