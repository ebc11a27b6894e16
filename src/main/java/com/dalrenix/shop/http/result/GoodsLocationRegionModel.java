/*
 * Plain holder that pairs a region's id and name with the id and name of its province. Every
 * member is a getter or setter with no checks. Unset ints stay 0 and unset strings stay null.
 */
package com.dalrenix.shop.http.result;

public class GoodsLocationRegionModel {
    private int regionId;
    private String name;
    /**
     * The province fields sit beside the region fields, so one object carries both levels at once.
     */
    private int provinceId;
    private String provinceName;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
