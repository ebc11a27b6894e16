package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
    static final int DELIVERY = 1, PICK_UP = 2;
    static final String[] ORDER_EXTRAS = {"pay_name", "postscript", "best_time", "ship_type", "store", "consignee", "mobile",
            "is_invoice", "invoice_title", "invoice_content", "cm_code"};
    static final long PAY_SECONDS = 24 * 3600, RECEIVE_SECONDS = 10 * 24 * 3600;

    static final String[] BEST_TIMES = {"工作日、双休日与节假日均可送货", "只工作日送货", "只双休日、节假日送货"};
    static final String[][] PAY_WAYS = {{"balance", "余额支付"}, {"alipay", "支付宝"}, {"wxapp", "微信支付"}, {"unionpay", "银联支付"}};

    final ShopServer server;
    final Map<String, Integer> tickets = new HashMap<>();
    int sequence;

    BuyApi(ShopServer server) {
        this.server = server;
        try {
            loadSeedOrders();
        } catch (ApiException e) {
            throw new IllegalStateException("shop-data.json orders: " + e.getMessage());
        }
        server.on("GET v1/order", true, this::userOrder);
        server.on("GET v1/order/detail", true, this::orderDetail);
        server.on("PUT v1/order/cancel", true, c -> orderAction(c, UNPAID, CLOSED, "订单已取消"));
        server.on("PUT v1/order/confirm", true, this::confirmOrder);
        server.on("PUT v1/order/delay", true, this::delayOrder);
        server.on("PUT v1/order/remove", true, this::removeOrder);
        server.on("PUT v1/order/urge", true, this::urgeOrder);
        server.on("GET v1/payment/pay-url", true, c -> paymentOf(c, unpaidOrders(c)));
        server.on("GET v1/payment", true, c -> paymentOf(c, unpaidOrders(c)));
        server.on("POST v1/payment/re-submit", true, this::paymentSubmit);
        server.on("GET v1/payment/result", true, this::paymentResult);
        server.on("GET v1/ticket", true, this::ticket);
        server.on("GET v1/flow/go-checkout", true, this::goCheckout);
        for (String flow : new String[]{"flow", "flow688"}) {
            final boolean activity = flow.equals("flow688");
            server.on("POST v1/" + flow + "/checkout", true, c -> {
                checkoutOf(c.user).put("activity", activity);
                return checkoutResult(c.user);
            });
            server.on("POST v1/" + flow + "/change-ship-type", true, this::changeShipType);
            server.on("GET v1/" + flow + "/store-lists", true, c -> ShopServer.obj("items", stores(checkoutOf(c.user))));
            server.on("POST v1/" + flow + "/change-pick-up", true, this::changePickUp);
        }
        server.on("POST v1/flow/submit", true, c -> submit(c, false));
        server.on("POST v1/flow688/submit", true, c -> submit(c, true));
        server.on("POST v1/flow/change-address", true, this::changeAddress);
        server.on("POST v1/flow/change-best-time", true, this::changeBestTime);
        server.on("POST v1/flow/change-payment", true, this::changePayment);
        server.on("POST v1/flow/change-invoice", true, this::changeInvoice);
        server.on("POST v1/flow/pick-up-address", true, this::pickUpAddress);
    }

    void loadSeedOrders() throws ApiException {
        for (int i = 0; i < server.list("orders").size(); i++) {
            JSONObject seed = server.list("orders").getJSONObject(i);
            JSONObject order = newOrder(server.find("users", seed.getIntValue("user_id")), seed.getJSONArray("lines"),
                    server.find("addresses", seed.getIntValue("address_id")), seed);
            order.put("order_sn", seed.get("order_sn"));
            order.put("created_at", seed.get("created_at"));
            int state = seed.getIntValue("state");
            for (int s = state == CLOSED ? CLOSED : UNSHIPPED; s <= state; s++) {
                setState(order, s, seed.getString("created_at"));
            }
            server.orders.add(order);
        }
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

    /** 结算或订单里的一行商品：名称、规格、价格取自商品数据（订单里即下单时的快照） */
    JSONObject lineItem(int skuId, int number) throws ApiException {
        JSONObject goods = server.goodsOfSku(skuId);
        JSONObject sku = server.skuForCart(skuId);
        BigDecimal price = sku.getBigDecimal("price");
        String spec = ShopServer.specFormat(goods, sku);
        return ShopServer.obj("id", skuId, "goods_id", goods.get("id"), "sku_id", skuId, "shop_id", goods.get("shop_id"),
                "name", goods.get("name"), "subtitle", goods.get("subtitle"), "thumb", goods.get("thumb"), "spec", spec,
                "spec_format", spec, "shop_price", price, "shop_price_format", ShopServer.money(price),
                "goods_price", ShopServer.money(price), "number", number, "is_settled", 1, "comment_id", 0, "canRefund", 0);
    }

    JSONArray lineItems(JSONArray lines) throws ApiException {
        JSONArray items = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            items.add(lineItem(lines.getJSONObject(i).getIntValue("sku_id"), lines.getJSONObject(i).getIntValue("number")));
        }
        return items;
    }

    static BigDecimal goodsAmount(JSONArray items) {
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < items.size(); i++) {
            amount = amount.add(items.getJSONObject(i).getBigDecimal("shop_price").multiply(items.getJSONObject(i).getBigDecimal("number")));
        }
        return amount;
    }

    /** 自提不收运费，送货上门满 99 元包邮、否则 10 元 */
    static BigDecimal shippingFee(BigDecimal goodsAmount, int shipType) {
        return shipType == PICK_UP || goodsAmount.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : SHIPPING_FEE;
    }

    /** 一家店铺的一张待付款订单：lines 为同一店铺的 [{sku_id, number}]；extra 里有的 ORDER_EXTRAS 字段（支付方式、留言、发票、配送方式、自提门店）照抄 */
    JSONObject newOrder(JSONObject user, JSONArray lines, JSONObject address, JSONObject extra) throws ApiException {
        JSONArray goods = lineItems(lines);
        String time = now();
        JSONObject region = address == null ? null : (JSONObject) server.region(regionCall(address));
        BigDecimal amount = goodsAmount(goods);
        BigDecimal shipping = shippingFee(amount, extra.getIntValue("ship_type"));
        JSONObject order = ShopServer.obj("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++sequence),
                "user_id", user.get("id"), "shop_id", goods.getJSONObject(0).get("shop_id"), "state", UNPAID, "order_status", 1,
                "status_format", STATE_TEXTS[UNPAID], "pay_status", 0, "created_at", time, "pay_time", "", "shipping_time", "",
                "complete_time", "", "close_time", "", "updated_at", time,
                "consignee", address == null ? "" : address.get("consignee"), "mobile", address == null ? "" : address.get("mobile"),
                "region_code_name", region == null ? "" : region.getJSONObject("region_names").getString("region_name") + " ",
                "address", address == null ? "" : address.get("address"), "pay_name", "", "postscript", "", "best_time", "",
                "is_invoice", "0", "invoice_title", "", "invoice_content", "", "ship_type", DELIVERY,
                "goods_amount", amount, "shipping_amount", shipping, "bonus_amount", BigDecimal.ZERO,
                "shop_bonus_amount", BigDecimal.ZERO, "order_amount", amount.add(shipping),
                "is_refund", 1, "commentStatus", 0, "goodsCount", goods.size(), "delay_days", 0, "goods", goods);
        for (String key : ORDER_EXTRAS) {
            if (extra.get(key) != null) {
                order.put(key, extra.get(key));
            }
        }
        return order;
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
        order.put("pay_status", state >= UNSHIPPED && state <= FINISHED ? 1 : 0);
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
        model.put("bonus_amount_format", ShopServer.money(order.getBigDecimal("bonus_amount")));
        model.put("shop_bonus_amount_format", ShopServer.money(order.getBigDecimal("shop_bonus_amount")));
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

    //region 订单操作

    /** 订单从 from 状态进入 to 状态，别的状态不允许 */
    Object orderAction(Call c, int from, int to, String message) throws ApiException {
        JSONObject order = userOrderOf(c);
        if (order.getIntValue("state") != from) {
            throw new ApiException("订单" + order.getString("status_format") + "，不能" + message.replace("订单已", "").replace("已", ""));
        }
        if (to == CLOSED) {
            order.put("cancel_reason", ShopServer.base64OrRaw(c.get("reason")));
            changeStock(order.getJSONArray("goods"), 1);
        }
        setState(order, to, now());
        c.message = message;
        return null;
    }

    Object confirmOrder(Call c) throws ApiException {
        userOrderOf(c);
        checkPayPassword(c.user, c.get("password"));
        return orderAction(c, SHIPPED, FINISHED, "已确认收货");
    }

    static void checkPayPassword(JSONObject user, String password) throws ApiException {
        if (password.isEmpty()) {
            throw new ApiException("请输入支付密码");
        }
        if (user.getIntValue("surplus_password") != 1) {
            throw new ApiException("请先设置支付密码");
        }
        if (!password.equals(user.getString("pay_password"))) {
            throw new ApiException("支付密码错误");
        }
    }

    /** 延长收货：待收货的订单，只能延长一次，天数须是详情给出的一项 */
    Object delayOrder(Call c) throws ApiException {
        JSONObject order = userOrderOf(c);
        if (!((JSONObject) orderDetail(c)).getJSONArray("delay_days").contains(c.get("delay_days"))) {
            throw new ApiException(order.getIntValue("state") != SHIPPED ? "订单" + order.getString("status_format") + "，不能延长收货"
                    : order.getIntValue("delay_days") > 0 ? "收货时间只能延长一次" : "请选择延长的天数");
        }
        order.put("delay_days", Integer.parseInt(c.get("delay_days")));
        c.message = "已延长收货时间";
        return null;
    }

    /** 删除：已完成或已关闭的订单 */
    Object removeOrder(Call c) throws ApiException {
        JSONObject order = userOrderOf(c);
        if (order.getIntValue("state") < FINISHED) {
            throw new ApiException("订单" + order.getString("status_format") + "，不能删除");
        }
        server.orders.remove(order);
        c.message = "订单已删除";
        return null;
    }

    /** 提醒发货：待发货的订单，每单一次 */
    Object urgeOrder(Call c) throws ApiException {
        JSONObject order = userOrderOf(c);
        if (order.getIntValue("state") != UNSHIPPED) {
            throw new ApiException("订单" + order.getString("status_format") + "，不能提醒发货");
        }
        if (order.getBooleanValue("urged")) {
            throw new ApiException("已提醒过商家发货，请耐心等待");
        }
        order.put("urged", true);
        c.message = "已提醒商家尽快发货";
        return null;
    }

    /** 票据：网页（物流查询等）用它识别当前用户 */
    Object ticket(Call c) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, c.user.getIntValue("id"));
        return ShopServer.obj("ticket", ticket, "user_id", c.user.getString("id"));
    }

    //endregion

    //region 支付

    /** 要付款的订单：order_sn 为一张订单或一次下单（pay_sn）的全部订单，须是当前用户的、待付款的 */
    List<JSONObject> unpaidOrders(Call c) throws ApiException {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject order : server.orders) {
            if (order.getIntValue("user_id") == c.user.getIntValue("id") && !c.get("order_sn").isEmpty()
                    && (c.get("order_sn").equals(order.getString("order_sn")) || c.get("order_sn").equals(order.getString("pay_sn")))) {
                result.add(order);
            }
        }
        if (result.isEmpty()) {
            throw new ApiException("订单不存在");
        }
        for (JSONObject order : result) {
            if (order.getIntValue("state") != UNPAID) {
                throw new ApiException("订单" + order.getString("status_format") + "，无需支付");
            }
        }
        return result;
    }

    static BigDecimal amountOf(List<JSONObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject order : orders) {
            amount = amount.add(order.getBigDecimal("order_amount"));
        }
        return amount;
    }

    /** 收银台：应付金额、可用的支付方式、余额 */
    Object paymentOf(Call c, List<JSONObject> orders) {
        BigDecimal balance = c.user.getBigDecimal("user_money");
        JSONArray payList = new JSONArray();
        for (String[] way : PAY_WAYS) {
            payList.add(ShopServer.obj("code", way[0], "name", way[1]));
        }
        return ShopServer.obj("orderInfo", ShopServer.obj("order_sn", c.get("order_sn"), "money_pay_format", ShopServer.money(amountOf(orders))),
                "payList", payList, "user_info", ShopServer.obj("balance_enable", balance.compareTo(amountOf(orders)) >= 0,
                        "balance_format", ShopServer.money(balance)));
    }

    /** 提交支付：余额须验支付密码并从余额扣款；第三方支付只给出支付参数，订单保持待付款，等支付平台通知（测试用 markPaid） */
    Object paymentSubmit(Call c) throws ApiException {
        List<JSONObject> orders = unpaidOrders(c);
        String code = c.get("pay_code");
        String name = null;
        for (String[] way : PAY_WAYS) {
            name = way[0].equals(code) ? way[1] : name;
        }
        if (name == null) {
            throw new ApiException("请选择支付方式");
        }
        String payData = "";
        if ("balance".equals(code)) {
            checkPayPassword(c.user, c.get("balancePassword"));
            BigDecimal balance = c.user.getBigDecimal("user_money");
            if (balance.compareTo(amountOf(orders)) < 0) {
                throw new ApiException("余额不足");
            }
            c.user.put("user_money", balance.subtract(amountOf(orders)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            for (JSONObject order : orders) {
                setState(order, UNSHIPPED, now());
            }
            c.message = "支付成功";
        } else if ("wxapp".equals(code)) {
            payData = ShopServer.obj("appid", "wx-dalrenix-demo", "partnerid", "1900000109", "prepayid", "wx" + c.get("order_sn"),
                    "noncestr", Long.toHexString(server.random.nextLong()), "timestamp", System.currentTimeMillis() / 1000,
                    "package", "Sign=WXPay", "sign", "unsigned-demo").toJSONString();
        } else {
            payData = code + "&out_trade_no=" + c.get("order_sn") + "&total_amount=" + amountOf(orders).toPlainString();
        }
        for (JSONObject order : orders) {
            order.put("pay_name", name);
        }
        return ShopServer.obj("orderSn", c.get("order_sn"), "payCode", code, "payDate", payData);
    }

    /** 支付结果：本次下单里已付款的订单号；一张都没付则报未支付 */
    Object paymentResult(Call c) throws ApiException {
        JSONArray paid = new JSONArray();
        for (JSONObject order : server.orders) {
            if (order.getIntValue("user_id") == c.user.getIntValue("id") && order.getIntValue("pay_status") == 1
                    && (c.get("order_sn").equals(order.getString("order_sn")) || c.get("order_sn").equals(order.getString("pay_sn")))) {
                paid.add(ShopServer.obj("order_sn", order.get("order_sn")));
            }
        }
        if (paid.isEmpty()) {
            throw new ApiException("订单尚未支付");
        }
        return paid;
    }

    //endregion

    //region 结算

    /** 去结算：购物车里选中的行（库存够）进入结算，结算的选项从头开始 */
    Object goCheckout(Call c) throws ApiException {
        for (JSONObject line : server.cartLines(c.user)) {
            if (line.getBooleanValue("selected") && line.getIntValue("number") > server.skuForCart(line.getIntValue("sku_id")).getIntValue("number")) {
                throw new ApiException(server.goodsOfSku(line.getIntValue("sku_id")).getString("name") + " 库存不足");
            }
        }
        server.checkouts.remove(c.user.getIntValue("id"));
        checkoutOf(c.user);
        return null;
    }

    /**
     * 当前结算：结算的是购物车里选中的行（去结算、直接购买都如此），lines 为 [{sku_id, number}]；
     * 选项 address_id、best_time、ship_type、store、consignee、mobile、发票、activity 在 server.checkouts 里保留到下单
     */
    JSONObject checkoutOf(JSONObject user) throws ApiException {
        JSONArray lines = new JSONArray();
        for (JSONObject line : server.cartLines(user)) {
            if (line.getBooleanValue("selected")) {
                lines.add(ShopServer.obj("sku_id", line.get("sku_id"), "number", line.get("number")));
            }
        }
        if (lines.isEmpty()) {
            throw new ApiException("请选择要结算的商品");
        }
        JSONObject checkout = server.checkouts.computeIfAbsent(user.getIntValue("id"),
                k -> ShopServer.obj("ship_type", DELIVERY, "best_time", BEST_TIMES[0]));
        checkout.put("lines", lines);
        return checkout;
    }

    /** 结算的收货地址：选过的，否则默认地址；没有则为 null */
    JSONObject addressOf(JSONObject user, JSONObject checkout) {
        List<JSONObject> addresses = server.addresses(user);
        for (JSONObject address : addresses) {
            if (address.getIntValue("id") == checkout.getIntValue("address_id")) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** 结算的各店铺：sku 行按店铺分组 */
    Map<Integer, JSONArray> linesByShop(JSONObject checkout) {
        Map<Integer, JSONArray> shops = new LinkedHashMap<>();
        for (int i = 0; i < checkout.getJSONArray("lines").size(); i++) {
            JSONObject line = checkout.getJSONArray("lines").getJSONObject(i);
            int shopId = server.goodsOfSku(line.getIntValue("sku_id")).getIntValue("shop_id");
            shops.computeIfAbsent(shopId, k -> new JSONArray()).add(line);
        }
        return shops;
    }

    /** 结算页：收货地址、各店铺的商品和金额、合计、配送时间 */
    Object checkoutResult(JSONObject user) throws ApiException {
        JSONObject checkout = checkoutOf(user);
        int shipType = checkout.getIntValue("ship_type");
        JSONArray shopOrders = new JSONArray();
        BigDecimal goodsTotal = BigDecimal.ZERO, shippingTotal = BigDecimal.ZERO;
        BigDecimal shopBonusTotal = BigDecimal.ZERO;
        for (Map.Entry<Integer, JSONArray> entry : linesByShop(checkout).entrySet()) {
            JSONArray goods = lineItems(entry.getValue());
            BigDecimal amount = goodsAmount(goods), shipping = shippingFee(amount, shipType);
            JSONArray bonusList = usableBonus(user, checkout, entry.getKey(), amount);
            BigDecimal off = discount(bonusList);
            goodsTotal = goodsTotal.add(amount);
            shippingTotal = shippingTotal.add(shipping);
            shopBonusTotal = shopBonusTotal.add(off);
            JSONObject shop = server.find("shops", entry.getKey());
            shopOrders.add(ShopServer.obj("shop_id", entry.getKey(), "ship_type", shipType,
                    "shopInfo", ShopServer.obj("id", entry.getKey(), "name", shop.get("name"), "shop_name", shop.get("name"),
                            "logo", shop.get("logo"), "goods", goods, "bonusList", bonusList),
                    "goods_amount_format", ShopServer.money(amount), "shipping_amount_format", ShopServer.money(shipping),
                    "shipping_fee_format", ShopServer.money(shipping), "express_amount_format", ShopServer.money(BigDecimal.ZERO),
                    "order_amount_format", ShopServer.money(amount.add(shipping).subtract(off)), "bonus_amount_format", ShopServer.money(BigDecimal.ZERO),
                    "shop_bonus_amount_format", ShopServer.money(off), "user_discount_amount_format", ShopServer.money(BigDecimal.ZERO),
                    "full_cut_amount_format", ShopServer.money(BigDecimal.ZERO)));
        }
        JSONArray platformBonus = usableBonus(user, checkout, 0, goodsTotal);
        BigDecimal bonusTotal = shopBonusTotal.add(discount(platformBonus)), payTotal = goodsTotal.add(shippingTotal).subtract(bonusTotal);
        JSONObject address = addressOf(user, checkout);
        JSONObject addressModel = address == null ? ShopServer.obj("consignee", "", "mobile", "", "region_code", 0, "address_format", "")
                : ShopServer.obj("consignee", address.get("consignee"), "mobile", address.get("mobile"), "region_code", address.get("region_code"),
                "address_format", address.getString("region_name") + " " + address.getString("address"));
        if (checkout.getIntValue("ship_type") == PICK_UP && checkout.get("consignee") != null) {
            addressModel.put("consignee", checkout.get("consignee"));
            addressModel.put("mobile", checkout.get("mobile"));
        }
        BigDecimal zero = BigDecimal.ZERO;
        JSONObject store = checkout.getJSONObject("store");
        JSONObject order = ShopServer.obj("address", addressModel, "orderBestTime", checkout.get("best_time"),
                "storeId", store == null ? 0 : store.get("sid"), "goods_amount_format", ShopServer.money(goodsTotal),
                "shipping_amount_format", ShopServer.money(shippingTotal), "express_amount_format", ShopServer.money(zero),
                "order_amount_format", ShopServer.money(payTotal), "money_pay_format", ShopServer.money(payTotal),
                "bonus_amount_format", ShopServer.money(discount(platformBonus)), "shop_bonus_amount_format", ShopServer.money(shopBonusTotal),
                "total_bonus_amount_format", ShopServer.money(bonusTotal), "user_discount_amount_format", ShopServer.money(zero),
                "full_cut_amount_format", ShopServer.money(zero), "bonusList", platformBonus);
        return ShopServer.obj("order", order, "bestTimeList", BEST_TIMES, "shopOrders", shopOrders, "limit", new JSONArray(),
                "flag", checkout.getBooleanValue("activity") ? 0 : -1, "isDeliveryTime", false);
    }

    Object changeAddress(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        JSONObject address = server.find("addresses", c.getInt("id", 0));
        if (address == null || address.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ApiException("收货地址不存在");
        }
        checkout.put("address_id", address.get("id"));
        c.message = "收货地址已修改";
        return ShopServer.obj("list", server.addresses(c.user), "limit", AccountApi.ADDRESS_LIMIT);
    }

    Object changeBestTime(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        if (!Arrays.asList(BEST_TIMES).contains(c.get("send_time"))) {
            throw new ApiException("请选择配送时间");
        }
        checkout.put("best_time", c.get("send_time"));
        return checkoutResult(c.user);
    }

    /** 本次结算里 shopId 店（0 为平台）可用的券：用户领到的、没用过、没过期、满足门槛的；checked 为已选的 */
    JSONArray usableBonus(JSONObject user, JSONObject checkout, int shopId, BigDecimal amount) {
        JSONObject chosen = checkout.getJSONObject("bonus");
        JSONArray usable = new JSONArray();
        for (int i = 0; i < server.list("bonus").size(); i++) {
            JSONObject bonus = server.list("bonus").getJSONObject(i);
            JSONObject coupon = server.find("coupons", bonus.getIntValue("coupon_id"));
            if (bonus.getIntValue("user_id") == user.getIntValue("id") && bonus.getIntValue("used") == 0 && coupon != null
                    && coupon.getIntValue("shop_id") == shopId && !BrowseApi.expired(coupon)
                    && amount.compareTo(coupon.getBigDecimal("min_amount")) >= 0) {
                usable.add(ShopServer.obj("id", bonus.get("id"), "name", coupon.get("name"), "amount", coupon.getBigDecimal("amount"),
                        "checked", chosen != null && chosen.getIntValue(String.valueOf(shopId)) == bonus.getIntValue("id")));
            }
        }
        return usable;
    }

    /** 所选的券减免的金额（没选为 0） */
    static BigDecimal discount(JSONArray usable) {
        for (int i = 0; i < usable.size(); i++) {
            if (usable.getJSONObject(i).getBooleanValue("checked")) {
                return usable.getJSONObject(i).getBigDecimal("amount");
            }
        }
        return BigDecimal.ZERO;
    }

    /** 选用优惠券：shop_id 店（0 为平台券）用 bonus_id（0 为不用）；配送方式（shipping_id）只有快递（0） */
    Object changePayment(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        int shopId = c.getInt("shop_id", 0), bonusId = c.getInt("bonus_id", 0);
        if (c.getInt("shipping_id", 0) != 0) {
            throw new ApiException("该配送方式不可用");
        }
        if (shopId != 0 && !linesByShop(checkout).containsKey(shopId)) {
            throw new ApiException("店铺不在本次结算中");
        }
        BigDecimal amount = BigDecimal.ZERO;
        for (Map.Entry<Integer, JSONArray> entry : linesByShop(checkout).entrySet()) {
            amount = shopId == 0 || entry.getKey() == shopId ? amount.add(goodsAmount(lineItems(entry.getValue()))) : amount;
        }
        boolean usable = bonusId == 0;
        for (Object one : usableBonus(c.user, checkout, shopId, amount)) {
            usable = usable || ((JSONObject) one).getIntValue("id") == bonusId;
        }
        if (!usable) {
            throw new ApiException("该优惠券不可用");
        }
        if (checkout.getJSONObject("bonus") == null) {
            checkout.put("bonus", new JSONObject());
        }
        checkout.getJSONObject("bonus").put(String.valueOf(shopId), bonusId);
        c.message = bonusId == 0 ? "已不使用优惠券" : "已使用优惠券";
        return checkoutResult(c.user);
    }

    Object changeInvoice(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        boolean need = "1".equals(c.get("is_invoice"));
        if (need && (c.get("invoice_title").isEmpty() || c.get("invoice_content").isEmpty())) {
            throw new ApiException("请填写发票抬头和内容");
        }
        if (need && !c.get("invoice_mobile").matches("1[3-9]\\d{9}")) {
            throw new ApiException("联系电话格式不正确");
        }
        checkout.put("is_invoice", need ? "1" : "0");
        checkout.put("invoice_title", need ? c.get("invoice_title") : "");
        checkout.put("invoice_content", need ? c.get("invoice_content") : "");
        return ShopServer.obj("status", checkout.get("is_invoice"));
    }

    Object changeShipType(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        int shipType = c.getInt("ship_type", 0);
        if (shipType != DELIVERY && shipType != PICK_UP) {
            throw new ApiException("请选择配送方式");
        }
        checkout.put("ship_type", shipType);
        return checkoutResult(c.user);
    }

    /** 自提门店：本次结算各店铺的门店 */
    JSONArray stores(JSONObject checkout) {
        JSONArray stores = new JSONArray();
        for (int shopId : linesByShop(checkout).keySet()) {
            JSONObject shop = server.find("shops", shopId);
            stores.add(ShopServer.obj("sid", shopId, "store_name", shop.get("name"), "tel", shop.getString("tel") == null ? "" : shop.get("tel"),
                    "address", shop.get("address")));
        }
        return stores;
    }

    Object changePickUp(Call c) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        JSONObject store = null;
        for (Object one : stores(checkout)) {
            store = ((JSONObject) one).getIntValue("sid") == c.getInt("pid", 0) ? (JSONObject) one : store;
        }
        if (store == null) {
            throw new ApiException("请选择自提门店");
        }
        setPicker(c, checkout, c.get("pname"), c.get("pmobile"));
        checkout.put("store", store);
        return null;
    }

    Object pickUpAddress(Call c) throws ApiException {
        setPicker(c, checkoutOf(c.user), c.get("pickup_name"), c.get("pickup_tel"));
        return null;
    }

    static void setPicker(Call c, JSONObject checkout, String name, String mobile) throws ApiException {
        if (name.isEmpty()) {
            throw new ApiException("请填写提货人");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiException("提货人手机号格式不正确");
        }
        checkout.put("consignee", name);
        checkout.put("mobile", mobile);
        c.message = "提货信息已保存";
    }

    /** 提交订单：每家店铺一张待付款订单（同一 pay_sn），扣库存，购物车去掉这些行；688 活动须填邀请码 */
    Object submit(Call c, boolean activity) throws ApiException {
        JSONObject checkout = checkoutOf(c.user);
        JSONObject address = addressOf(c.user, checkout);
        if (activity && c.get("cm_code").isEmpty()) {
            throw new ApiException("请输入邀请码");
        }
        checkout.put("cm_code", activity ? c.get("cm_code") : null);
        if (checkout.getIntValue("ship_type") == DELIVERY && address == null) {
            throw new ApiException("请添加收货地址");
        }
        if (checkout.getIntValue("ship_type") == PICK_UP && (checkout.get("store") == null || checkout.get("consignee") == null)) {
            throw new ApiException("自提请填写门店信息");
        }
        JSONArray notes = null;
        try {
            notes = JSON.parseArray(URLDecoder.decode(c.get("postScript"), "UTF-8"));
        } catch (Exception e) {
            ShopServer.log("postScript not a JSON array: " + c.get("postScript"));
        }
        for (Object line : checkout.getJSONArray("lines")) {
            JSONObject sku = server.skuForCart(((JSONObject) line).getIntValue("sku_id"));
            if (((JSONObject) line).getIntValue("number") > sku.getIntValue("number")) {
                throw new ApiException(server.goodsOfSku(sku.getIntValue("id")).getString("name") + " 库存不足");
            }
        }
        String paySn = null;
        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (JSONArray lines : linesByShop(checkout).values()) {
            goodsTotal = goodsTotal.add(goodsAmount(lineItems(lines)));
        }
        JSONArray platformBonus = usableBonus(c.user, checkout, 0, goodsTotal);
        for (Map.Entry<Integer, JSONArray> entry : linesByShop(checkout).entrySet()) {
            for (int i = 0; notes != null && i < notes.size(); i++) {
                if (notes.getJSONObject(i).getIntValue("id") == entry.getKey()) {
                    checkout.put("postscript", notes.getJSONObject(i).getString("postScript"));
                }
            }
            JSONObject order = newOrder(c.user, entry.getValue(), address, checkout);
            JSONArray shopBonus = usableBonus(c.user, checkout, entry.getKey(), order.getBigDecimal("goods_amount"));
            order.put("shop_bonus_amount", discount(shopBonus));
            order.put("bonus_amount", paySn == null ? discount(platformBonus) : BigDecimal.ZERO);
            order.put("order_amount", order.getBigDecimal("order_amount").subtract(order.getBigDecimal("shop_bonus_amount"))
                    .subtract(order.getBigDecimal("bonus_amount")));
            useBonus(shopBonus);
            paySn = paySn == null ? order.getString("order_sn") : paySn;
            order.put("pay_sn", paySn);
            changeStock(entry.getValue(), -1);
            server.orders.add(order);
            checkout.remove("postscript");
        }
        for (Object line : checkout.getJSONArray("lines")) {
            server.cartLines(c.user).remove(server.cartLine(c.user, ((JSONObject) line).getIntValue("sku_id")));
        }
        useBonus(platformBonus);
        server.checkouts.remove(c.user.getIntValue("id"));
        c.message = "订单已提交";
        return ShopServer.obj("order_sn", paySn, "type", "unpayed");
    }

    /** 下单用掉所选的券 */
    void useBonus(JSONArray usable) {
        for (int i = 0; i < usable.size(); i++) {
            if (usable.getJSONObject(i).getBooleanValue("checked")) {
                server.find("bonus", usable.getJSONObject(i).getIntValue("id")).put("used", 1);
            }
        }
    }

    /** 库存随下单减少（sign -1）、随取消恢复（sign 1） */
    void changeStock(JSONArray lines, int sign) {
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject sku = ShopServer.skuOf(server.goodsOfSku(line.getIntValue("sku_id")), line.getIntValue("sku_id"));
            sku.put("number", sku.getIntValue("number") + sign * line.getIntValue("number"));
        }
    }

    //endregion
}
