/*
 * Plain model of an address with consignee and mobile strings, an integer region_code and an
 * address_format string, each with a getter and setter.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailAddressModel {
    private String consignee;
    private String mobile;
    /**
     * Stored as an int, so a code written with leading zeros loses them and values beyond int
     * range cannot be held.
     */
    private int region_code;
    private String address_format;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRegion_code() {
        return region_code;
    }

    public void setRegion_code(int region_code) {
        this.region_code = region_code;
    }

    public String getAddress_format() {
        return address_format;
    }

    public void setAddress_format(String address_format) {
        this.address_format = address_format;
    }
}
