/*
 * Extends BaseResult with a show flag plus image and link strings. The flag starts false and the
 * two strings start null, so an instance whose setters were never called reads as not shown.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class ShowYhqResult extends BaseResult {
    private boolean isShow;
    private String image;
    private String link;

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
