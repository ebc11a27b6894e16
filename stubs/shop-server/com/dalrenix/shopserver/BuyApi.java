package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 购买区：结算、下单、支付和订单。订单存在 ShopServer.orders，每单一家店铺，字段按 App 的 OrderDetailModel 命名
 * （order_sn、order_status、status_format、goods[]……），另有 user_id 和 state（用户中心计数读它：
 * 0 待付款、1 待发货、2 待收货、3 已完成、4 已关闭），金额 goods_amount / shipping_amount / order_amount 为数值。
 * shop-data.json 的 "orders" 是演示用户的种子订单（sku 和件数），启动时按下单的同一方式生成。
 */
class BuyApi {

    static final int UNPAID = 0, UNSHIPPED = 1, SHIPPED = 2, FINISHED = 3, CLOSED = 4;
    static final String[] STATE_TEXTS = {"待付款", "待发货", "待收货", "已完成", "已关闭"};
    /** App 订单列表各页的 status，下标即 state；"all" 为全部 */
    static final String[] STATE_KEYS = {"unpayed", "unshipped", "shipped", "complete"};
    static final String[] STATE_TIMES = {"created_at", "pay_time", "shipping_time", "complete_time", "close_time"};
    static final BigDecimal FREE_SHIPPING = new BigDecimal("99"), SHIPPING_FEE = new BigDecimal("10");
    static final long PAY_SECONDS = 24 * 3600, RECEIVE_SECONDS = 10 * 24 * 3600;

    final ShopServer server;
    int sequence;

    BuyApi(ShopServer server) {
        this.server = server;
        for (int i = 0; i < server.list("orders").size(); i++) {
            JSONObject seed = server.list("orders").getJSONObject(i);
            JSONObject order = newOrder(server.find("users", seed.getIntValue("user_id")), seed.getJSONArray("lines"),
                    server.find("addresses", seed.getIntValue("address_id")), seed.getString("pay_name"));
            order.put("order_sn", seed.get("order_sn"));
            order.put("created_at", seed.get("created_at"));
            int state = seed.getIntValue("state");
            for (int s = state == CLOSED ? CLOSED : UNSHIPPED; s <= state; s++) {
                setState(order, s, seed.getString("created_at"));
            }
            server.orders.add(order);
        }
        server.on("GET v1/order", true, this::userOrder);
        server.on("GET v1/order/detail", true, this::orderDetail);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    static BigDecimal shippingFee(BigDecimal goodsAmount) {
        return goodsAmount.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : SHIPPING_FEE;
    }

    /** 一家店铺的一张待付款订单：lines 为 [{sku_id, number}]，商品名称、规格、价格按下单时记下 */
    JSONObject newOrder(JSONObject user, JSONArray lines, JSONObject address, String payName) {
        JSONArray goods = new JSONArray();
        BigDecimal amount = BigDecimal.ZERO;
        int shopId = 0;
        for (int i = 0; i < lines.size(); i++) {
            int skuId = lines.getJSONObject(i).getIntValue("sku_id");
            JSONObject item = server.goodsItem(server.goodsOfSku(skuId));
            JSONObject sku = ShopServer.skuOf(server.goodsOfSku(skuId), skuId);
            BigDecimal price = sku.getBigDecimal("price");
            int number = lines.getJSONObject(i).getIntValue("number");
            shopId = item.getIntValue("shop_id");
            amount = amount.add(price.multiply(new BigDecimal(number)));
            goods.add(ShopServer.obj("id", skuId, "goods_id", item.get("goods_id"), "sku_id", skuId, "name", item.get("name"),
                    "subtitle", item.get("subtitle"), "thumb", item.get("thumb"),
                    "spec_format", ShopServer.specFormat(server.goodsOfSku(skuId), sku), "shop_price", price,
                    "shop_price_format", ShopServer.money(price), "number", number, "comment_id", 0, "canRefund", 0));
        }
        String time = now();
        JSONObject region = address == null ? null : (JSONObject) server.region(regionCall(address));
        BigDecimal shipping = shippingFee(amount);
        return ShopServer.obj("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++sequence),
                "user_id", user.get("id"), "shop_id", shopId, "state", UNPAID, "order_status", 1, "status_format", STATE_TEXTS[UNPAID],
                "created_at", time, "pay_time", "", "shipping_time", "", "complete_time", "", "close_time", "", "updated_at", time,
                "consignee", address == null ? "" : address.get("consignee"), "mobile", address == null ? "" : address.get("mobile"),
                "region_code_name", region == null ? "" : region.getJSONObject("region_names").getString("region_name") + " ",
                "address", address == null ? "" : address.get("address"), "pay_name", payName == null ? "" : payName,
                "postscript", "", "is_invoice", "0", "invoice_title", "", "invoice_content", "",
                "goods_amount", amount, "shipping_amount", shipping, "order_amount", amount.add(shipping),
                "is_refund", 1, "commentStatus", 0, "goodsCount", goods.size(), "delay_days", 0, "goods", goods);
    }

    static Call regionCall(JSONObject address) {
        Call call = new Call();
        call.params.put("region_code", address.getString("region_code"));
        return call;
    }

    /** 订单进入新状态：state、App 的 order_status 和状态文字、该状态的时间；已付款未关闭的商品可退款 */
    static void setState(JSONObject order, int state, String time) {
        order.put("state", state);
        order.put("order_status", state == CLOSED ? 0 : state + 1);
        order.put("status_format", STATE_TEXTS[state]);
        order.put(STATE_TIMES[state], time);
        order.put("updated_at", time);
        for (int i = 0; i < order.getJSONArray("goods").size(); i++) {
            order.getJSONArray("goods").getJSONObject(i).put("canRefund", state == CLOSED ? 0 : 1);
        }
    }

    /** App 看到的订单：金额带格式、店铺、倒计时（待付款：付款期限；待收货：自动确认收货） */
    JSONObject orderModel(JSONObject order) {
        JSONObject model = order.clone();
        model.remove("user_id");
        model.remove("state");
        model.put("goods_amount_format", ShopServer.money(order.getBigDecimal("goods_amount")));
        model.put("shipping_amount_format", ShopServer.money(order.getBigDecimal("shipping_amount")));
        model.put("order_amount_format", ShopServer.money(order.getBigDecimal("order_amount")));
        model.put("bonus_amount_format", ShopServer.money(BigDecimal.ZERO));
        model.put("shop_bonus_amount_format", ShopServer.money(BigDecimal.ZERO));
        JSONObject shop = server.find("shops", order.getIntValue("shop_id"));
        model.put("shop", ShopServer.obj("id", order.get("shop_id"), "name", shop == null ? "" : shop.get("name"),
                "shop_name", shop == null ? "" : shop.get("name"), "logo", shop == null ? "" : shop.get("logo")));
        int state = order.getIntValue("state");
        long deadline = state == UNPAID ? seconds(order.getString("created_at")) + PAY_SECONDS
                : state == SHIPPED ? seconds(order.getString("shipping_time")) + RECEIVE_SECONDS
                + order.getIntValue("delay_days") * 24 * 3600L : 0;
        model.put("countdown", Math.max(0, deadline - System.currentTimeMillis() / 1000));
        return model;
    }

    /** 当前用户的订单，不是他的（或不存在）则报错 */
    JSONObject userOrderOf(Call c) throws ApiException {
        for (JSONObject order : server.orders) {
            if (order.getString("order_sn").equals(c.get("order_sn")) && order.getIntValue("user_id") == c.user.getIntValue("id")) {
                return order;
            }
        }
        throw new ApiException("订单不存在");
    }

    /** 订单列表：status 为 all 或 STATE_KEYS 之一，按下单时间新单在前，分页 */
    Object userOrder(Call c) throws ApiException {
        String status = c.get("status").isEmpty() ? "all" : c.get("status");
        int state = Arrays.asList(STATE_KEYS).indexOf(status);
        if (state < 0 && !"all".equals(status)) {
            throw new ApiException("订单状态不正确");
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject order : server.orders) {
            if (order.getIntValue("user_id") == c.user.getIntValue("id") && (state < 0 || order.getIntValue("state") == state)) {
                items.add(orderModel(order));
            }
        }
        items.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        int page = Math.max(1, c.getInt("page", 1));
        return ShopServer.obj("list", items.subList(Math.min(items.size(), (page - 1) * ShopServer.PAGE_SIZE),
                Math.min(items.size(), page * ShopServer.PAGE_SIZE)),
                "pageCount", (items.size() + ShopServer.PAGE_SIZE - 1) / ShopServer.PAGE_SIZE);
    }

    /** 订单详情；待收货且未延长过的订单带可选的延长天数 */
    Object orderDetail(Call c) throws ApiException {
        JSONObject order = userOrderOf(c);
        boolean canDelay = order.getIntValue("state") == SHIPPED && order.getIntValue("delay_days") == 0;
        return ShopServer.obj("order", orderModel(order), "delay_days", canDelay ? new JSONArray(Arrays.<Object>asList("3", "5", "7")) : new JSONArray());
    }
}
