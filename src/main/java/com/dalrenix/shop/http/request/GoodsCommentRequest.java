/*
 * POST request that submits one goods comment. It names the order by order_sn and the item by
 * goods and SKU id, then carries scores, text, attached files and an anonymity flag. Callers fill
 * it through the setters before sending, and getMethod fixes the verb to post.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 商品发布评论
 */
public class GoodsCommentRequest extends BaseRequest {

    private String order_sn;
    private int sku_id;
    private int goods_id;
    /**
     * score, shop_express, shop_service and shop_desc are plain ints with no range check in this
     * class; any value is kept as given, and an unset one is 0.
     */
    private int score;
    private int shop_express;
    private int shop_service;
    private int shop_desc;
    private String content;
    /**
     * files holds one String rather than a collection, and this class does no joining or splitting
     * of it.
     */
    private String files;
    /**
     * is_anonymous is an int flag, not a boolean, so it defaults to 0 when setIs_anonymous is
     * never called.
     */
    private int is_anonymous;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getShop_express() {
        return shop_express;
    }

    public void setShop_express(int shop_express) {
        this.shop_express = shop_express;
    }

    public int getShop_service() {
        return shop_service;
    }

    public void setShop_service(int shop_service) {
        this.shop_service = shop_service;
    }

    public int getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(int shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }
}
