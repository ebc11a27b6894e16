/*
 * Read-only holder for the custom IM message payload: it has getters only, so its String fields
 * are filled from outside and stay null when absent.
 */
package com.dalrenix.shop.view.user_defined_message;

/**
 * IM自定义消息(subType = 66)的内容：kbn 消息类型("0" 可发送的商品卡片, "1" 商品展示)及商品信息
 */
public class ImCustomBean {

    private String kbn;
    private String goods_name;
    /**
     * The price is kept as text, so no numeric parsing or rounding happens here.
     */
    private String goods_price;
    private String goods_image;
    private String goods_url;

    public String getKbn() {
        return kbn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_url() {
        return goods_url;
    }
}
