/*
 * Holds one shop's display data together with its goods and bonus lists, all stored and returned
 * as the setters received them. Numeric flags stay as ints, and isCollect is the one derived
 * reading, turning is_collect into a boolean. The collect and collectCount fields are separate
 * values that isCollect never consults.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class ShopListModel {
    private int id;
    private String name;
    private String shop_name;
    private String logo;
    private String signboard_mobile;
    private int collect;
    /**
     * Stored as a raw int flag; read it through isCollect for the yes/no form, or through
     * getIs_collect for the raw value.
     */
    private int is_collect;
    private int collectCount;
    private int goods_count;
    private int comment_status;
    /**
     * Goods and bonus lists are kept by reference: the getters hand back the same list object the
     * setter received, or null if none was set.
     */
    private List<CartListItemModel> goods;
    private List<NewFlowCheckoutBonusListItem> bonusList;

    /**
     * True only when is_collect equals 1; values such as 0, 2 or -1 all give false, and a fresh
     * instance gives false because int fields start at 0.
     */
    public boolean isCollect() {
        return is_collect == 1;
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSignboard_mobile() {
        return signboard_mobile;
    }

    public void setSignboard_mobile(String signboard_mobile) {
        this.signboard_mobile = signboard_mobile;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public List<CartListItemModel> getGoods() {
        return goods;
    }

    public void setGoods(List<CartListItemModel> goods) {
        this.goods = goods;
    }

    public List<NewFlowCheckoutBonusListItem> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<NewFlowCheckoutBonusListItem> bonusList) {
        this.bonusList = bonusList;
    }
}
