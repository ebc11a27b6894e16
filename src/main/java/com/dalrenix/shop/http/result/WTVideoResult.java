/*
 * Extends BaseResult with an image string and a videUrl string, both stored and returned unchanged
 * and null until set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class WTVideoResult extends BaseResult {
    private String image;
    private String videUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideUrl() {
        return videUrl;
    }

    public void setVideUrl(String videUrl) {
        this.videUrl = videUrl;
    }
}
