/*
 * Holds one bonus entry and derives two display texts from it. upateBonusModel fills status_format
 * from the numeric status only when that text is empty, so call it after status and status_format
 * are set; a text already present is kept. validTimeTxt joins the start and end times into one
 * string.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

public class UserBonusModel {
    private int id;
    private int shop_id;
    private String shop_name;
    private String amount;
    /**
     * Drives upateBonusModel's label choice; changing status later does not refresh status_format
     * once that text has been filled.
     */
    private int status;
    private String status_format;
    private String use_range_format;
    private String use_rule_format;
    private String start_time;
    private String end_time;

    /** 没有状态文字时按状态补上 */
    public void upateBonusModel() {
        if (MMStringUtils.isEmpty(status_format)) {
            // Status 0 maps to "去使用", 1 maps to "已使用", and every other value, such as 2 or -1,
            // falls through to "已过期".
            if (status == 0) {
                status_format = "去使用";
            } else if (status == 1) {
                status_format = "已使用";
            } else {
                status_format = "已过期";
            }
        }
    }

    /**
     * Concatenates the MMStringUtils.setNotNull form of start_time, a "-" and the
     * MMStringUtils.setNotNull form of end_time, in that order.
     */
    public String validTimeTxt() {
        return MMStringUtils.setNotNull(start_time) + "-" + MMStringUtils.setNotNull(end_time);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public String getUse_range_format() {
        return use_range_format;
    }

    public void setUse_range_format(String use_range_format) {
        this.use_range_format = use_range_format;
    }

    public String getUse_rule_format() {
        return use_rule_format;
    }

    public void setUse_rule_format(String use_rule_format) {
        this.use_rule_format = use_rule_format;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
