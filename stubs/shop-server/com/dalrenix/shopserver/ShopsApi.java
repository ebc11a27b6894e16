package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 店铺与专题（视频、图文）的接口：店铺首页、店铺信息、店铺商品分类，专题详情、专题商品、专题评论。
 * 店铺商品（v1/shop/goods）先查店铺再用 ShopServer 的商品列表；附近门店、专题分类与列表、点赞在 ShopServer 里。
 */
class ShopsApi {

    final ShopServer server;

    ShopsApi(ShopServer server) {
        this.server = server;
        server.on("GET v1/shop", false, this::shopHome);
        server.on("GET v1/shop/goods", false, c -> {
            shop(c.getInt("shop_id", 0));
            return server.goodsList(c);
        });
        server.on("GET v1/shop/detail", false, this::shopDetail);
        server.on("GET v2/shop/goods/category", false, this::shopCategories);
        server.on("GET v1/subject-list/detail", false, this::specialDetail);
        server.on("GET v1/subject-list/goods", false, this::specialGoods);
        server.on("GET v1/subject-list/comment-lists", false, this::specialComments);
        server.on("POST v1/subject-user/comment", true, this::addComment);
    }

    JSONObject shop(int id) throws ApiException {
        JSONObject shop = server.find("shops", id);
        if (shop == null) {
            throw new ApiException("店铺不存在或已关闭");
        }
        return shop;
    }

    List<JSONObject> shopGoods(JSONObject shop) {
        List<JSONObject> goods = new ArrayList<>();
        for (int i = 0; i < server.list("goods").size(); i++) {
            if (server.list("goods").getJSONObject(i).getIntValue("shop_id") == shop.getIntValue("id")) {
                goods.add(server.list("goods").getJSONObject(i));
            }
        }
        return goods;
    }

    /** 关注这家店的人数（店铺收藏存于 "shop_collects"：user_id、shop_id） */
    int collectCount(JSONObject shop, JSONObject user) {
        int count = 0;
        for (int i = 0; i < server.list("shop_collects").size(); i++) {
            JSONObject collect = server.list("shop_collects").getJSONObject(i);
            if (collect.getIntValue("shop_id") == shop.getIntValue("id")
                    && (user == null || collect.getIntValue("user_id") == user.getIntValue("id"))) {
                count++;
            }
        }
        return count;
    }

    /** 店铺首页：店招、关注状态和店里的商品 */
    Object shopHome(Call c) throws ApiException {
        JSONObject shop = shop(c.getInt("id", 0));
        JSONArray goods = new JSONArray();
        for (JSONObject one : shopGoods(shop)) {
            goods.add(server.goodsItem(one));
        }
        boolean collected = c.user != null && collectCount(shop, c.user) > 0;
        return ShopServer.obj("shop", ShopServer.obj("id", shop.get("id"), "name", shop.get("name"), "shop_name", shop.get("name"),
                "logo", shop.get("logo"), "signboard_mobile", shop.get("signboard"), "is_collect", collected ? 1 : 0,
                "collect", collected ? 1 : 0, "collectCount", collectCount(shop, null), "goods_count", goods.size()), "goods", goods);
    }

    /** 店铺信息：地址、营业时间、介绍、二维码内容（店铺首页的地址），全部 / 新品 / 热销（销量过百）商品数 */
    Object shopDetail(Call c) throws ApiException {
        JSONObject shop = shop(c.getInt("id", 0));
        int hot = 0, fresh = 0;
        for (JSONObject goods : shopGoods(shop)) {
            hot += goods.getIntValue("sales") >= 100 ? 1 : 0;
            fresh += shop.getJSONArray("new_goods").contains(goods.get("id")) ? 1 : 0;
        }
        return ShopServer.obj("shop_name", shop.get("name"), "logo", shop.get("logo"), "address", shop.get("address"),
                "start_time", shop.get("start_time"), "detail_introduce", shop.get("introduce"),
                "rq_code", server.getBaseUrl() + "shop/index.html?id=" + shop.get("id"), "collectCount", collectCount(shop, null),
                "goods_count", shopGoods(shop).size(), "new_goods_count", fresh, "hot_goods_count", hot);
    }

    /** 店铺商品分类：有本店商品的类目，按上下级嵌套 */
    Object shopCategories(Call c) throws ApiException {
        List<Integer> used = new ArrayList<>();
        for (JSONObject goods : shopGoods(shop(c.getInt("shop_id", 0)))) {
            used.add(goods.getIntValue("cat_id"));
        }
        return ShopServer.obj("item", categories(0, used));
    }

    JSONArray categories(int parentId, List<Integer> used) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < server.list("categories").size(); i++) {
            JSONObject category = server.list("categories").getJSONObject(i);
            if (category.getIntValue("parent_id") != parentId) {
                continue;
            }
            for (Integer id : server.categoryTree(category.getIntValue("id"))) {
                if (used.contains(id)) {
                    items.add(ShopServer.obj("id", category.getString("id"), "name", category.get("name"),
                            "child", categories(category.getIntValue("id"), used)));
                    break;
                }
            }
        }
        return items;
    }

    JSONObject special(Call c) throws ApiException {
        JSONObject special = server.find("specials", c.getInt("lid", 0));
        if (special == null) {
            throw new ApiException("专题不存在");
        }
        return special;
    }

    /** 专题详情：is_liked 为当前用户是否点过赞 */
    Object specialDetail(Call c) throws ApiException {
        JSONObject special = special(c);
        boolean liked = c.user != null && server.likes.contains(c.user.get("id") + ":" + special.get("id"));
        return ShopServer.obj("id", special.get("id"), "title", special.get("title"), "content", special.get("content"),
                "cover", special.get("cover"), "url", special.get("url"), "is_liked", liked ? 1 : 0,
                "count_liked", special.get("count_liked"), "count_comment", special.get("count_comment"));
    }

    /** 专题关联的商品 */
    Object specialGoods(Call c) throws ApiException {
        JSONArray items = new JSONArray();
        for (Object skuId : special(c).getJSONArray("sku_ids")) {
            JSONObject goods = server.goodsOfSku((Integer) skuId);
            if (goods != null) {
                items.add(ShopServer.obj("sku_id", skuId, "name", goods.get("name"), "thumb", goods.get("thumb"),
                        "shop_price", ShopServer.skuOf(goods, (Integer) skuId).getBigDecimal("price").toPlainString(),
                        "sales", goods.get("sales")));
            }
        }
        return ShopServer.obj("items", items);
    }

    /** 专题评论（存于 "special_comments"），新的在前，分页 */
    Object specialComments(Call c) throws ApiException {
        JSONObject special = special(c);
        List<JSONObject> items = new ArrayList<>();
        for (int i = server.list("special_comments").size() - 1; i >= 0; i--) {
            JSONObject comment = server.list("special_comments").getJSONObject(i);
            if (comment.getIntValue("lid") == special.getIntValue("id")) {
                JSONObject user = server.find("users", comment.getIntValue("user_id"));
                items.add(ShopServer.obj("username", user.get("nickname"), "avatar", user.get("avatar"),
                        "content", comment.get("content"), "created", comment.get("created")));
            }
        }
        int page = Math.max(1, c.getInt("page", 1)), size = ShopServer.PAGE_SIZE;
        return ShopServer.obj("items", items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size)),
                "pageCount", (items.size() + size - 1) / size);
    }

    Object addComment(Call c) throws ApiException {
        JSONObject special = special(c);
        if (c.get("content").isEmpty()) {
            throw new ApiException("请输入评论内容");
        }
        server.list("special_comments").add(ShopServer.obj("lid", special.get("id"), "user_id", c.user.get("id"),
                "content", c.get("content"), "created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        special.put("count_comment", special.getIntValue("count_comment") + 1);
        c.message = "评论成功";
        return null;
    }
}
