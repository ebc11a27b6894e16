/*
 * Extends BaseResult with one page of video entries and a pageCount. Each ItemsBean holds the same
 * title, content, cover, url list and like and comment counters as SubjectListDetailResult, adding
 * an int id and t_type. Every field is held exactly as set, and nothing here derives values from
 * the counters.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class VideoListResult extends BaseResult {
    private List<ItemsBean> items;
    private int pageCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public static class ItemsBean {
        private int id;
        /**
         * t_type is a raw int with no mapping in this class; when it was never set it reads 0.
         */
        private int t_type;
        private String title;
        private String content;
        private String cover;
        /**
         * Several url strings per entry, stored by reference and null until setUrl runs.
         */
        private List<String> url;
        /**
         * is_liked stays an int flag; this class has no boolean helper for it, unlike
         * ShopListModel.isCollect.
         */
        private int is_liked;
        /**
         * Setting is_liked does not touch count_liked or count_comment; each counter changes only
         * through its own setter.
         */
        private int count_liked;
        private int count_comment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getT_type() {
            return t_type;
        }

        public void setT_type(int t_type) {
            this.t_type = t_type;
        }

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
}
