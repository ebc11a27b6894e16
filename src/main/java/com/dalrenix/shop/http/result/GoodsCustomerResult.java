/*
 * Carries four string values as a BaseResult subclass: app_key, customer, user_id and credential,
 * each with a getter and setter and no logic.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class GoodsCustomerResult extends BaseResult {
    private String app_key;
    private String customer;
    /**
     * Held as a String here, unlike the integer id fields in the other models.
     */
    private String user_id;
    private String credential;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }
}
