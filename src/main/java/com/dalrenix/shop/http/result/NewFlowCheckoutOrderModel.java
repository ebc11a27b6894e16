/*
 * Plain holder for order-level figures: ids, a CommodityDetailAddressModel, formatted amount
 * strings, two numeric amounts held as double, a best-time string and a list of
 * NewFlowCheckoutBonusListItem. NewFlowCheckoutResult exposes it through getOrder. Its setters and
 * getters store and return values with no checks or copies.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class NewFlowCheckoutOrderModel {

    /**
     * storeId, cashierId and bonusId are primitive ints, so they read as 0 when never set.
     */
    private int storeId;
    private int cashierId;
    /**
     * bonusId and bonus_id are separate fields with separate accessors, and neither mirrors the
     * other.
     */
    private int bonusId;
    /**
     * Has a concrete type here, whereas NewFlowCheckoutNewResult.OrderBean keeps address as
     * Object.
     */
    private CommodityDetailAddressModel address;
    private String bonus_amount_format;
    private String user_discount_amount_format;
    /**
     * user_discount_amount and full_cut_amount are the only numeric amounts in this class and are
     * held as double. Every other amount exists only as its _format string, so sums over those
     * amounts cannot be computed from these fields without parsing the strings.
     */
    private double user_discount_amount;
    private double full_cut_amount;
    private String full_cut_amount_format;
    private int bonus_id;
    private String money_pay_format;
    private String goods_amount_format;
    private String bonus_name;
    private String order_amount_format;
    private String shipping_amount_format;
    private String express_amount_format;
    private String shop_bonus_amount_format;
    private String total_bonus_amount_format;
    /**
     * Holds a single string, while NewFlowCheckoutResult holds bestTimeList as String[], and
     * nothing here checks that this value appears in that array.
     */
    private String orderBestTime;

    /**
     * Has a typed element list, unlike the List<?> in OrderBean, and is stored and returned by
     * reference, so edits through the caller's list show up here.
     */
    private List<NewFlowCheckoutBonusListItem> bonusList;

    /**
     * Every accessor in this class is a plain read or write with no validation, and unset fields
     * read as 0, 0.0 or null.
     */
    public String getOrderBestTime() {
        return orderBestTime;
    }

    public void setOrderBestTime(String orderBestTime) {
        this.orderBestTime = orderBestTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCashierId() {
        return cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public int getBonusId() {
        return bonusId;
    }

    public void setBonusId(int bonusId) {
        this.bonusId = bonusId;
    }

    public CommodityDetailAddressModel getAddress() {
        return address;
    }

    public void setAddress(CommodityDetailAddressModel address) {
        this.address = address;
    }

    public String getBonus_amount_format() {
        return bonus_amount_format;
    }

    public void setBonus_amount_format(String bonus_amount_format) {
        this.bonus_amount_format = bonus_amount_format;
    }

    public int getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(int bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getMoney_pay_format() {
        return money_pay_format;
    }

    public void setMoney_pay_format(String money_pay_format) {
        this.money_pay_format = money_pay_format;
    }

    public String getGoods_amount_format() {
        return goods_amount_format;
    }

    public void setGoods_amount_format(String goods_amount_format) {
        this.goods_amount_format = goods_amount_format;
    }

    public String getOrder_amount_format() {
        return order_amount_format;
    }

    public void setOrder_amount_format(String order_amount_format) {
        this.order_amount_format = order_amount_format;
    }

    public String getShipping_amount_format() {
        return shipping_amount_format;
    }

    public void setShipping_amount_format(String shipping_amount_format) {
        this.shipping_amount_format = shipping_amount_format;
    }

    public String getExpress_amount_format() {
        return express_amount_format;
    }

    public void setExpress_amount_format(String express_amount_format) {
        this.express_amount_format = express_amount_format;
    }

    public String getShop_bonus_amount_format() {
        return shop_bonus_amount_format;
    }

    public void setShop_bonus_amount_format(String shop_bonus_amount_format) {
        this.shop_bonus_amount_format = shop_bonus_amount_format;
    }

    public String getTotal_bonus_amount_format() {
        return total_bonus_amount_format;
    }

    public void setTotal_bonus_amount_format(String total_bonus_amount_format) {
        this.total_bonus_amount_format = total_bonus_amount_format;
    }

    public List<NewFlowCheckoutBonusListItem> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<NewFlowCheckoutBonusListItem> bonusList) {
        this.bonusList = bonusList;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    /**
     * Returns the raw double with no formatting; the display text lives in the separate _format
     * field and is not derived from this value.
     */
    public double getUser_discount_amount() {
        return user_discount_amount;
    }

    public void setUser_discount_amount(double user_discount_amount) {
        this.user_discount_amount = user_discount_amount;
    }

    public String getUser_discount_amount_format() {
        return user_discount_amount_format;
    }

    public void setUser_discount_amount_format(String user_discount_amount_format) {
        this.user_discount_amount_format = user_discount_amount_format;
    }

    public double getFull_cut_amount() {
        return full_cut_amount;
    }

    public void setFull_cut_amount(double full_cut_amount) {
        this.full_cut_amount = full_cut_amount;
    }

    public String getFull_cut_amount_format() {
        return full_cut_amount_format;
    }

    public void setFull_cut_amount_format(String full_cut_amount_format) {
        this.full_cut_amount_format = full_cut_amount_format;
    }
}
