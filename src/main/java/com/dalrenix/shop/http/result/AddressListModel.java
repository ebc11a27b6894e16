/*
 * One saved delivery address, as listed in AddressListResult. Besides the bean accessors it
 * derives two values: the selected state from is_default, and a display string that joins the
 * region name and the street address.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.comm.util.MMStringUtils;

public class AddressListModel extends BaseResult {
    private int id;
    private String consignee;
    private String mobile;
    private String address;
    private int region_code;
    private String region_name;
    private int is_default;

    /** 默认地址作为选中项 */
    public boolean isSelected() {
        // Only exactly 1 counts as default; 0 or any other stored value reads as not selected.
        return is_default == 1;
    }

    /**
     * Appends region_name and then address with no separator, skipping any part that
     * MMStringUtils.isEmpty reports as empty. For example, "Region A" plus "No. 5 Road" gives
     * "Region ANo. 5 Road". If both parts are skipped, the result is an empty builder's string,
     * not null.
     */
    public String fullAddressTxt() {
        StringBuilder builder = new StringBuilder();
        if (!MMStringUtils.isEmpty(region_name)) {
            builder.append(region_name);
        }
        if (!MMStringUtils.isEmpty(address)) {
            builder.append(address);
        }
        return builder.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRegion_code() {
        return region_code;
    }

    public void setRegion_code(int region_code) {
        this.region_code = region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
