/*
 * Holds one template entry: display fields (name, path, link, color) plus goods fields tied to an
 * int sku_id. HomeTemplateModel groups lists of these under string keys. Accessors keep the
 * underscore names, so the methods are getSku_id, setGoods_name and so on. There is no logic;
 * unset strings stay null and sku_id stays 0.
 */
package com.dalrenix.shop.http.result;

public class HomeTemplateItem {
    private String name;
    private String path;
    private String link;
    private String color;
    private int sku_id;
    private String goods_name;
    private String goods_image;
    /**
     * goods_price is kept as a String, so callers parse or format it themselves; this class does
     * no arithmetic.
     */
    private String goods_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }
}
