/*
 * Describes one SKU entry: an int sku_id and number alongside name, price and thumb strings, each
 * stored and returned unchanged.
 */
package com.dalrenix.shop.http.result;

public class SkuSpecList {
    private int sku_id;
    private String name;
    /**
     * Price is held as text, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String price;
    private String thumb;
    private int number;

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
