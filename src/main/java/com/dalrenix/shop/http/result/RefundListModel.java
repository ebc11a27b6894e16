/*
 * Holds one refund or return record with its ids, type, status, money and reason strings, goods,
 * photos and countdowns. updateModel derives three display flags from type and status. The status
 * constants name the status codes that updateStatus checks.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class RefundListModel extends BaseResult {

    /**
     * Status codes compared against status in updateStatus. Values 0 to 6 each have one constant.
     */
    public static final int STATUS_CLOSE = 0;// 关闭
    public static final int STATUS_WAITING_CONFIRM = 1;// 待商家确认
    public static final int STATUS_REFUSE = 2;// 商家拒绝 (可重新申请)
    public static final int STATUS_CONFIRM = 3;// 商家同意
    public static final int STATUS_SHIP = 4;// 发货
    public static final int STATUS_PLATFORM_REFUND = 5;// 平台介入
    public static final int STATUS_REFUNDED = 6;// 退款成功


    private int id;
    private int order_id;
    private int shop_id;
    /**
     * A single int, despite the plural name.
     */
    private int sku_ids;
    private String shipping;
    private int type;// 0：退款  1：未发货  2：已发货
    private int number;
    private int refund_type;// 0：商铺  1：平台
    private int status;//0： 关闭  1：等待  2：拒绝  3：同意  4：发货 5：平台介入 6：退款成功
    private String refund_sn;
    private String reason;
    private String refund_money;
    private String refund_reason;
    private String shop_reason;
    private String created;//申请时间
    private String update;//更新时间
    private String expired_time;//截止时间

    private String refund_money_format;
    private String order_sn;//订单号
    private String status_format;//状态
    private String shop_name;//店铺名称
    private String type_format;//类型
    private String refund_type_format;//退款方式


    private List<GoodsListSubModel> goods;//商品信息
    private List<String> files;//售后照
    /**
     * A long countdown kept separately from order_count_down. isTimeOut reads only
     * order_count_down.
     */
    private long countDown;// 倒计时
    private int order_count_down;// 超时时间

    //other
    public boolean isShowTrackingNumber = false;
    /**
     * Set only by updateModel and never reset to false there. Calling it again after status
     * changes leaves a flag that was set earlier still true.
     */
    public boolean isWaiting = false;
    public boolean isFinish = false;

    /**
     * Call this after the fields are filled, because the flags default to false until it runs.
     */
    public void updateModel() {
        // 已发货的退货需要填写物流单号
        if(type==2){
            // Type 2 is the shipped-return case in the field's comment, where a tracking number is
            // shown.
            isShowTrackingNumber=true;
        }
        // Statuses 1 to 5 set isWaiting. Status 6 sets isFinish. Status 0 and any other value set
        // neither flag.
        updateStatus();
        isCreateRefund();

    }

    private void updateStatus() {
        if (status == STATUS_WAITING_CONFIRM ||
                status == STATUS_REFUSE ||
                status == STATUS_CONFIRM ||
                status == STATUS_PLATFORM_REFUND ||
                status == STATUS_SHIP
                ) {
            isWaiting = true;
        } else if (status == STATUS_REFUNDED) {
            isFinish = true;
        } else if (status == STATUS_PLATFORM_REFUND) {
            isFinish = true;
        }
    }

    /**
     * True when refund_sn is empty according to MMStringUtils.isEmpty.
     */
    public boolean isCreateRefund(){
        return MMStringUtils.isEmpty(refund_sn);
    }

    /**
     * True only when order_count_down is exactly 0. For example, -1 gives false.
     */
    public boolean isTimeOut() {
        return order_count_down == 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getSku_ids() {
        return sku_ids;
    }

    public void setSku_ids(int sku_ids) {
        this.sku_ids = sku_ids;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getShop_reason() {
        return shop_reason;
    }

    public void setShop_reason(String shop_reason) {
        this.shop_reason = shop_reason;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getRefund_money_format() {
        return refund_money_format;
    }

    public void setRefund_money_format(String refund_money_format) {
        this.refund_money_format = refund_money_format;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getType_format() {
        return type_format;
    }

    public void setType_format(String type_format) {
        this.type_format = type_format;
    }

    public String getRefund_type_format() {
        return refund_type_format;
    }

    public void setRefund_type_format(String refund_type_format) {
        this.refund_type_format = refund_type_format;
    }

    public List<GoodsListSubModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListSubModel> goods) {
        this.goods = goods;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getOrder_count_down() {
        return order_count_down;
    }

    public void setOrder_count_down(int order_count_down) {
        this.order_count_down = order_count_down;
    }
}
