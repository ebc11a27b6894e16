/*
 * Plain data holder for one nine-grid list entry: a name and its image URLs.
 */
package com.dalrenix.shop.view.tabbar.nineimageloader;

import java.util.List;

/**
 * 推荐列表(九宫格)的一条：名称 + 图片列表
 */
public class Girl {

    private String name;
    private List<String> imageList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
