/*
 * Plain data holder for one full-gift offer: a name, a count, a minimum amount kept as a String, a
 * tag and a thumbnail.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailFullGiftModel {

    private String namme;  // name
    private int number; //number/份
    private String min_amount; // min_amount/满
    private String tag;
    private String thumb;

    /**
     * The accessor keeps the double-m spelling;
     * CommodityDetailGoodsResult.addGiftGoodsFormFullGift reads name, number, thumb and tag
     * through these getters, but never min_amount.
     */
    public String getNamme() {
        return namme;
    }

    public void setNamme(String namme) {
        this.namme = namme;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
