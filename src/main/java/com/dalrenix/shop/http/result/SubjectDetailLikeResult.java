/*
 * Carries a like-count response: one int, count_liked, on top of BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class SubjectDetailLikeResult extends BaseResult {
    private int count_liked;

    public int getCount_liked() {
        return count_liked;
    }

    public void setCount_liked(int count_liked) {
        this.count_liked = count_liked;
    }
}
