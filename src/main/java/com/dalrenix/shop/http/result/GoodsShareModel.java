/*
 * Plain holder of four text values (title, desc, url, icon), read and written only through getters
 * and setters. Unset values stay null.
 */
package com.dalrenix.shop.http.result;

public class GoodsShareModel {
    private String title;
    private String desc;
    /**
     * Stored exactly as given; nothing here checks that url or icon form a usable address.
     */
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
