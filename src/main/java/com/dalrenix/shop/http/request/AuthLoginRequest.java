/*
 * Holds the fields of a token request for several grant types. getMethod fixes the verb to post,
 * and every field is a string that stays null unless set.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 授权登录：password、sms、refresh_token 换取 token
 */
public class AuthLoginRequest extends BaseRequest {

    /**
     * Nothing in this class ties grant_type to the other fields or checks that the ones a grant
     * needs are set.
     */
    private String grant_type;
    private String username;
    private String password;
    private String verify_code;
    private String refresh_token;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
