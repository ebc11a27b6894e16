/*
 * Plain model for one complaint entry with an integer id, complaint_sn, type, shop_name and a
 * status_format string, all plain fields with getters and setters. Unlike ComplaintDetailResult,
 * it holds no numeric status or countDown, so no flags are derived here.
 */
package com.dalrenix.shop.http.result;

public class ComplaintListModel {
    private int id;
    private String complaint_sn;
    private String type;
    private String shop_name;
    private String status_format;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComplaint_sn() {
        return complaint_sn;
    }

    public void setComplaint_sn(String complaint_sn) {
        this.complaint_sn = complaint_sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }
}
