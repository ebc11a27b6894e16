/*
 * Models one goods entry referenced by several result types in this package. It carries goods and
 * SKU ids, display strings, counters, a tag list and a refund record. Two helpers derive display
 * values. salesTxt prefixes the sales count, and isGoodsCanRefund combines the canRefund flag with
 * the absence of a refund record. The nested kGoodsInstallType enum maps three constants to -1, 0
 * and 1 through installTypeValue, while the isInstall field stays a plain int.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class GoodsListSubModel {
    private int id;
    private int goods_id;
    private int sku_id;
    private String name;
    private String sku_name;
    private String subtitle;
    private String thumb;
    private String spec_format;
    private String shop_price_format;
    private String goodComment;
    private int sales;
    private int number;
    private int comment_id;
    /**
     * An int flag rather than a boolean, and isGoodsCanRefund treats only the value 1 as
     * refundable.
     */
    private int canRefund;
    private int refund_number;
    /**
     * Held as a plain int. The matching enum constant's installTypeValue() gives the number, so
     * hide is -1, none is 0 and query is 1.
     */
    private int isInstall;
    private RefundListModel refund;
    private List<String> tag;

    /**
     * Each constant stores its number in a final field set by the constructor, so the value does
     * not depend on declaration order the way ordinal() would.
     */
    public enum kGoodsInstallType {
        hide(-1), none(0), query(1);

        private final int value;

        kGoodsInstallType(int value) {
            this.value = value;
        }

        public int installTypeValue() {
            return value;
        }
    }

    public String salesTxt() {
        // Plain string concatenation of the int with no separator. For example, sales 12 gives
        // 已售12, and a negative value prints its sign.
        return "已售" + sales;
    }

    /** 可退款且没有退款记录 */
    public boolean isGoodsCanRefund() {
        // Both conditions must hold: canRefund exactly 1 and refund null. For example, canRefund 1
        // with a refund record gives false, and canRefund 2 with no record also gives false.
        return canRefund == 1 && refund == null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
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

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSpec_format() {
        return spec_format;
    }

    public void setSpec_format(String spec_format) {
        this.spec_format = spec_format;
    }

    public String getShop_price_format() {
        return shop_price_format;
    }

    public void setShop_price_format(String shop_price_format) {
        this.shop_price_format = shop_price_format;
    }

    public String getGoodComment() {
        return goodComment;
    }

    public void setGoodComment(String goodComment) {
        this.goodComment = goodComment;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public int getRefund_number() {
        return refund_number;
    }

    public void setRefund_number(int refund_number) {
        this.refund_number = refund_number;
    }

    public int getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }

    public RefundListModel getRefund() {
        return refund;
    }

    public void setRefund(RefundListModel refund) {
        this.refund = refund;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
