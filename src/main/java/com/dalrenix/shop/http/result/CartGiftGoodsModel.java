/*
 * Gift item attached to a cart line through CartListItemModel.giftGoods, holding a name and an int
 * giftNumber.
 */
package com.dalrenix.shop.http.result;

public class CartGiftGoodsModel {
    private String name;
    private int giftNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }
}
