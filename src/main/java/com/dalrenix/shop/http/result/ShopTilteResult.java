/*
 * Extends BaseResult with a show flag and a title; isShow reads false and title reads null until
 * their setters run.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class ShopTilteResult extends BaseResult {
    private boolean isShow;
    private String title;

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
