/*
 * Holds one shop's block of a checkout response: formatted money strings for shipping, bonus,
 * goods, order total, user discount and full-cut discount, plus the chosen shop bonus, the shop id
 * and details, a gift and delivery settings. Every member is a plain field with a getter and
 * setter. Nothing is computed or checked here. The numeric amounts and their *_format strings
 * agree only if whoever fills the object sets both.
 */
package com.dalrenix.shop.http.result;

public class NewFlowCheckoutShopGoodsModel {
    /**
     * 运费格式化
     */
    private String express_amount_format;
    /**
     * 店铺红包金额
     */
    private String bonus_amount_format;
    /**
     * 商品价格
     */
    private String goods_amount_format;
    /**
     * 订单总价
     */
    private String order_amount_format;
    /**
     * One of three shipping strings, along with express_amount_format and shipping_amount_format.
     * Each has its own setter, and none is derived from another.
     */
    private String shipping_fee_format;
    /**
     * 店铺红包id
     */
    private int shop_bonus_id;

    /**
     * Set on its own, apart from bonus_amount_format. Nothing in the class copies one into the
     * other.
     */
    private String shop_bonus_amount_format;

    /**
     * 红包名称
     */
    private String bonus_name;
    /**
     * 店铺id
     */
    private int shop_id;
    /**
     * 店铺信息
     */
    private ShopListModel shopInfo;

    /**
     * 是否店家配送
     */
    private boolean isShopDelivery = false;
    /**
     * An int kept beside the isShopDelivery boolean. The two setters are independent, so changing
     * one leaves the other as it was.
     */
    private int ship_type;//是否是店家配送

    /**
     * Starts at 0. Nothing in the class reads or changes it apart from its accessors.
     */
    private int index = 0;

    /**
     * The raw amount. The display text lives separately in user_discount_amount_format and is not
     * derived from this value.
     */
    private double user_discount_amount;//商品优惠信息

    private String user_discount_amount_format;//商品优惠显示信息

    /**
     * Stays null unless setFull_gift is called.
     */
    private ShopFullGiftGoodsModel full_gift;
    private String shipping_amount_format;
    /**
     * Stored as a double next to its own format string, with no rounding or formatting applied
     * here.
     */
    private double full_cut_amount; // 满减金额
    private String full_cut_amount_format; // 满减金额格式


    public int getShip_type() {
        return ship_type;
    }

    public void setShip_type(int ship_type) {
        this.ship_type = ship_type;
    }

    public String getExpress_amount_format() {
        return express_amount_format;
    }

    public void setExpress_amount_format(String express_amount_format) {
        this.express_amount_format = express_amount_format;
    }

    public String getBonus_amount_format() {
        return bonus_amount_format;
    }

    public void setBonus_amount_format(String bonus_amount_format) {
        this.bonus_amount_format = bonus_amount_format;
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

    public String getShipping_fee_format() {
        return shipping_fee_format;
    }

    public void setShipping_fee_format(String shipping_fee_format) {
        this.shipping_fee_format = shipping_fee_format;
    }

    public String getShop_bonus_amount_format() {
        return shop_bonus_amount_format;
    }

    public void setShop_bonus_amount_format(String shop_bonus_amount_format) {
        this.shop_bonus_amount_format = shop_bonus_amount_format;
    }

    public int getShop_bonus_id() {
        return shop_bonus_id;
    }

    public void setShop_bonus_id(int shop_bonus_id) {
        this.shop_bonus_id = shop_bonus_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public ShopListModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopListModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public boolean isShopDelivery() {
        return isShopDelivery;
    }

    /**
     * Writes the boolean behind isShopDelivery(). It does not touch ship_type.
     */
    public void setShopDelivery(boolean shopDelivery) {
        isShopDelivery = shopDelivery;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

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

    public ShopFullGiftGoodsModel getFull_gift() {
        return full_gift;
    }

    public void setFull_gift(ShopFullGiftGoodsModel full_gift) {
        this.full_gift = full_gift;
    }

    public String getShipping_amount_format() {
        return shipping_amount_format;
    }

    public void setShipping_amount_format(String shipping_amount_format) {
        this.shipping_amount_format = shipping_amount_format;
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
