/*
 * Request object for applying for a refund on an order's goods, sent as a POST. All nine fields
 * are plain strings stored by their setters as given, with no checks, trimming or number
 * formatting.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 申请退款
 */
public class RefundCreateRequest extends BaseRequest {

    /**
     * An unset field stays null.
     */
    private String order_sn;
    private String goods_id;
    private String type;
    private String refund_type;
    private String number;
    /**
     * Kept as text, so the amount is sent exactly as the caller formats it; nothing here rounds it
     * or checks it against the paid price.
     */
    private String refund_money;
    private String reason;
    private String refund_reason;
    /**
     * One string; if several files are sent, the caller must join them into it.
     */
    private String files;

    @Override
    public HttpMethod getMethod() {
        // Overrides the base request's method so this request goes out as a POST.
        return HttpMethod.post;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }
}
