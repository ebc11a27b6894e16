package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 商城后台的替身（App 的后台接口拿不到）：Router 各接口地址的一个小实现，只绑定 127.0.0.1，
 * 数据来自 shop-data.json，运行期间的改动（购物车、验证码、登录令牌……）保存在内存里。
 * 应答格式与 Router 的解析一致：{"code":9999,"status":200,"message":...,"data":...}，
 * 失败时 code 为 10009（未登录为 status 401）。签名规则同 Router.createSign / MMMD5String。
 * 启动：java com.dalrenix.shopserver.ShopServer 端口 数据文件
 */
public class ShopServer {

    static final int SUCCESS_CODE = 9999;
    static final int ERROR_CODE = 10009;
    static final int PAGE_SIZE = 10;
    static final long TOKEN_SECONDS = 7200;

    /** 接口出错：code 和 status 原样返回给 App */
    static class ApiException extends Exception {
        final int code;
        final int status;

        ApiException(int code, int status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }

        ApiException(String message) {
            this(ERROR_CODE, 200, message);
        }
    }

    /** 一次请求：参数（已解码）和登录用户 */
    static class Call {
        Map<String, String> params = new HashMap<>();
        JSONObject user;
        String accessToken = "";
        String message = "";
        /** multipart 请求的原始内容（上传图片）：Content-Type 与正文 */
        String contentType = "";
        byte[] body;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int getInt(String key, int def) {
            try {
                return get(key).isEmpty() ? def : Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Api {
        Object call(Call call) throws ApiException;
    }

    static class Route {
        final boolean needLogin;
        final Api api;

        Route(boolean needLogin, Api api) {
            this.needLogin = needLogin;
            this.api = api;
        }
    }

    static class Session {
        final int userId;
        long expiresAt;

        Session(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    final HttpServer server;
    final JSONObject store;
    final String secret;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, List<JSONObject>> carts = new HashMap<>();
    final List<JSONObject> orders = new ArrayList<>();
    /** 各用户结算页上选的收货地址、配送方式等（BuyApi 的结算用，下单后清掉） */
    final Map<Integer, JSONObject> checkouts = new HashMap<>();
    final List<JSONObject> designs = new ArrayList<>();
    final Set<String> likes = new HashSet<>();
    final Random random = new Random();
    /** 已答复的请求数（测试据此等 App 的请求都答完） */
    volatile int answered;

    public ShopServer(int port, File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), "UTF-8");
        store = JSON.parseObject(text, Feature.OrderedField);
        secret = store.getString("app_secret");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        registerRoutes();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ShopServer <port> <shop-data.json>");
            System.exit(2);
        }
        ShopServer shopServer = new ShopServer(Integer.parseInt(args[0]), new File(args[1]));
        shopServer.start();
        log("listening on " + shopServer.getBaseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** NetworkEnvironment.URL_BASE 的值 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** NetworkEnvironment.APP_SECRET 的值 */
    public String getAppSecret() {
        return secret;
    }

    /** 最近发给该手机号的短信验证码（没有则为 null） */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** 让所有 access token 过期（refresh token 仍可用） */
    public synchronized void expireAccessTokens() {
        for (Session session : accessTokens.values()) {
            session.expiresAt = 0;
        }
    }

    /** 测试专用：把订单标为已支付；支付接口本身只会回答未支付 */
    public synchronized boolean markPaid(String orderSn) {
        for (JSONObject order : orders) {
            if (order.getString("order_sn").equals(orderSn)) {
                BuyApi.setState(order, BuyApi.UNSHIPPED, BuyApi.now());
                return true;
            }
        }
        return false;
    }

    static void log(String text) {
        System.out.println("[shop-server] " + text);
    }

    //region 请求处理

    void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject(true);
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            Call call = new Call();
            parseParams(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(body, "UTF-8"), call.params);
            }
            Route route = routes.get(method + " " + path);
            log(method + " " + path + " " + call.params);
            if (route == null) {
                throw new ApiException("接口未实现");
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                call.contentType = type;
                call.body = body;
            } else {
                checkSign(call.params);
            }
            synchronized (this) {
                call.user = currentUser(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.user != null) {
                    call.accessToken = exchange.getRequestHeaders().getFirst("Authorization").substring(7).trim();
                }
                if (route.needLogin && call.user == null) {
                    throw new ApiException(401, 401, "请先登录");
                }
                Object data = route.api.call(call);
                answer.put("code", SUCCESS_CODE);
                answer.put("status", 200);
                answer.put("message", call.message);
                answer.put("data", data);
            }
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("status", e.status);
            answer.put("message", e.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            log("error: " + e);
            answer.put("code", ERROR_CODE);
            answer.put("status", 500);
            answer.put("message", "服务器错误");
            answer.put("data", null);
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        answered++;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseParams(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** 签名：除 sign 外的参数按 key 排序，值按 UTF-8 URL 编码，拼成 k=v&k=v 接上密钥，取 MD5 小写十六进制 */
    void checkSign(Map<String, String> params) throws ApiException {
        try {
            TreeMap<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!"sign".equals(entry.getKey())) {
                    sorted.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : sorted.entrySet()) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue());
            }
            builder.append(secret);
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            if (!hex.toString().equals(params.get("sign"))) {
                throw new ApiException("签名错误");
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException("签名错误");
        }
    }

    JSONObject currentUser(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Session session = accessTokens.get(authorization.substring(7).trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return find("users", session.userId);
    }

    //endregion

    //region 数据查找

    JSONArray list(String name) {
        JSONArray array = store.getJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    /** 列表中下一个 id */
    int nextId(String name) {
        int id = 0;
        for (int i = 0; i < list(name).size(); i++) {
            id = Math.max(id, list(name).getJSONObject(i).getIntValue("id"));
        }
        return id + 1;
    }

    /** 该用户上传过这张图片（uploadImage 记在 uploads） */
    boolean uploaded(JSONObject user, String url) {
        for (int i = 0; i < list("uploads").size(); i++) {
            JSONObject upload = list("uploads").getJSONObject(i);
            if (upload.getIntValue("user_id") == user.getIntValue("id") && upload.getString("url").equals(url)) {
                return true;
            }
        }
        return false;
    }

    JSONObject find(String name, int id) {
        for (int i = 0; i < list(name).size(); i++) {
            if (list(name).getJSONObject(i).getIntValue("id") == id) {
                return list(name).getJSONObject(i);
            }
        }
        return null;
    }

    /** 按 sku 找商品 */
    JSONObject goodsOfSku(int skuId) {
        for (int i = 0; i < list("goods").size(); i++) {
            JSONObject goods = list("goods").getJSONObject(i);
            if (skuOf(goods, skuId) != null) {
                return goods;
            }
        }
        return null;
    }

    static JSONObject skuOf(JSONObject goods, int skuId) {
        JSONArray skus = goods.getJSONArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            if (skus.getJSONObject(i).getIntValue("id") == skuId) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }

    /** sku 的规格文字，如 "颜色:红 尺码:L" */
    static String specFormat(JSONObject goods, JSONObject sku) {
        StringBuilder builder = new StringBuilder();
        JSONArray specs = goods.getJSONArray("specs");
        JSONArray vids = sku.getJSONArray("spec");
        for (int i = 0; specs != null && i < specs.size() && i < vids.size(); i++) {
            JSONArray values = specs.getJSONObject(i).getJSONArray("values");
            for (int j = 0; j < values.size(); j++) {
                if (values.getJSONObject(j).getIntValue("id") == vids.getIntValue(i)) {
                    if (builder.length() > 0) {
                        builder.append(" ");
                    }
                    builder.append(specs.getJSONObject(i).getString("name")).append(":")
                            .append(values.getJSONObject(j).getString("name"));
                }
            }
        }
        return builder.toString();
    }

    static String money(BigDecimal value) {
        return "¥" + value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JSONObject obj(Object... keyValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    /** 类目及其全部下级的 id */
    List<Integer> categoryTree(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int k = 0; k < ids.size(); k++) {
            for (int i = 0; i < list("categories").size(); i++) {
                JSONObject category = list("categories").getJSONObject(i);
                if (category.getIntValue("parent_id") == ids.get(k)) {
                    ids.add(category.getIntValue("id"));
                }
            }
        }
        return ids;
    }

    JSONArray categoryChildren(int parentId, int depth) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list("categories").size(); i++) {
            JSONObject category = list("categories").getJSONObject(i);
            if (category.getIntValue("parent_id") == parentId) {
                JSONObject model = obj("id", category.get("id"), "name", category.get("name"), "icon", category.get("icon"));
                if (depth > 0) {
                    model.put("content", categoryChildren(category.getIntValue("id"), depth - 1));
                }
                array.add(model);
            }
        }
        return array;
    }

    /** 商品列表的一项（以默认 sku 表示商品） */
    JSONObject goodsItem(JSONObject goods) {
        JSONObject sku = goods.getJSONArray("skus").getJSONObject(0);
        BigDecimal price = sku.getBigDecimal("price");
        return obj("id", sku.get("id"), "sku_id", sku.get("id"), "goods_id", goods.get("id"),
                "name", goods.get("name"), "subtitle", goods.get("subtitle"), "thumb", goods.get("thumb"),
                "shop_id", goods.get("shop_id"), "shop_price", price.toPlainString(), "shop_price_format", money(price),
                "market_price", goods.get("market_price"), "sales", goods.get("sales"), "number", sku.get("number"),
                "spec_format", specFormat(goods, sku));
    }

    //endregion

    //region 接口

    void on(String key, boolean needLogin, Api api) {
        routes.put(key, new Route(needLogin, api));
    }

    void registerRoutes() {
        on("GET v1/config", false, c -> store.getJSONObject("config"));
        on("GET v1/config/index-images", false, c ->
                obj("data", String.join(",", list("launch_images").toJavaList(String.class))));
        on("GET v1/config/up-grade", false, this::checkUpdate);
        on("GET v1/template", false, this::homeTemplate);
        on("GET v1/config/index-ad", false, this::showYhq);
        on("GET v1/config/user-protocol", false, c -> obj("html", store.getJSONObject("texts").get("protocol")));
        on("GET v1/config/about", false, c -> obj("data", store.getJSONObject("texts").get("about")));
        on("GET v1/shop/near-by-store", false, this::nearByStore);
        on("GET v1/subject-category/list", false, c -> obj("items", list("special_categories")));
        on("GET v1/subject-list/list", false, this::specialList);
        on("POST v1/subject-user/like", true, this::likeSpecial);
        on("POST v1/design", false, this::userDesign);
        on("GET v1/country/get-region", false, this::region);
        on("POST v1/country/get-region", false, this::region);
        // 登录
        on("POST v1/send-sms", false, this::sendSms);
        on("POST v2/auth/token", false, this::authToken);
        on("POST v1/login", false, c -> {
            c.params.put("grant_type", "password");
            return authToken(c);
        });
        on("GET v1/user-center", true, c -> ((JSONObject) userCenter(c.user)).fluentPut("access_token", c.accessToken));
        on("GET v1/user-center/shop-title", true, this::shopTitle);
        on("GET v1/message/count", true, c -> obj("count", unreadMessages(c.user)));
        // 商品
        on("GET v1/goods-category", false, c -> categoryChildren(0, 2));
        on("GET v1/goods/category", false, this::categorySub);
        on("GET v1/goods/list", false, this::goodsList);
        on("GET v1/goods/detail", false, this::goodsDetail);
        // 购物车
        on("GET v1/cart", true, c -> cart(c.user));
        on("POST v1/cart", true, this::addCart);
        on("POST v1/cart/change-number", true, this::changeCartNumber);
        on("POST v1/cart/is-selected", true, this::selectCart);
        on("DELETE v1/cart/delete", true, this::deleteCart);
        on("DELETE v1/cart/remove-all", true, c -> {
            cartLines(c.user).clear();
            return cart(c.user);
        });
        on("GET v1/user-address", true, c -> obj("list", addresses(c.user), "limit", AccountApi.ADDRESS_LIMIT));
        // 各业务区的接口：一区一类（与本类同包），构造时用 on(...) 登记
        new AccountApi(this);
        new BrowseApi(this);
        new BuyApi(this);
        new ShopsApi(this);
        new ZoneApi(this);
        new PropertyApi(this);
        new AfterSalesApi(this);
    }

    /** 用户的收货地址（region_name 为省市区全名），默认地址在前 */
    List<JSONObject> addresses(JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < list("addresses").size(); i++) {
            JSONObject address = list("addresses").getJSONObject(i);
            if (address.getIntValue("user_id") == user.getIntValue("id")) {
                JSONObject model = address.clone();
                model.remove("user_id");
                Call names = new Call();
                names.params.put("region_code", address.getString("region_code"));
                model.put("region_name", ((JSONObject) region(names)).getJSONObject("region_names").get("region_name"));
                result.add(model);
            }
        }
        result.sort(Comparator.comparingInt(a -> -a.getIntValue("is_default")));
        return result;
    }

    /** 版本号逐段比较 */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length ? parseIntOr(x[i]) : 0, n = i < y.length ? parseIntOr(y[i]) : 0;
            if (m != n) {
                return m - n;
            }
        }
        return 0;
    }

    static int parseIntOr(String text) {
        try {
            return Integer.parseInt(text.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object checkUpdate(Call c) {
        JSONObject version = store.getJSONObject("version");
        String ver = c.get("ver");
        boolean newer = !ver.isEmpty() && compareVersion(version.getString("version"), ver) > 0;
        return obj("isUpGrade", newer ? 1 : 0, "version", version.get("version"), "url", version.get("url"),
                "isForce", version.get("isForce"), "content", version.get("content"));
    }

    /** 首页模板：带 sku_id 的项由商品数据补全名称、价格、图片和链接；站内链接补上本站地址 */
    Object homeTemplate(Call c) throws ApiException {
        String page = c.get("page").isEmpty() ? "m_site" : c.get("page");
        JSONArray blocks = store.getJSONObject("templates").getJSONArray(page);
        if (blocks == null) {
            throw new ApiException("页面不存在");
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < blocks.size(); i++) {
            JSONObject block = blocks.getJSONObject(i);
            JSONObject data = new JSONObject(true);
            JSONObject source = block.getJSONObject("data");
            for (String key : source == null ? Collections.<String>emptySet() : source.keySet()) {
                JSONArray items = new JSONArray();
                for (int j = 0; j < source.getJSONArray(key).size(); j++) {
                    JSONObject item = source.getJSONArray(key).getJSONObject(j).clone();
                    if (item.containsKey("sku_id")) {
                        JSONObject goods = goodsOfSku(item.getIntValue("sku_id"));
                        if (goods == null) {
                            continue;
                        }
                        JSONObject sku = skuOf(goods, item.getIntValue("sku_id"));
                        item.put("goods_name", goods.get("name"));
                        item.put("goods_price", sku.getBigDecimal("price").toPlainString());
                        item.put("goods_image", goods.get("thumb"));
                        item.put("link", "product/detail.html?id=" + item.get("sku_id"));
                    }
                    if (item.containsKey("link") && !item.getString("link").startsWith("http")) {
                        item.put("link", getBaseUrl() + item.getString("link"));
                    }
                    items.add(item);
                }
                data.put(key, items);
            }
            result.add(obj("m_code", block.get("m_code"), "data", data));
        }
        return result;
    }

    /** 首页优惠券弹窗：面向还没有下过单的用户 */
    Object showYhq(Call c) {
        JSONObject ad = store.getJSONObject("index_ad");
        int uid = c.getInt("uid", 0);
        boolean show = ad != null && (uid == 0 || find("users", uid) != null);
        for (JSONObject order : orders) {
            show = show && order.getIntValue("user_id") != uid;
        }
        return obj("isShow", show, "image", ad == null ? "" : ad.get("image"), "link", ad == null ? "" : ad.get("link"));
    }

    Object nearByStore(Call c) {
        final double lat = parseDouble(c.get("lat")), lng = parseDouble(c.get("lng"));
        String region = c.get("region");
        List<JSONObject> shops = new ArrayList<>();
        for (int i = 0; i < list("shops").size(); i++) {
            JSONObject shop = list("shops").getJSONObject(i);
            String shopRegion = shop.getString("region");
            if (region.isEmpty() || region.contains(shopRegion) || shopRegion.contains(region)) {
                double km = distanceKm(lat, lng, shop.getDoubleValue("lat"), shop.getDoubleValue("lng"));
                shops.add(obj("id", shop.get("id"), "name", shop.get("name"), "logo", shop.get("logo"),
                        "address", shop.get("address"), "lat", shop.get("lat"), "lng", shop.get("lng"),
                        "km", km, "distance", String.format("%.1fkm", km)));
            }
        }
        shops.sort(Comparator.comparingDouble(s -> s.getDoubleValue("km")));
        for (JSONObject shop : shops) {
            shop.remove("km");
        }
        return obj("store", shops);
    }

    static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 专题列表：cid 类目下的专题，分页；is_liked 为当前用户是否点过赞 */
    Object specialList(Call c) {
        int cid = c.getInt("cid", 0);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < list("specials").size(); i++) {
            JSONObject special = list("specials").getJSONObject(i);
            if (cid == 0 || special.getIntValue("cate_id") == cid) {
                JSONObject item = special.clone();
                item.remove("sku_ids");
                item.put("is_liked", c.user != null && likes.contains(c.user.get("id") + ":" + special.get("id")) ? 1 : 0);
                items.add(item);
            }
        }
        int page = Math.max(1, c.getInt("page", 1));
        return obj("items", items.subList(Math.min(items.size(), (page - 1) * PAGE_SIZE), Math.min(items.size(), page * PAGE_SIZE)),
                "pageCount", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** 点赞 / 取消点赞：lid 为专题 id，is_liked 为 1 点赞、0 取消 */
    Object likeSpecial(Call c) throws ApiException {
        JSONObject special = find("specials", c.getInt("lid", 0));
        if (special == null) {
            throw new ApiException("专题不存在");
        }
        String key = c.user.get("id") + ":" + special.get("id");
        boolean like = c.getInt("is_liked", 0) == 1;
        if (like ? likes.add(key) : likes.remove(key)) {
            special.put("count_liked", special.getIntValue("count_liked") + (like ? 1 : -1));
        }
        c.message = like ? "点赞成功" : "已取消点赞";
        return obj("is_liked", like ? 1 : 0, "count_liked", special.get("count_liked"));
    }

    /** 免费设计申请：记下联系人和手机号 */
    Object userDesign(Call c) throws ApiException {
        if (c.get("contact").isEmpty()) {
            throw new ApiException("请填写联系人");
        }
        if (!c.get("mobile").matches("1[3-9]\\d{9}")) {
            throw new ApiException("手机号格式不正确");
        }
        designs.add(obj("contact", c.get("contact"), "mobile", c.get("mobile"), "region_code", c.get("region_code")));
        c.message = "提交成功，我们会尽快与您联系";
        return null;
    }

    /** 地区：region 为 region_code 的下级，parent_code 为它自己及上级(自己在前，每级的 region_code 为该级的全部地区)，region_names 为完整的编码和名称 */
    Object region(Call c) {
        int code = c.getInt("region_code", 0);
        List<JSONObject> chain = new ArrayList<>();
        for (JSONObject region = find("regions", code); region != null; region = find("regions", region.getIntValue("parent_id"))) {
            JSONObject model = regionModel(region);
            model.put("region_code", regionChildren(region.getIntValue("parent_id")));
            chain.add(model);
        }
        StringBuilder names = new StringBuilder();
        for (JSONObject region : chain) {
            names.insert(0, region.get("name") + (names.length() > 0 ? " " : ""));
        }
        return obj("region", regionChildren(code), "parent_code", chain,
                "region_names", obj("region_code", chain.isEmpty() ? 0 : code, "region_name", names.toString()),
                "level_names", store.getJSONArray("region_levels"));
    }

    JSONArray regionChildren(int parentId) {
        JSONArray children = new JSONArray();
        for (int i = 0; i < list("regions").size(); i++) {
            JSONObject region = list("regions").getJSONObject(i);
            if (region.getIntValue("parent_id") == parentId) {
                children.add(regionModel(region));
            }
        }
        return children;
    }

    static JSONObject regionModel(JSONObject region) {
        return obj("id", region.get("id"), "name", region.get("name"), "level", region.get("level"));
    }

    JSONObject userByName(String name) {
        for (int i = 0; i < list("users").size(); i++) {
            JSONObject user = list("users").getJSONObject(i);
            if (name.equals(user.getString("username")) || name.equals(user.getString("mobile"))) {
                return user;
            }
        }
        return null;
    }

    /** 发送短信验证码：验证码存起来并打印到日志 */
    Object sendSms(Call c) throws ApiException {
        String mobile = c.get("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiException("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        log("SMS to " + mobile + " (channel " + c.get("channel") + "): " + code);
        c.message = "验证码已发送";
        return obj("mobile", mobile);
    }

    /** 登录授权：grant_type 为 password、sms 或 refresh_token */
    Object authToken(Call c) throws ApiException {
        String grantType = c.get("grant_type");
        JSONObject user;
        if ("refresh_token".equals(grantType)) {
            Integer userId = refreshTokens.get(c.get("refresh_token"));
            if (userId == null) {
                throw new ApiException(ERROR_CODE, 401, "登录已过期，请重新登录");
            }
            user = find("users", userId);
        } else if ("sms".equals(grantType)) {
            String code = smsCodes.get(c.get("username"));
            if (code == null || !code.equals(c.get("verify_code"))) {
                throw new ApiException("验证码错误");
            }
            smsCodes.remove(c.get("username"));
            user = userByName(c.get("username"));
            if (user == null) {
                throw new ApiException("该手机号尚未注册");
            }
        } else if ("password".equals(grantType)) {
            user = userByName(c.get("username"));
            if (user == null || !user.getString("password").equals(c.get("password"))) {
                throw new ApiException("用户名或密码错误");
            }
        } else {
            throw new ApiException("不支持的授权方式");
        }
        c.message = "登录成功";
        return tokens(user);
    }

    /** 给用户发一对新的 access / refresh token */
    Object tokens(JSONObject user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Session(user.getIntValue("id"), System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        refreshTokens.put(refresh, user.getIntValue("id"));
        return obj("access_token", access, "refresh_token", refresh, "expires_in", TOKEN_SECONDS, "isBind", 1);
    }

    int unreadMessages(JSONObject user) {
        int count = 0;
        for (int i = 0; i < list("messages").size(); i++) {
            JSONObject message = list("messages").getJSONObject(i);
            if (message.getIntValue("user_id") == user.getIntValue("id") && !message.getBooleanValue("read")) {
                count++;
            }
        }
        return count;
    }

    /** 用户中心：用户资料加上消息、订单、购物车的计数 */
    Object userCenter(JSONObject user) {
        JSONObject result = user.clone();
        result.remove("password");
        result.remove("pay_password");
        int sex = user.getIntValue("sex");
        result.put("sexText", sex == 1 ? "男" : sex == 2 ? "女" : "保密");
        result.put("message_count", unreadMessages(user));
        int[] counts = new int[4];
        for (JSONObject order : orders) {
            if (order.getIntValue("user_id") == user.getIntValue("id") && order.getIntValue("state") < BuyApi.CLOSED) {
                counts[Math.min(order.getIntValue("state"), 3)]++;
            }
        }
        result.put("unpayCount", counts[0]);
        result.put("unshippedCount", counts[1]);
        result.put("shippedCount", counts[2]);
        result.put("finishedCount", counts[3]);
        result.put("refundCount", 0);
        result.put("userBalance", user.get("user_money"));
        return result;
    }

    Object shopTitle(Call c) {
        JSONObject shop = find("shops", c.user.getIntValue("shop_id"));
        return obj("isShow", shop != null, "title", shop == null ? "" : shop.get("name"));
    }

    /** 子分类：所选一级类目的二级类目，二级的 content 为三级类目 */
    Object categorySub(Call c) throws ApiException {
        JSONObject category = find("categories", c.getInt("id", 0));
        if (category == null) {
            throw new ApiException("分类不存在");
        }
        return categoryChildren(category.getIntValue("id"), 1);
    }

    static String base64OrRaw(String text) {
        try {
            return text.isEmpty() ? "" : new String(Base64.getDecoder().decode(text), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** 商品列表：类目（含下级）、店铺（也可在 filter 的 shop_id、shop_cat_id 里）、关键字、价格区间筛选，按 id / shop_price / sales 排序，分页 */
    Object goodsList(Call c) {
        String keyword = base64OrRaw(c.get("keyword")).toLowerCase();
        Map<String, String> filter = new HashMap<>();
        try {
            parseParams(base64OrRaw(c.get("filter")), filter);
        } catch (IOException | IllegalArgumentException e) {
            filter.clear();
        }
        int catId = c.getInt("id", c.getInt("cat_id", parseIntOr(String.valueOf(filter.get("shop_cat_id")))));
        int shopId = Math.max(c.getInt("shop_id", 0), parseIntOr(String.valueOf(filter.get("shop_id"))));
        BigDecimal min = filter.containsKey("min") ? new BigDecimal(filter.get("min")) : null;
        BigDecimal max = filter.containsKey("max") ? new BigDecimal(filter.get("max")) : null;
        List<Integer> cats = catId == 0 ? null : categoryTree(catId);
        List<JSONObject> items = new ArrayList<>();
        int priceMin = Integer.MAX_VALUE, priceMax = 0;
        for (int i = 0; i < list("goods").size(); i++) {
            JSONObject goods = list("goods").getJSONObject(i);
            JSONObject item = goodsItem(goods);
            BigDecimal price = new BigDecimal(item.getString("shop_price"));
            if ((cats != null && !cats.contains(goods.getIntValue("cat_id")))
                    || (shopId != 0 && goods.getIntValue("shop_id") != shopId)
                    || (!keyword.isEmpty() && !(goods.getString("name") + goods.getString("subtitle")).toLowerCase().contains(keyword))
                    || (min != null && price.compareTo(min) < 0) || (max != null && price.compareTo(max) > 0)) {
                continue;
            }
            priceMin = Math.min(priceMin, price.intValue());
            priceMax = Math.max(priceMax, price.setScale(0, RoundingMode.CEILING).intValue());
            items.add(item);
        }
        final String column = c.get("sort_column").isEmpty() ? "id" : c.get("sort_column");
        Comparator<JSONObject> comparator = "shop_price".equals(column)
                ? Comparator.comparing(o -> o.getBigDecimal("shop_price"))
                : Comparator.comparingInt(o -> o.getIntValue("sales".equals(column) ? "sales" : "goods_id"));
        items.sort("desc".equalsIgnoreCase(c.get("sort_type")) ? comparator.reversed() : comparator);
        int page = Math.max(1, c.getInt("page", 1));
        int pageCount = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<JSONObject> pageItems = items.subList(Math.min(items.size(), (page - 1) * PAGE_SIZE),
                Math.min(items.size(), page * PAGE_SIZE));
        JSONObject price = obj("name", "价格", "attr_value", new JSONArray(),
                "min", items.isEmpty() ? 0 : priceMin, "max", priceMax);
        return obj("goodsList", pageItems, "pageCount", pageCount, "brandList", "",
                "searchList", obj("brands", new JSONArray(), "attrs", new JSONArray(), "price", price));
    }

    /** 商品详情：id 为 sku id；规格表、各 sku 的价格库存（键为各规格值 id 以 | 连接） */
    Object goodsDetail(Call c) throws ApiException {
        int skuId = c.getInt("id", 0);
        JSONObject goods = goodsOfSku(skuId);
        if (goods == null) {
            throw new ApiException("商品不存在或已下架");
        }
        JSONObject sku = skuOf(goods, skuId);
        BigDecimal price = sku.getBigDecimal("price");
        JSONArray specList = new JSONArray();
        JSONArray specs = goods.getJSONArray("specs");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            JSONArray values = new JSONArray();
            for (int j = 0; j < spec.getJSONArray("values").size(); j++) {
                JSONObject value = spec.getJSONArray("values").getJSONObject(j);
                values.add(obj("attr_vid", value.get("id"), "attr_id", spec.get("id"), "attr_vname", value.get("name")));
            }
            specList.add(obj("id", spec.get("id"), "name", spec.get("name"), "spec", values));
        }
        JSONObject skuSpecList = new JSONObject(true);
        JSONArray skus = goods.getJSONArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            JSONObject one = skus.getJSONObject(i);
            StringBuilder key = new StringBuilder();
            for (int j = 0; j < one.getJSONArray("spec").size(); j++) {
                key.append(j > 0 ? "|" : "").append(one.getJSONArray("spec").get(j));
            }
            skuSpecList.put(key.toString(), obj("sku_id", one.get("id"), "name", specFormat(goods, one),
                    "number", one.get("number"), "price", one.getBigDecimal("price").toPlainString(), "thumb", goods.get("thumb")));
        }
        List<String> currentSpec = new ArrayList<>();
        for (Object vid : sku.getJSONArray("spec")) {
            currentSpec.add(String.valueOf(vid));
        }
        JSONArray images = new JSONArray();
        for (Object path : goods.getJSONArray("images") == null ? new JSONArray() : goods.getJSONArray("images")) {
            images.add(obj("path", path));
        }
        BigDecimal market = goods.getBigDecimal("market_price");
        JSONObject detail = obj("id", skuId, "goods_id", goods.get("id"), "cat_id", goods.get("cat_id"),
                "shop_id", goods.get("shop_id"), "name", goods.get("name"), "subtitle", goods.get("subtitle"),
                "sn", goods.get("sn"), "thumb", goods.get("thumb"), "images", images, "content", goods.get("content"),
                "number", sku.get("number"), "sales", goods.get("sales"), "status", sku.getIntValue("number") > 0 ? 1 : 0,
                "status_format", sku.getIntValue("number") > 0 ? "有货" : "无货", "show_in_list", 1,
                "shop_price", price.toPlainString(), "shop_price_format", money(price), "goods_price_format", money(price),
                "market_price", market.toPlainString(), "market_price_format", money(market),
                "keyword", goods.get("keyword"), "commentCount", "0", "deliveryTimeFormat", goods.get("delivery"),
                "currentSpec", currentSpec, "specs", specFormat(goods, sku), "specList", specList, "skuSpecList", skuSpecList,
                "attrs", new JSONArray(), "giftGoods", new JSONArray(), "fullGiftGoods", new JSONArray(), "fullCut", new JSONArray());
        JSONObject shop = find("shops", goods.getIntValue("shop_id"));
        int goodsCount = 0;
        for (int i = 0; i < list("goods").size(); i++) {
            goodsCount += list("goods").getJSONObject(i).getIntValue("shop_id") == goods.getIntValue("shop_id") ? 1 : 0;
        }
        JSONObject shopInfo = shop == null ? null : obj("id", shop.get("id"), "name", shop.get("name"),
                "logo", shop.get("logo"), "address", shop.get("address"), "GoodsCount", goodsCount,
                "Collect", 0, "CollectCount", 0, "enable_customer", 0, "dynamic", 0);
        return obj("goods", detail, "shopInfo", shopInfo, "videos", new JSONArray(), "coupon", new JSONArray());
    }

    List<JSONObject> cartLines(JSONObject user) {
        List<JSONObject> lines = carts.get(user.getIntValue("id"));
        if (lines == null) {
            lines = new ArrayList<>();
            carts.put(user.getIntValue("id"), lines);
        }
        return lines;
    }

    JSONObject cartLine(JSONObject user, int skuId) {
        for (JSONObject line : cartLines(user)) {
            if (line.getIntValue("sku_id") == skuId) {
                return line;
            }
        }
        return null;
    }

    /** 购物车：按店铺分组，价格取自商品数据，合计只算选中的行 */
    Object cart(JSONObject user) {
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        int number = 0;
        for (JSONObject line : cartLines(user)) {
            JSONObject goods = goodsOfSku(line.getIntValue("sku_id"));
            JSONObject sku = skuOf(goods, line.getIntValue("sku_id"));
            int shopId = goods.getIntValue("shop_id");
            JSONObject group = groups.get(shopId);
            if (group == null) {
                JSONObject shop = find("shops", shopId);
                group = obj("id", shopId, "name", shop == null ? "" : shop.get("name"), "is_settled", 1, "goods", new JSONArray());
                groups.put(shopId, group);
            }
            boolean selected = line.getBooleanValue("selected");
            BigDecimal price = sku.getBigDecimal("price");
            group.getJSONArray("goods").add(obj("id", line.get("sku_id"), "sku_id", line.get("sku_id"),
                    "goods_id", goods.get("id"), "shop_id", shopId, "name", goods.get("name"), "thumb", goods.get("thumb"),
                    "goods_price", price.toPlainString(), "number", line.get("number"), "is_settled", selected ? 1 : 0,
                    "spec", specFormat(goods, sku), "spec_format", specFormat(goods, sku), "is_limit", 0, "limit_desc", ""));
            if (!selected) {
                group.put("is_settled", 0);
            } else {
                total = total.add(price.multiply(new BigDecimal(line.getIntValue("number"))));
            }
            number += line.getIntValue("number");
        }
        return obj("list", new ArrayList<>(groups.values()), "price", total.setScale(2, RoundingMode.HALF_UP),
                "priceFormat", money(total), "number", number);
    }

    JSONObject skuForCart(int skuId) throws ApiException {
        JSONObject goods = goodsOfSku(skuId);
        if (goods == null) {
            throw new ApiException("商品不存在或已下架");
        }
        return skuOf(goods, skuId);
    }

    Object addCart(Call c) throws ApiException {
        int skuId = c.getInt("sku_id", 0);
        int number = c.getInt("number", 1);
        JSONObject sku = skuForCart(skuId);
        JSONObject line = cartLine(c.user, skuId);
        int total = (line == null ? 0 : line.getIntValue("number")) + number;
        if (number < 1 || total > sku.getIntValue("number")) {
            throw new ApiException("库存不足");
        }
        if (line == null) {
            cartLines(c.user).add(obj("sku_id", skuId, "number", total, "selected", true));
        } else {
            line.put("number", total);
        }
        c.message = "已加入购物车";
        return cart(c.user);
    }

    Object changeCartNumber(Call c) throws ApiException {
        int skuId = c.getInt("sku_id", 0);
        int number = c.getInt("number", 1);
        JSONObject line = cartLine(c.user, skuId);
        if (line == null) {
            throw new ApiException("购物车中没有该商品");
        }
        if (number < 1 || number > skuForCart(skuId).getIntValue("number")) {
            throw new ApiException(number < 1 ? "数量不能少于1件" : "库存不足");
        }
        line.put("number", number);
        return cart(c.user);
    }

    /** 选中：cart_ids 为选中行的 sku id，以逗号分隔，其余行取消选中 */
    Object selectCart(Call c) {
        List<String> ids = Arrays.asList(c.get("cart_ids").split(","));
        for (JSONObject line : cartLines(c.user)) {
            line.put("selected", ids.contains(line.getString("sku_id")));
        }
        return cart(c.user);
    }

    Object deleteCart(Call c) throws ApiException {
        JSONObject line = cartLine(c.user, c.getInt("sku_id", 0));
        if (line == null) {
            throw new ApiException("购物车中没有该商品");
        }
        cartLines(c.user).remove(line);
        return cart(c.user);
    }

    //endregion
}
