/*
 * Extends BaseResult with one shop's profile: name, logo, address, start_time, introduction text
 * and rq_code as strings, plus four int counters. Every member is a plain getter or setter;
 * nothing derives or checks a value. Unset strings stay null and unset counters stay 0.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class ShopDetailResult extends BaseResult {
    private String shop_name;
    private String logo;
    private String address;
    /**
     * start_time is a String, so any date handling is left to callers.
     */
    private String start_time;
    private String detail_introduce;
    /**
     * rq_code is stored exactly as given; no decoding or validation happens here.
     */
    private String rq_code;
    /**
     * collectCount uses camelCase while the goods counters use snake_case, so their accessors are
     * getCollectCount and getGoods_count.
     */
    private int collectCount;
    /**
     * goods_count, new_goods_count and hot_goods_count are separate values; nothing here checks
     * that the new or hot counts stay within goods_count.
     */
    private int goods_count;
    private int new_goods_count;
    private int hot_goods_count;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDetail_introduce() {
        return detail_introduce;
    }

    public void setDetail_introduce(String detail_introduce) {
        this.detail_introduce = detail_introduce;
    }

    public String getRq_code() {
        return rq_code;
    }

    public void setRq_code(String rq_code) {
        this.rq_code = rq_code;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getNew_goods_count() {
        return new_goods_count;
    }

    public void setNew_goods_count(int new_goods_count) {
        this.new_goods_count = new_goods_count;
    }

    public int getHot_goods_count() {
        return hot_goods_count;
    }

    public void setHot_goods_count(int hot_goods_count) {
        this.hot_goods_count = hot_goods_count;
    }
}
