/*
 * Sends a type and a password with the inherited order number, always as put.
 */
package com.dalrenix.shop.http.request;

/**
 * 确认收货
 */
public class ConfirmOrderRequest extends BaseOrderSnRequest {

    private String type;
    private String password;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
