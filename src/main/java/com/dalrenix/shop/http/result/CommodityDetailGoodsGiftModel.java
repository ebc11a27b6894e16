/*
 * Plain model of a gift entry with a namme string, an integer number, a thumb string and a tag
 * string, each exposed through a getter and setter.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailGoodsGiftModel {
    /**
     * The accessors follow this spelling as getNamme and setNamme, so callers must use those exact
     * names.
     */
    private String namme;
    private int number;
    private String thumb;
    private String tag;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
