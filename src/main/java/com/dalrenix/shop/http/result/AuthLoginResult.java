/*
 * Login result carrying an access token, a refresh token, an int expires_in and an int isBind
 * flag.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class AuthLoginResult extends BaseResult {
    private String access_token;
    /**
     * expires_in is kept as the raw int, and this class does not turn it into an absolute moment,
     * so any expiry time must be computed by the caller.
     */
    private int expires_in;
    private String refresh_token;
    /**
     * isBind is an int, not a boolean, and no helper here maps it to true or false.
     */
    private int isBind;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
