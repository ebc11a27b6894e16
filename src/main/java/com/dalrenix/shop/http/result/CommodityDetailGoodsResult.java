/*
 * Carries the goods part of a product detail response: ids, counters, prices kept both as raw
 * strings and as preformatted text, spec data, images and promotion lists. A few methods derive
 * state from these fields. updateSpecsList pushes the ids in currentSpec into the matching
 * SpecsListModel entries. getImageUrls picks the picture list for the product.
 * addGiftGoodsFormFullGift merges full-gift and full-cut promotions into giftGoods as gift
 * entries, and status 1 is the only value treated as normal.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommodityDetailGoodsResult {


    private int id;
    private int number; //数
    private int goods_id;
    private int cat_id;
    private int shop_cat_id;
    private int sales;
    private int show_in_list;
    private int is_delete;
    private int sort;
    private int shop_id;
    private int status;
    private int Collect;

    private String deliveryTimeFormat;//发货周期
    private String shop_price;
    private String status_format;
    private String name;
    private String sn;
    private String subtitle;
    private String market_price;
    private String market_price_format;
    private String shop_price_format;
    private String goods_price_format;
    private String serviceContent;
    private String thumb;
    private String keyword;
    private String commentCount;
    /**
     * Selected value id per spec, held as strings in the same order as specList; updateSpecsList
     * parses each one with Integer.parseInt.
     */
    private String[] currentSpec;
    private String specs;

    /**
     * Held as a double, unlike the other prices here, which are Strings; its text form lives in
     * user_discount_price_format.
     */
    private double user_discount_price;
    private String user_discount_price_format;

    /**
     * Set from the response and then extended in place by addGiftGoodsFormFullGift.
     */
    private List<CommodityDetailGoodsGiftModel> giftGoods;//赠品

    private List<CommodityDetailFullGiftModel> fullGiftGoods;//满赠
    private List<CommodityDetailFullCutModel> fullCut;//满减送

    private List<SpecsListModel> specList; // 规格配置属性
    /**
     * Keyed by the selection key that CommodityDetailResult.getOptionGoodSpecKey builds, which is
     * the selected value ids joined with "|".
     */
    private Map<String, SkuSpecList> skuSpecList; // sku规格配置
    private List<GoodsAttrModel> attrs;
    private CommodityImageModel[] images;
    private String content;
    private GoodsShareModel shareLinks;
    private GoodsActivityModel activity;
    private String serviceLabels;


    /**
     * Log prefix built from the runtime class name, e.g. "CommodityDetailGoodsResult- TAG ->:" for
     * an instance of this class itself.
     */
    private final String TAG = getClass().getSimpleName() + "- TAG ->:";

    /**
     * Runs only when both specList and currentSpec are non-empty and have the same length.
     * Example: a specList of 2 entries and currentSpec {"12","34"} set vid 12 on entry 0 and vid
     * 34 on entry 1, and each entry then recomputes its selected index.
     */
    public void updateSpecsList() {
        if (!MMStringUtils.isEmpty(specList) && !MMStringUtils.isEmpty(currentSpec)) {
            if (specList.size() == currentSpec.length) {
                // One try covers the whole loop, so a value that fails to parse stops it and is
                // only logged. Entries before it keep their new selection, and the rest keep their
                // old one.
                try {
                    for (int i = 0; i < specList.size(); i++) {
                        int vId = Integer.parseInt(currentSpec[i]);
                        specList.get(i).setSelectedAttrvid(vId);
                        specList.get(i).updateSelectedIndex();
                    }
                } catch (Exception e) {
                    Printlog.e(TAG + e.toString());
                }
            }
        }
    }

    /**
     * Skips images whose path is empty, so a non-empty array whose paths are all empty yields an
     * empty list. Only when images is empty does the list hold one entry, the thumb, and that
     * entry is added even when thumb is null.
     */
    public List<String> getImageUrls() {
        List<String> list = new ArrayList<>();
        if (!MMStringUtils.isEmpty(images)) {
            for (CommodityImageModel model : images) {
                if (!MMStringUtils.isEmpty(model.getPath())) {
                    list.add(model.getPath());
                }
            }
        } else {
            list.add(getThumb());
        }
        return list;
    }

    /**
     * True only when status is exactly 1; 0 or any other value counts as not normal.
     */
    public boolean isStatusNormal() {
        boolean isbool = false;
        if (getStatus() == 1) {
            isbool = true;
        }
        return isbool;
    }

    public void addGiftGoodsFormFullGift() {
        // Creates giftGoods when it is empty so the two loops below can append to it; each call
        // appends again, so two calls add every promotion twice.
        if (MMStringUtils.isEmpty(giftGoods)) {
            giftGoods = new ArrayList<>();
        }
        if (!MMStringUtils.isEmpty(fullGiftGoods)) {
            // Full-gift entries copy name, number, thumb and tag; min_amount is not carried over.
            for (CommodityDetailFullGiftModel model : fullGiftGoods) {
                CommodityDetailGoodsGiftModel giftModel = new CommodityDetailGoodsGiftModel();
                giftModel.setNamme(model.getNamme());
                giftModel.setNumber(model.getNumber());
                giftModel.setThumb(model.getThumb());
                giftModel.setTag(model.getTag());
                giftGoods.add(giftModel);
            }
        }

        if (!MMStringUtils.isEmpty(fullCut)) {
            // Full-cut entries become gift entries with a number of 1, an empty thumb, and the
            // full-cut name and tag.
            for (CommodityDetailFullCutModel model : fullCut) {
                CommodityDetailGoodsGiftModel giftModel = new CommodityDetailGoodsGiftModel();
                giftModel.setNamme(model.getName());
                giftModel.setNumber(1);
                giftModel.setThumb("");
                giftModel.setTag(model.getTag());
                giftGoods.add(giftModel);
            }
        }
    }

    public String getServiceLabels() {
        return serviceLabels;
    }

    public void setServiceLabels(String serviceLabels) {
        this.serviceLabels = serviceLabels;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getShop_cat_id() {
        return shop_cat_id;
    }

    public void setShop_cat_id(int shop_cat_id) {
        this.shop_cat_id = shop_cat_id;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getShow_in_list() {
        return show_in_list;
    }

    public void setShow_in_list(int show_in_list) {
        this.show_in_list = show_in_list;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMarket_price() {
        return market_price;
    }


    /**
     * Returns 0 when market_price is empty; a non-numeric value makes Double.parseDouble throw
     * NumberFormatException, which this method does not catch.
     */
    public double marketPriceDouble() {
        double num = 0;
        if (!MMStringUtils.isEmpty(market_price)) {
            num = Double.parseDouble(market_price);
        }
        return num;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCollect() {
        return Collect;
    }

    public void setCollect(int collect) {
        Collect = collect;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<SpecsListModel> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecsListModel> specList) {
        this.specList = specList;
    }

    public String[] getCurrentSpec() {
        return currentSpec;
    }

    public void setCurrentSpec(String[] currentSpec) {
        this.currentSpec = currentSpec;
    }

    public Map<String, SkuSpecList> getSkuSpecList() {
        return skuSpecList;
    }

    public void setSkuSpecList(Map<String, SkuSpecList> skuSpecList) {
        this.skuSpecList = skuSpecList;
    }

    public String getMarket_price_format() {
        return market_price_format;
    }

    public void setMarket_price_format(String market_price_format) {
        this.market_price_format = market_price_format;
    }

    public String getShop_price_format() {
        return shop_price_format;
    }

    public void setShop_price_format(String shop_price_format) {
        this.shop_price_format = shop_price_format;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getDeliveryTimeFormat() {
        return deliveryTimeFormat;
    }

    public void setDeliveryTimeFormat(String deliveryTimeFormat) {
        this.deliveryTimeFormat = deliveryTimeFormat;
    }

    public GoodsActivityModel getActivity() {
        return activity;
    }

    public void setActivity(GoodsActivityModel activity) {
        this.activity = activity;
    }

    public List<GoodsAttrModel> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<GoodsAttrModel> attrs) {
        this.attrs = attrs;
    }

    public CommodityImageModel[] getImages() {
        return images;
    }

    public void setImages(CommodityImageModel[] images) {
        this.images = images;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GoodsShareModel getShareLinks() {
        return shareLinks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShareLinks(GoodsShareModel shareLinks) {
        this.shareLinks = shareLinks;
    }

    public String getStatus_format() {
        return status_format;
    }

    public void setStatus_format(String status_format) {
        this.status_format = status_format;
    }

    public double getUser_discount_price() {
        return user_discount_price;
    }

    public void setUser_discount_price(double user_discount_price) {
        this.user_discount_price = user_discount_price;
    }

    public String getUser_discount_price_format() {
        return user_discount_price_format;
    }

    public void setUser_discount_price_format(String user_discount_price_format) {
        this.user_discount_price_format = user_discount_price_format;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGoods_price_format() {
        return goods_price_format;
    }

    public void setGoods_price_format(String goods_price_format) {
        this.goods_price_format = goods_price_format;
    }

    public List<CommodityDetailGoodsGiftModel> getGiftGoods() {
        return giftGoods;
    }

    public void setGiftGoods(List<CommodityDetailGoodsGiftModel> giftGoods) {
        this.giftGoods = giftGoods;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public List<CommodityDetailFullGiftModel> getFullGiftGoods() {
        return fullGiftGoods;
    }

    public void setFullGiftGoods(List<CommodityDetailFullGiftModel> fullGiftGoods) {
        this.fullGiftGoods = fullGiftGoods;
    }

    public List<CommodityDetailFullCutModel> getFullCut() {
        return fullCut;
    }

    public void setFullCut(List<CommodityDetailFullCutModel> fullCut) {
        this.fullCut = fullCut;
    }
}
