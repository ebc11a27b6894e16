/*
 * Paged GET search over goods by id, keyword, sort column and direction, and a filter String, plus
 * a long timestamp. Every field except timestamp is a String that stays null when unset.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 搜索商品列表
 */
public class SearchGoodsListRequest extends BasePageRequest {

    private String id;
    private String keyword;
    /**
     * sort_column and sort_type are free Strings, and this class does not restrict them to known
     * values.
     */
    private String sort_column;
    private String sort_type;
    private String filter;
    /**
     * timestamp is a primitive long, so it is 0 unless setTimestamp is called; the class never
     * fills it on its own.
     */
    private long timestamp;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSort_column() {
        return sort_column;
    }

    public void setSort_column(String sort_column) {
        this.sort_column = sort_column;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
