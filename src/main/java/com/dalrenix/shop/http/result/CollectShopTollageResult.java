/*
 * Result holding a collect boolean and an int collectCount, both plain bean fields with no derived
 * logic.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class CollectShopTollageResult extends BaseResult {
    private boolean collect;
    private int collectCount;

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
