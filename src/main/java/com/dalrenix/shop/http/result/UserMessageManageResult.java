/*
 * Wraps a list of message-category rows under data, on top of BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserMessageManageResult extends BaseResult {

    private List<UserMessageManageModel> data;

    public List<UserMessageManageModel> getData() {
        return data;
    }

    public void setData(List<UserMessageManageModel> data) {
        this.data = data;
    }
}
