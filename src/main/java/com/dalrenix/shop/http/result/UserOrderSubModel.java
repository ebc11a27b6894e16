package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserOrderSubModel extends BaseResult {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
