/*
 * Login QR code request carrying one loginKey string, keeping BaseRequest's verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取登录二维码
 */
public class LoginQRRequest extends BaseRequest {



  /**
   * Null until setLoginKey is called.
   */
  private String loginKey;


    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }
}
