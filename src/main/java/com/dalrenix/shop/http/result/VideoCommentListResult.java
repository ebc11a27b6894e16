/*
 * Extends BaseResult with one page of comments and a pageCount. Each ItemsBean holds avatar,
 * username, content and created as plain strings, with no parsing or checks.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class VideoCommentListResult extends BaseResult {
    private List<ItemsBean> items;
    /**
     * Reads 0 until setPageCount runs; the list and this count are set independently of each
     * other.
     */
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
        private String avatar;
        private String username;
        private String content;
        /**
         * created is kept as text, so any ordering done on it compares strings, not times.
         */
        private String created;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
