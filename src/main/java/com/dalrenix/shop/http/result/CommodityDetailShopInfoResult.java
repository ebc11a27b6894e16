/*
 * Holds shop information for a product detail page, with int flags that isCollect and
 * isEnableCustomer turn into booleans by comparing them with 1.
 */
package com.dalrenix.shop.http.result;

public class CommodityDetailShopInfoResult {


    private int id;
    private int enable_customer;
    private int Collect; //是否被收藏
    private int CollectCount;
    private int GoodsCount;
    private int dynamic;

    private String name;
    private String address;
    private String logo;

    /**
     * True only for Collect == 1; 0, 2 or any other value gives false.
     */
    public boolean isCollect() {
        boolean isbool = false;
        if (Collect == 1) {
            isbool = true;
        }
        return isbool;
    }

    /**
     * Follows the same rule as isCollect: enable_customer must be exactly 1.
     */
    public boolean isEnableCustomer() {
        boolean isbool = false;
        if (enable_customer == 1) {
            isbool = true;
        }
        return isbool;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the raw int; isCollect gives the boolean view of the same field, so the two can
     * differ in meaning for values other than 0 and 1.
     */
    public int getCollect() {
        return Collect;
    }

    public void setCollect(int collect) {
        Collect = collect;
    }

    public int getCollectCount() {
        return CollectCount;
    }

    public void setCollectCount(int collectCount) {
        CollectCount = collectCount;
    }

    public int getGoodsCount() {
        return GoodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        GoodsCount = goodsCount;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getEnable_customer() {
        return enable_customer;
    }

    public void setEnable_customer(int enable_customer) {
        this.enable_customer = enable_customer;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
