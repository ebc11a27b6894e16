/*
 * Update check request holding one version string and using the GET verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 检查更新
 */
public class CheckUpdateRequest extends BaseRequest {


    /**
     * Has no default, so it stays null until setVer is called.
     */
    private String ver;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

}
