/*
 * Models a category tree node with an id, name, icon, a selected flag and a content list of child
 * GoodsCategoryModel nodes, so nesting depth follows the data.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.List;

public class GoodsCategoryModel {
    private int id;
    private String name;
    private String icon;
    private boolean selected;
    private List<GoodsCategoryModel> content;

    /** 有分类图片才展示头部广告图 */
    public boolean isShowAdImage() {
        // Recomputed from icon on each call. It is true only when MMStringUtils.isEmpty reports
        // the icon as not empty.
        return !MMStringUtils.isEmpty(icon);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<GoodsCategoryModel> getContent() {
        return content;
    }

    public void setContent(List<GoodsCategoryModel> content) {
        this.content = content;
    }
}
