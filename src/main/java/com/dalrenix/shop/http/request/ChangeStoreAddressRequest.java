/*
 * Posts the chosen pickup store's id together with a contact mobile and name. The verb is fixed to
 * post.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 结账时选择自提门店
 */
public class ChangeStoreAddressRequest extends BaseRequest {

    /**
     * pid is a primitive, so an unset store id is 0, while pmobile and pname stay null.
     */
    private int pid;
    private String pmobile;
    private String pname;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPmobile() {
        return pmobile;
    }

    public void setPmobile(String pmobile) {
        this.pmobile = pmobile;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
