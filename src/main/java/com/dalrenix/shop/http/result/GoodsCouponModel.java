package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

public class GoodsCouponModel {
    private int id;
    private String name;
    private String amount;
    private String shop_name;
    private int is_receive;
    private String start_time;
    private String end_time;

    public boolean isReceive() {
        return is_receive == 1;
    }

    public String validTimeTxt() {
        return MMStringUtils.setNotNull(start_time) + "-" + MMStringUtils.setNotNull(end_time);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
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
