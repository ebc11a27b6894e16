/*
 * Wraps a product detail response around a CommodityDetailGoodsResult and adds coupon, video, shop
 * and comment data. getOptionSpecModel finds the SKU entry for the current spec selection. It uses
 * getOptionGoodSpecKey to join the selected value id of each SpecsListModel in goods with "|",
 * then looks that key up in the goods skuSpecList map. The coupon helpers turn the coupon list
 * into names, either all of them or at most the first two.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommodityDetailResult extends BaseResult implements Cloneable {

    private List<VideosResult> videos;
    private List<GoodsCouponModel> coupon;
    private CommodityDetailGoodsResult goods;
    private CommodityDetailShopInfoResult shopInfo;
    private GoodsCommentModel comment;


    /**
     * Example: two specs with selected ids 12 and 34 give "12|34". With no goods or an empty
     * specList the key is the empty string.
     */
    public String getOptionGoodSpecKey() {
        String key = "";
        if (!MMStringUtils.isEmpty(goods)) {
            if (!MMStringUtils.isEmpty(goods.getSpecList())) {
                List<SpecsListModel> array = goods.getSpecList();
                StringBuilder buffer = new StringBuilder();
                for (int i = 0; i < array.size(); i++) {
                    if (i > 0) {
                        buffer.append("|");
                    }
                    buffer.append(array.get(i).getSelectedAttrvid());
                }
                key = buffer.toString();
            }
        }
        return key;
    }

    /**
     * Returns null when goods, its specList or its skuSpecList is empty, or when no map entry
     * matches the current key, so the result may be null.
     */
    public SkuSpecList getOptionSpecModel() {
        SkuSpecList specList = null;
        if (!MMStringUtils.isEmpty(goods)) {
            if (!MMStringUtils.isEmpty(goods.getSpecList())) {
                if (!MMStringUtils.isEmpty(goods.getSkuSpecList())) {
                    Map<String, SkuSpecList> map = goods.getSkuSpecList();
                    String key = getOptionGoodSpecKey();
                    if (map.containsKey(key)) {
                        specList = map.get(key);
                    }
                }
            }
        }
        return specList;
    }

    /**
     * Keeps coupon order and adds one name per coupon, including null names.
     */
    public List<String> couponNameArray() {
        List<String> list = new ArrayList<>();
        if (!MMStringUtils.isEmpty(coupon)) {
            for (GoodsCouponModel model : coupon) {
                list.add(model.getName());
            }
        }
        return list;
    }

    /**
     * Gives at most two names, taken from the first two coupons in order; a single coupon yields
     * one name.
     */
    public List<String> couponNameShowArray() {
        List<String> list = new ArrayList<>();
        if (!MMStringUtils.isEmpty(coupon)) {
            list.add(coupon.get(0).getName());
            if (coupon.size() > 1) {
                list.add(coupon.get(1).getName());
            }
        }
        return list;
    }

    public List<VideosResult> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosResult> videos) {
        this.videos = videos;
    }

    public List<GoodsCouponModel> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<GoodsCouponModel> coupon) {
        this.coupon = coupon;
    }

    public CommodityDetailGoodsResult getGoods() {
        return goods;
    }

    public void setGoods(CommodityDetailGoodsResult goods) {
        this.goods = goods;
    }

    public CommodityDetailShopInfoResult getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(CommodityDetailShopInfoResult shopInfo) {
        this.shopInfo = shopInfo;
    }

    public GoodsCommentModel getComment() {
        return comment;
    }

    public void setComment(GoodsCommentModel comment) {
        this.comment = comment;
    }

    /**
     * Delegates to super.clone; if CloneNotSupportedException is thrown, only the stack trace is
     * printed and null is returned.
     */
    @Override
    public Object clone() {
        CommodityDetailResult stu = null;
        try {
            stu = (CommodityDetailResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
