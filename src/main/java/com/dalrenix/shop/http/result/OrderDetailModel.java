/*
 * Holds one order and derives UI choices from its integer order_status; OrderListResult carries a
 * page of these. The nested kOrderStatusType enum supplies the numbers 0 to 4 that the status
 * helpers compare against. currentButtonArray picks the action buttons for the current status, and
 * getButtonTypeName labels each one. showRefund and showComplaint are cached and stay false until
 * updateDetailModel runs, so that call must follow any change to order_status or is_refund.
 * isUserPickUp tests the raw store field, while getStore never returns null.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMConfigKey;

import java.util.List;

public class OrderDetailModel {
    private String order_sn;
    private int order_status;
    private String status_format;
    private String created_at;
    private String pay_time;
    private String shipping_time;
    private String complete_time;
    private String close_time;
    private String updated_at;
    /**
     * countdown is a long that only its getter and setter touch; nothing in this class counts it
     * down.
     */
    private long countdown;
    private String consignee;
    private String mobile;
    private String region_code_name;
    private String address;
    private String pay_name;
    private String postscript;
    /**
     * is_invoice is text, while is_refund is an int compared with 1, so the two flags are not read
     * the same way.
     */
    private String is_invoice;
    private String invoice_title;
    private String invoice_content;
    private String goods_amount_format;
    private String shipping_amount_format;
    private String express_amount;
    private String shop_bonus_amount_format;
    private String bonus_amount_format;
    private String order_amount_format;
    /**
     * Discount and full-cut amounts arrive both as doubles and as formatted strings. The class
     * does not derive one from the other, so both must be set.
     */
    private double discount_amount;
    private String discount_amount_format;
    private double full_cut_amount;
    private String full_cut_amount_format;
    /**
     * is_refund feeds updateDetailModel; changing it later leaves showRefund stale until that
     * method runs again.
     */
    private int is_refund;
    /**
     * currentButtonArray compares commentStatus with goodsCount for finished orders. goodsCount is
     * separate from getGoodArrayMaxNumber, which sums item numbers over goods.
     */
    private int commentStatus;
    private int goodsCount;
    private int shop_id;
    private ShopListModel shop;
    /**
     * store is null for orders without a store; read it through getStore and test for it with
     * isUserPickUp.
     */
    private StoreListResult.ItemsBean store;
    private ComplaintOrderModel complaint;
    private List<GoodsListSubModel> goods;

    /** 订单状态: 关闭、待付款、已付款(待发货)、已发货(待收货)、已完成 */
    public enum kOrderStatusType {
        /**
         * The numbers mirror order_status values. Every comparison uses getStatusNumber, not
         * ordinal, so reordering the constants keeps behaviour as long as the numbers stay.
         */
        close(0), unpay(1), pay(2), shipping(3), finish(4);

        private final int statusNumber;

        kOrderStatusType(int statusNumber) {
            this.statusNumber = statusNumber;
        }

        public int getStatusNumber() {
            return statusNumber;
        }
    }

    /**
     * Derived flags rather than received fields; both are false until updateDetailModel runs.
     */
    private boolean showRefund;
    private boolean showComplaint;

    public void updateDetailModel() {
        // Refund shows only when is_refund is 1, the order is not closed and the status is at
        // least pay (2). For example, is_refund 1 with status 3 gives true, while status 1 or 0
        // gives false. Statuses above 4 also pass the >= test.
        showRefund = is_refund == 1 && !isOrderClose() && order_status >= kOrderStatusType.pay.getStatusNumber();
        // Complaint shows only for status 4 (finish); every other status clears it on each call.
        showComplaint = isOrderFinish();
    }

    public boolean isOrderClose() {
        return order_status == kOrderStatusType.close.getStatusNumber();
    }

    public boolean isPendingPayment() {
        return order_status == kOrderStatusType.unpay.getStatusNumber();
    }

    public boolean isReceiving() {
        return order_status == kOrderStatusType.shipping.getStatusNumber();
    }

    public boolean isOrderFinish() {
        return order_status == kOrderStatusType.finish.getStatusNumber();
    }

    public boolean isShowRefund() {
        return showRefund;
    }

    public boolean isShowComplaint() {
        return showComplaint;
    }

    /** 门店自提订单带有门店信息 */
    public boolean isUserPickUp() {
        // Tests the raw field. getStore substitutes an empty store, so getStore() != null is
        // always true and cannot tell pick-up orders apart.
        return store != null;
    }

    public String userPickUpText() {
        // Each part goes through MMStringUtils.setNotNull before joining, with one space between
        // consignee and mobile.
        return "提货人：" + MMStringUtils.setNotNull(consignee) + " " + MMStringUtils.setNotNull(mobile);
    }

    /** 列表里的状态文字 */
    public String getStatus_formt() {
        // Returns the same field as getStatus_format, so both getters always agree.
        return status_format;
    }

    /** 商品总件数 */
    public int getGoodArrayMaxNumber() {
        // Sums getNumber over the goods instead of counting entries. For example, two lines with
        // numbers 2 and 3 give 5. When MMStringUtils.isEmpty reports goods as empty, the loop is
        // skipped and 0 is returned.
        int number = 0;
        if (!MMStringUtils.isEmpty(goods)) {
            for (GoodsListSubModel model : goods) {
                number += model.getNumber();
            }
        }
        return number;
    }

    /** 当前状态可用的按钮，第一个放右边 */
    public MMConfigKey.kOrderItemType[] currentButtonArray() {
        // Branches test status 1, 2, 3, 4 and then 0, and each builds a new array. A status
        // outside 0 to 4 returns null, so callers must check for null before iterating.
        if (isPendingPayment()) {
            return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.pay, MMConfigKey.kOrderItemType.cancel};
        } else if (order_status == kOrderStatusType.pay.getStatusNumber()) {
            return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.urge_delivery};
        } else if (isReceiving()) {
            return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.confirm};
        } else if (isOrderFinish()) {
            // While commentStatus is below goodsCount, comment is offered ahead of delete. For
            // example, 1 of 3 gives [comment, delete], while 3 of 3 gives only [delete].
            if (commentStatus < goodsCount) {
                return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.comment, MMConfigKey.kOrderItemType.delete};
            }
            return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.delete};
        } else if (isOrderClose()) {
            return new MMConfigKey.kOrderItemType[]{MMConfigKey.kOrderItemType.delete};
        }
        return null;
    }

    public String getButtonTypeName(MMConfigKey.kOrderItemType type) {
        // Has a label for each of the six types currentButtonArray can return. Any other constant
        // falls back to its enum name.
        switch (type) {
            case pay:
                return "立即付款";
            case cancel:
                return "取消订单";
            case urge_delivery:
                return "提醒发货";
            case confirm:
                return "确认收货";
            case comment:
                return "去评价";
            case delete:
                return "删除订单";
            default:
                return type.name();
        }
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        // Does not refresh showRefund or showComplaint; call updateDetailModel after setting a new
        // status.
        this.order_status = order_status;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion_code_name() {
        return region_code_name;
    }

    public void setRegion_code_name(String region_code_name) {
        this.region_code_name = region_code_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(String is_invoice) {
        this.is_invoice = is_invoice;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getGoods_amount_format() {
        return goods_amount_format;
    }

    public void setGoods_amount_format(String goods_amount_format) {
        this.goods_amount_format = goods_amount_format;
    }

    public String getShipping_amount_format() {
        return shipping_amount_format;
    }

    public void setShipping_amount_format(String shipping_amount_format) {
        this.shipping_amount_format = shipping_amount_format;
    }

    public String getExpress_amount() {
        return express_amount;
    }

    public void setExpress_amount(String express_amount) {
        this.express_amount = express_amount;
    }

    public String getShop_bonus_amount_format() {
        return shop_bonus_amount_format;
    }

    public void setShop_bonus_amount_format(String shop_bonus_amount_format) {
        this.shop_bonus_amount_format = shop_bonus_amount_format;
    }

    public String getBonus_amount_format() {
        return bonus_amount_format;
    }

    public void setBonus_amount_format(String bonus_amount_format) {
        this.bonus_amount_format = bonus_amount_format;
    }

    public String getOrder_amount_format() {
        return order_amount_format;
    }

    public void setOrder_amount_format(String order_amount_format) {
        this.order_amount_format = order_amount_format;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_amount_format() {
        return discount_amount_format;
    }

    public void setDiscount_amount_format(String discount_amount_format) {
        this.discount_amount_format = discount_amount_format;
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

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public ShopListModel getShop() {
        return shop;
    }

    public void setShop(ShopListModel shop) {
        this.shop = shop;
    }

    /** 送货上门的订单没有门店：给一个空门店，详情页照常读门店字段 */
    public StoreListResult.ItemsBean getStore() {
        // Builds a fresh empty ItemsBean on every call when store is null. Writes to that object
        // are not kept, and two calls return different objects.
        return store != null ? store : new StoreListResult.ItemsBean();
    }

    public void setStore(StoreListResult.ItemsBean store) {
        this.store = store;
    }

    public ComplaintOrderModel getComplaint() {
        return complaint;
    }

    public void setComplaint(ComplaintOrderModel complaint) {
        this.complaint = complaint;
    }

    public List<GoodsListSubModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListSubModel> goods) {
        this.goods = goods;
    }
}
