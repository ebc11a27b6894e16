package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.dalrenix.shopserver.ShopServer.PAGE_SIZE;
import static com.dalrenix.shopserver.ShopServer.obj;

/**
 * 逛店一区的接口：商品详情的补充（收藏、优惠券、评论、库存地区、客服、立即购买），收藏列表和我的优惠券。
 * 数据：coupons（可领的券，shop_id 为 0 是平台券）、bonus（用户领到的券，used 为 1 已使用）、
 * goods_comments（商品评论，score 1–5，他区可追加）、collects（user_id, goods_id）、shop_collects（user_id, shop_id）、
 * im_customers（IM 的 app_key 和各店铺的客服账号）。
 */
class BrowseApi {

    static final String FREIGHT_REMOTE = "10.00";

    final ShopServer server;

    BrowseApi(ShopServer server) {
        this.server = server;
        for (String key : new String[]{"collects", "shop_collects"}) {
            if (server.store.getJSONArray(key) == null) {
                server.store.put(key, new JSONArray());
            }
        }
        server.on("GET v1/goods/detail", false, this::goodsDetail);
        server.on("POST v1/collect/toggle", true, this::collectToggle);
        server.on("POST v1/collect/shop-toggle", true, this::collectShopToggle);
        server.on("GET v1/collect", true, this::collectList);
        server.on("GET v1/collect/shop", true, this::shopCollectList);
        server.on("POST v1/user-center/receive-bonus", true, this::receiveBonus);
        server.on("GET v1/user-center/bonus", true, this::userBonus);
        server.on("GET v1/goods/comment", false, this::goodsComments);
        server.on("GET v1/goods/location", false, this::goodsLocation);
        server.on("GET v1/goods/get-customer", true, this::goodsCustomer);
        server.on("POST v1/cart/direct-buy", true, this::directBuy);
    }

    /** 第 page 页（从 1 起） */
    static Object page(List<?> items, Call c, String key) {
        int page = Math.max(1, c.getInt("page", 1));
        return obj(key, items.subList(Math.min(items.size(), (page - 1) * PAGE_SIZE), Math.min(items.size(), page * PAGE_SIZE)),
                "pageCount", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** name 表里 user_id 为该用户、field 为 id 的一项 */
    JSONObject mine(String name, JSONObject user, String field, int id) {
        for (int i = 0; user != null && i < server.list(name).size(); i++) {
            JSONObject item = server.list(name).getJSONObject(i);
            if (item.getIntValue("user_id") == user.getIntValue("id") && item.getIntValue(field) == id) {
                return item;
            }
        }
        return null;
    }

    int count(String name, String field, int id) {
        int count = 0;
        for (int i = 0; i < server.list(name).size(); i++) {
            count += server.list(name).getJSONObject(i).getIntValue(field) == id ? 1 : 0;
        }
        return count;
    }

    JSONObject goodsOf(Call c, String key) throws ApiException {
        JSONObject goods = server.goodsOfSku(c.getInt(key, 0));
        if (goods == null) {
            throw new ApiException("商品不存在或已下架");
        }
        return goods;
    }

    /** 商品详情加上当前用户的收藏、可领的券、分享链接和最新一条评论 */
    Object goodsDetail(Call c) throws ApiException {
        JSONObject detail = (JSONObject) server.goodsDetail(c);
        JSONObject goods = detail.getJSONObject("goods");
        int goodsId = goods.getIntValue("goods_id"), shopId = goods.getIntValue("shop_id");
        goods.put("Collect", mine("collects", c.user, "goods_id", goodsId) == null ? 0 : 1);
        JSONObject shopInfo = detail.getJSONObject("shopInfo");
        if (shopInfo != null) {
            shopInfo.put("Collect", mine("shop_collects", c.user, "shop_id", shopId) == null ? 0 : 1);
            shopInfo.put("CollectCount", count("shop_collects", "shop_id", shopId));
            shopInfo.put("enable_customer", customer(shopId) == null ? 0 : 1);
        }
        JSONArray coupons = new JSONArray();
        for (int i = 0; i < server.list("coupons").size(); i++) {
            JSONObject coupon = server.list("coupons").getJSONObject(i);
            int couponShop = coupon.getIntValue("shop_id");
            if ((couponShop == 0 || couponShop == shopId) && !expired(coupon)) {
                JSONObject shop = server.find("shops", couponShop);
                coupons.add(obj("id", coupon.get("id"), "name", coupon.get("name"), "amount", coupon.get("amount"),
                        "shop_name", shop == null ? "" : shop.get("name"),
                        "is_receive", mine("bonus", c.user, "coupon_id", coupon.getIntValue("id")) == null ? 0 : 1,
                        "start_time", coupon.get("start_time"), "end_time", coupon.get("end_time")));
            }
        }
        detail.put("coupon", coupons);
        goods.put("shareLinks", obj("title", goods.get("name"), "desc", goods.get("subtitle"),
                "url", server.getBaseUrl() + "wap/goods?id=" + goods.get("id"), "icon", goods.get("thumb")));
        List<JSONObject> comments = comments(goodsId, "");
        goods.put("commentCount", String.valueOf(comments.size()));
        detail.put("comment", comments.isEmpty() ? null : comments.get(0));
        return detail;
    }

    /** 收藏 / 取消收藏商品（sku_id 为该商品任一 sku） */
    Object collectToggle(Call c) throws ApiException {
        JSONObject goods = goodsOf(c, "sku_id");
        JSONObject collect = mine("collects", c.user, "goods_id", goods.getIntValue("id"));
        if (collect == null) {
            server.list("collects").add(obj("user_id", c.user.get("id"), "goods_id", goods.get("id")));
        } else {
            server.list("collects").remove(collect);
        }
        c.message = collect == null ? "收藏成功" : "已取消收藏";
        return obj("collect", collect == null ? 1 : 0);
    }

    /** 关注 / 取消关注店铺 */
    Object collectShopToggle(Call c) throws ApiException {
        int shopId = c.getInt("shop_id", 0);
        if (server.find("shops", shopId) == null) {
            throw new ApiException("店铺不存在");
        }
        JSONObject collect = mine("shop_collects", c.user, "shop_id", shopId);
        if (collect == null) {
            server.list("shop_collects").add(obj("user_id", c.user.get("id"), "shop_id", shopId));
        } else {
            server.list("shop_collects").remove(collect);
        }
        c.message = collect == null ? "关注成功" : "已取消关注";
        return obj("collect", collect == null, "collectCount", count("shop_collects", "shop_id", shopId));
    }

    /** 这个用户收藏（关注）的、仍在 items 表中的项，后收藏的在前 */
    private List<JSONObject> collected(String collects, String idKey, String items, JSONObject user) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = server.list(collects).size() - 1; i >= 0; i--) {
            JSONObject collect = server.list(collects).getJSONObject(i);
            JSONObject item = server.find(items, collect.getIntValue(idKey));
            if (collect.getIntValue("user_id") == user.getIntValue("id") && item != null) {
                found.add(item);
            }
        }
        return found;
    }

    /** 收藏的商品，后收藏的在前 */
    Object collectList(Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject goods : collected("collects", "goods_id", "goods", c.user)) {
            items.add(server.goodsItem(goods));
        }
        return page(items, c, "list");
    }

    /** 关注的店铺，后关注的在前；collect 为关注人数（HBShopCollectFragment 显示“n人关注”） */
    Object shopCollectList(Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject shop : collected("shop_collects", "shop_id", "shops", c.user)) {
            int shopId = shop.getIntValue("id");
            int collects = count("shop_collects", "shop_id", shopId);
            items.add(obj("id", shopId, "name", shop.get("name"), "shop_name", shop.get("name"), "logo", shop.get("logo"),
                    "collect", collects, "is_collect", 1, "collectCount", collects,
                    "goods_count", count("goods", "shop_id", shopId)));
        }
        return page(items, c, "list");
    }

    static boolean expired(JSONObject coupon) {
        return LocalDate.parse(coupon.getString("end_time")).isBefore(LocalDate.now());
    }

    /** 领取优惠券：每人每券一张，过期或领完的不能领 */
    Object receiveBonus(Call c) throws ApiException {
        JSONObject coupon = server.find("coupons", c.getInt("bonus_id", 0));
        if (coupon == null) {
            throw new ApiException("优惠券不存在");
        }
        if (expired(coupon)) {
            throw new ApiException("优惠券已过期");
        }
        if (mine("bonus", c.user, "coupon_id", coupon.getIntValue("id")) != null) {
            throw new ApiException("您已领取过该优惠券");
        }
        if (count("bonus", "coupon_id", coupon.getIntValue("id")) >= coupon.getIntValue("total")) {
            throw new ApiException("优惠券已领完");
        }
        server.list("bonus").add(obj("id", server.list("bonus").size() + 1, "coupon_id", coupon.get("id"),
                "user_id", c.user.get("id"), "used", 0));
        c.user.put("bonusCount", c.user.getIntValue("bonusCount") + 1);
        c.message = "领取成功";
        return obj("collect", 1);
    }

    /** 我的优惠券：status 0 未使用、1 已过期、2 已使用（HBCouponManageFragment 的取值） */
    Object userBonus(Call c) {
        int status = c.getInt("status", 0);
        List<JSONObject> items = new ArrayList<>();
        for (int i = server.list("bonus").size() - 1; i >= 0; i--) {
            JSONObject bonus = server.list("bonus").getJSONObject(i);
            JSONObject coupon = server.find("coupons", bonus.getIntValue("coupon_id"));
            if (bonus.getIntValue("user_id") != c.user.getIntValue("id") || coupon == null) {
                continue;
            }
            int state = bonus.getIntValue("used") == 1 ? 2 : expired(coupon) ? 1 : 0;
            if (state == status) {
                JSONObject shop = server.find("shops", coupon.getIntValue("shop_id"));
                items.add(obj("id", bonus.get("id"), "shop_id", coupon.get("shop_id"), "shop_name", shop == null ? "" : shop.get("name"),
                        "amount", coupon.get("amount"), "status", state,
                        "status_format", state == 0 ? "去使用" : state == 1 ? "已过期" : "已使用",
                        "use_range_format", shop == null ? "全场通用" : "仅限" + shop.get("name") + "使用",
                        "use_rule_format", "满" + coupon.get("min_amount") + "元可用",
                        "start_time", coupon.get("start_time"), "end_time", coupon.get("end_time")));
            }
        }
        return page(items, c, "list");
    }

    /** 商品的评论，新的在前；level 为 good、middle、bad、image 或空（全部） */
    List<JSONObject> comments(int goodsId, String level) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = server.list("goods_comments").size() - 1; i >= 0; i--) {
            JSONObject comment = server.list("goods_comments").getJSONObject(i);
            int score = comment.getIntValue("score");
            JSONArray images = comment.getJSONArray("images") == null ? new JSONArray() : comment.getJSONArray("images");
            boolean match = level.isEmpty() || "all".equals(level) || ("good".equals(level) && score >= 4)
                    || ("middle".equals(level) && score == 3) || ("bad".equals(level) && score <= 2)
                    || ("image".equals(level) && !images.isEmpty());
            if (comment.getIntValue("goods_id") == goodsId && match) {
                JSONObject user = server.find("users", comment.getIntValue("user_id"));
                items.add(obj("avatar", user == null ? "" : user.get("avatar"), "content", comment.get("content"),
                        "created", comment.get("created"), "score", score, "images", images, "thumbs", images,
                        "reply", comment.get("reply"),
                        "user", user == null ? null : obj("id", user.get("id"), "nickname", user.get("nickname"), "avatar", user.get("avatar"))));
            }
        }
        return items;
    }

    /** 商品评论列表：各档的条数（tag）和所选档的一页 */
    Object goodsComments(Call c) throws ApiException {
        JSONObject goods = server.find("goods", c.getInt("goods_id", 0));
        if (goods == null) {
            goods = goodsOf(c, "sku_id");
        }
        JSONObject tags = new JSONObject(true);
        for (String level : new String[]{"all", "good", "middle", "bad", "image"}) {
            tags.put(level, obj("count", String.valueOf(comments(goods.getIntValue("id"), level).size())));
        }
        return obj("tag", tags, "list", page(comments(goods.getIntValue("id"), c.get("level")), c, "list"));
    }

    /** 所选地区（没选则用默认收货地址的地区）的库存和运费：与店铺同省免运费 */
    Object goodsLocation(Call c) throws ApiException {
        JSONObject goods = goodsOf(c, "id");
        JSONObject sku = ShopServer.skuOf(goods, c.getInt("id", 0));
        int code = c.getInt("region_code", 0);
        if (server.find("regions", code) == null && c.user != null && !server.addresses(c.user).isEmpty()) {
            code = server.addresses(c.user).get(0).getIntValue("region_code");
        }
        JSONObject region = server.find("regions", code);
        if (region == null) {
            throw new ApiException("请选择配送地区");
        }
        JSONObject province = region;
        while (server.find("regions", province.getIntValue("parent_id")) != null) {
            province = server.find("regions", province.getIntValue("parent_id"));
        }
        String shopRegion = server.find("shops", goods.getIntValue("shop_id")).getString("region");
        boolean local = province.getString("name").contains(shopRegion);
        Call names = new Call();
        names.params.put("region_code", String.valueOf(code));
        String name = ((JSONObject) server.region(names)).getJSONObject("region_names").getString("region_name");
        return obj("deliveryFee", local ? "免运费" : "运费" + ShopServer.money(new BigDecimal(FREIGHT_REMOTE)),
                "number", sku.get("number"), "region", obj("regionId", code, "name", name,
                        "provinceId", province.get("id"), "provinceName", province.get("name")));
    }

    /** 店铺的客服账号，没有开通则为 null */
    String customer(int shopId) {
        JSONObject customers = server.store.getJSONObject("im_customers");
        return customers == null ? null : customers.getJSONObject("shops").getString(String.valueOf(shopId));
    }

    /** 店铺客服：IM 的 app_key、客服账号，当前用户的 IM 账号和口令 */
    Object goodsCustomer(Call c) throws ApiException {
        String customer = customer(c.getInt("shop_id", 0));
        if (customer == null) {
            throw new ApiException("该店铺暂未开通客服");
        }
        String userId = c.user.getString("alias");
        String credential;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((userId + server.secret).getBytes("UTF-8"));
            credential = String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (Exception e) {
            throw new ApiException("客服暂不可用");
        }
        return obj("app_key", server.store.getJSONObject("im_customers").get("app_key"), "customer", customer,
                "user_id", userId, "credential", credential);
    }

    /** 立即购买：购物车里只选中这一件（数量为所买的数量），结算页按选中的行结算 */
    Object directBuy(Call c) throws ApiException {
        int skuId = c.getInt("sku_id", 0);
        int number = c.getInt("number", 1);
        JSONObject sku = server.skuForCart(skuId);
        if (number < 1 || number > sku.getIntValue("number")) {
            throw new ApiException("库存不足");
        }
        for (JSONObject line : server.cartLines(c.user)) {
            line.put("selected", false);
        }
        JSONObject line = server.cartLine(c.user, skuId);
        if (line == null) {
            server.cartLines(c.user).add(obj("sku_id", skuId, "number", number, "selected", true));
        } else {
            line.put("number", number);
            line.put("selected", true);
        }
        return server.cart(c.user);
    }
}
