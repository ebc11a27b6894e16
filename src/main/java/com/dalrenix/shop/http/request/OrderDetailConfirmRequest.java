/*
 * Confirms receipt of an order by adding a password to the inherited order number fields, and uses
 * PUT.
 */
package com.dalrenix.shop.http.request;

/**
 * 确认收货请求
 */
public class OrderDetailConfirmRequest extends BaseOrderSnRequest {

    //用户密码
    private String password;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
