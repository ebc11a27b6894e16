/*
 * Extends BaseResult with one subject's title, content, cover, a list of url strings and three int
 * counters, each held exactly as set with no derived values.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class SubjectListDetailResult extends BaseResult {
    private String title;
    private String content;
    private String cover;
    /**
     * A list rather than a single string, so several urls can be held; it is null until setUrl
     * runs and is returned by reference.
     */
    private List<String> url;
    /**
     * is_liked is kept as a raw int; unlike ShopListModel, no boolean helper interprets it in this
     * class.
     */
    private int is_liked;
    private int count_liked;
    private int count_comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getCount_liked() {
        return count_liked;
    }

    public void setCount_liked(int count_liked) {
        this.count_liked = count_liked;
    }

    public int getCount_comment() {
        return count_comment;
    }

    public void setCount_comment(int count_comment) {
        this.count_comment = count_comment;
    }
}
