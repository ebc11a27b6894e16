package com.dalrenix.shop.http.result;

public class UserAboutModel {
    private String logo;
    private String wx_logo;
    /**
     * The phone number is kept as a string, so leading zeros or separators in it are kept exactly
     * as given.
     */
    private String service_tel;
    private String copyright;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWx_logo() {
        return wx_logo;
    }

    public void setWx_logo(String wx_logo) {
        this.wx_logo = wx_logo;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
}
