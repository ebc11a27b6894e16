/*
 * Result object carrying a single integer collect value, read and written through its one getter
 * and setter.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class CollectToggleResult extends BaseResult {
    private int collect;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
