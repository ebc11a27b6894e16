/*
 * One cart line with SKU, name, thumbnail, a price String, quantity, spec texts, settle and limit
 * flags, and attached gifts. The int flags is_settled and is_limit are read through boolean
 * helpers. Selection is written back into is_settled as 1 or 0 by setIsSettled and selectInvert.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class CartListItemModel {
    private int sku_id;
    private String name;
    private String thumb;
    /**
     * goods_price is a String, so any totals need parsing by the caller.
     */
    private String goods_price;
    private int number;
    private String spec;
    private String spec_format;
    private int is_settled;
    private int is_limit;
    private String limit_desc;
    /**
     * giftGoods is null until setGiftGoods is called, so code iterating it should allow for that.
     */
    private List<CartGiftGoodsModel> giftGoods;

    /**
     * Only 1 counts as selected; any other stored value reads as not selected.
     */
    public boolean isSelected() {
        return is_settled == 1;
    }

    /**
     * Writes only 1 or 0; setIs_settled(int) further down bypasses this and can store any int.
     */
    public void setIsSettled(boolean isSettled) {
        this.is_settled = isSettled ? 1 : 0;
    }

    /** 反选，返回新的选中状态 */
    public boolean selectInvert() {
        // Toggles through setIsSettled. If is_settled held 2, it reads as unselected, so the
        // toggle stores 1.
        setIsSettled(!isSelected());
        // Reads the state back after the write, so the result is the opposite of isSelected before
        // the call; in the example above it goes from false to true.
        return isSelected();
    }

    /** 限购商品不可改数量 */
    public boolean isLimit() {
        // Only exactly 1 marks the line as limited.
        return is_limit == 1;
    }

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec_format() {
        return spec_format;
    }

    public void setSpec_format(String spec_format) {
        this.spec_format = spec_format;
    }

    public int getIs_settled() {
        return is_settled;
    }

    public void setIs_settled(int is_settled) {
        this.is_settled = is_settled;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public String getLimit_desc() {
        return limit_desc;
    }

    public void setLimit_desc(String limit_desc) {
        this.limit_desc = limit_desc;
    }

    public List<CartGiftGoodsModel> getGiftGoods() {
        return giftGoods;
    }

    public void setGiftGoods(List<CartGiftGoodsModel> giftGoods) {
        this.giftGoods = giftGoods;
    }
}
