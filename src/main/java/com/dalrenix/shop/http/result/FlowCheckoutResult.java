/*
 * Response model for the checkout step: a list of per-shop entries, a delivery address and a set
 * of amounts. Each amount is kept as a ready-to-show string in a *_format field. No arithmetic
 * happens here, and none is possible without parsing those strings first. No field has a default
 * value, so every getter returns null until its setter runs.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class FlowCheckoutResult extends BaseResult {
    /**
     * Shop entries in the order they are set; a missing list stays null rather than empty.
     */
    private List<CommodityDetailShopModel> shopList;
    /**
     * Formatted amount strings are stored exactly as given. None is derived from another or
     * checked against another, so their consistency depends on whoever fills them.
     */
    private String order_amount_format;
    private String goods_amount_format;
    private String shipping_fee_format;
    private String total_bonus_amount_format;
    private String balance_format;
    private String money_pay_format;
    /**
     * Address model for delivery; it stays null until setAddress is called.
     */
    private CommodityDetailAddressModel address;

    public List<CommodityDetailShopModel> getShopList() {
        return shopList;
    }

    public void setShopList(List<CommodityDetailShopModel> shopList) {
        this.shopList = shopList;
    }

    public String getOrder_amount_format() {
        return order_amount_format;
    }

    public void setOrder_amount_format(String order_amount_format) {
        this.order_amount_format = order_amount_format;
    }

    public String getGoods_amount_format() {
        return goods_amount_format;
    }

    public void setGoods_amount_format(String goods_amount_format) {
        this.goods_amount_format = goods_amount_format;
    }

    public String getShipping_fee_format() {
        return shipping_fee_format;
    }

    public void setShipping_fee_format(String shipping_fee_format) {
        this.shipping_fee_format = shipping_fee_format;
    }

    public String getTotal_bonus_amount_format() {
        return total_bonus_amount_format;
    }

    public void setTotal_bonus_amount_format(String total_bonus_amount_format) {
        this.total_bonus_amount_format = total_bonus_amount_format;
    }

    public String getBalance_format() {
        return balance_format;
    }

    public void setBalance_format(String balance_format) {
        this.balance_format = balance_format;
    }

    public String getMoney_pay_format() {
        return money_pay_format;
    }

    public void setMoney_pay_format(String money_pay_format) {
        this.money_pay_format = money_pay_format;
    }

    public CommodityDetailAddressModel getAddress() {
        return address;
    }

    public void setAddress(CommodityDetailAddressModel address) {
        this.address = address;
    }
}
