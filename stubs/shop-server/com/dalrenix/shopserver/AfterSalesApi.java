package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.dalrenix.shopserver.ShopServer.obj;

/**
 * 售后区：评价、退款售后、投诉，都挂在用户自己的订单（ShopServer.orders）上。
 * 评价：商品评价追加到 goods_comments（商品详情的评论列表读它），订单行的 comment_id 记下它，订单的 commentStatus 计数；
 * 店铺评价记在订单的 shop_comment。订单行的 rec_id 是待评价商品的 id（首次列出时编号）。
 * 退款：refunds（字段按 App 的 RefundListModel 命名，status 0 关闭 1 待商家处理 2 商家拒绝 3 商家同意 4 已退货 5 平台介入 6 退款成功），
 * 进行中的退款挂在订单行的 refund 上。投诉：complaints（status 0 待商家回复 1 待用户回复 2 平台介入中 3 已完成，
 * replies 为双方的回复），挂在订单的 complaint 上。shop-data.json 里的 refunds / complaints 是演示用户的种子（商家已处理的几种状态）。
 */
class AfterSalesApi {

    static final String[] REFUND_STATUS = {"退款关闭", "等待商家处理", "商家拒绝退款", "商家同意，请退货", "等待商家收货", "平台介入中", "退款成功"};
    static final String[] COMPLAINT_STATUS = {"待商家回复", "待您回复", "平台介入中", "已完成"};
    static final JSONArray REFUND_TYPES = list(0, "仅退款", 2, "退款退货");
    static final JSONArray REFUND_REASONS = list(1, "不想要了", 2, "商品质量问题", 3, "商品与描述不符", 4, "其他");
    static final JSONArray REFUND_WAYS = list(0, "商家退款", 1, "平台退款");
    static final JSONArray COMPLAINT_TYPES = list(1, "商品质量问题", 2, "发货问题", 3, "服务态度", 4, "其他");
    static final long REFUND_SECONDS = 7 * 24 * 3600, COMPLAINT_SECONDS = 3 * 24 * 3600;

    final ShopServer server;
    int recId;

    AfterSalesApi(ShopServer server) {
        this.server = server;
        for (String key : new String[]{"refunds", "complaints"}) {
            if (server.store.getJSONArray(key) == null) {
                server.store.put(key, new JSONArray());
            }
        }
        for (int i = 0; i < server.list("refunds").size(); i++) {
            JSONObject refund = server.list("refunds").getJSONObject(i);
            line(order(refund.getIntValue("user_id"), refund.getString("order_sn")), refund.getIntValue("sku_ids")).put("refund", refund);
        }
        for (int i = 0; i < server.list("complaints").size(); i++) {
            JSONObject complaint = server.list("complaints").getJSONObject(i);
            order(complaint.getIntValue("user_id"), complaint.getString("order_sn")).put("complaint", complaint);
        }
        server.on("GET v1/comment", true, this::commentManage);
        server.on("GET v2/comment/user/get-goods-data", true, this::commentGetGoods);
        server.on("POST v2/comment/user/publish", true, this::commodityComment);
        server.on("GET v2/comment/user/shop-list", true, this::commentShopList);
        server.on("POST v1/comment/shop-evaluate", true, this::shopEvaluate);
        server.on("GET v1/comment/detail", true, this::commentDetail);
        server.on("GET v1/refund/get-data", true, this::refundGetData);
        server.on("POST v1/refund", true, c -> saveRefund(c, true));
        server.on("PUT v1/refund/update", true, c -> saveRefund(c, false));
        server.on("GET v1/refund", true, this::refundList);
        server.on("GET v1/refund/detail", true, c -> refundModel(refund(c, 0, 6)));
        server.on("PUT v1/refund/revoked", true, c -> moveRefund(c, refund(c, 1, 5), 0, "已撤销退款申请"));
        server.on("PUT v1/refund/involving", true, c -> moveRefund(c, refund(c, 2, 2), 5, "已申请平台介入"));
        server.on("PUT v1/refund/shipping", true, this::refundShipping);
        server.on("GET v1/complaint/get-data", true, this::complaintGetData);
        server.on("POST v1/complaint", true, c -> saveComplaint(c, true));
        server.on("PUT v1/complaint/update", true, c -> saveComplaint(c, false));
        server.on("GET v1/complaint", true, this::complaintList);
        server.on("GET v1/complaint/detail", true, c -> complaintModel(complaint(c)));
        server.on("POST v1/complaint/reply", true, this::complaintReply);
        server.on("PUT v1/complaint/close", true, c -> moveComplaint(c, complaint(c), 3, "投诉已撤销"));
        server.on("PUT v1/complaint/platform", true, this::complaintPlatform);
    }

    static JSONArray list(Object... idNames) {
        JSONArray array = new JSONArray();
        for (int i = 0; i + 1 < idNames.length; i += 2) {
            array.add(obj("id", idNames[i], "name", idNames[i + 1]));
        }
        return array;
    }

    /** 选项表里 id 为 text 的选项名，没有则报错 */
    static String option(JSONArray options, String text, String error) throws ApiException {
        for (int i = 0; i < options.size(); i++) {
            if (options.getJSONObject(i).getString("id").equals(text)) {
                return options.getJSONObject(i).getString("name");
            }
        }
        throw new ApiException(error);
    }

    JSONObject order(int userId, String orderSn) {
        for (JSONObject order : server.orders) {
            if (order.getString("order_sn").equals(orderSn) && order.getIntValue("user_id") == userId) {
                return order;
            }
        }
        return null;
    }

    /** 当前用户的订单，状态须在 from..to 之间 */
    JSONObject userOrder(Call c, int from, int to, String error) throws ApiException {
        JSONObject order = order(c.user.getIntValue("id"), c.get("order_sn"));
        if (order == null) {
            throw new ApiException("订单不存在");
        }
        if (order.getIntValue("state") < from || order.getIntValue("state") > to) {
            throw new ApiException(error);
        }
        return order;
    }

    static JSONObject line(JSONObject order, int skuId) {
        for (int i = 0; order != null && i < order.getJSONArray("goods").size(); i++) {
            if (order.getJSONArray("goods").getJSONObject(i).getIntValue("sku_id") == skuId) {
                return order.getJSONArray("goods").getJSONObject(i);
            }
        }
        return null;
    }

    /** 图片须是该用户上传过的（uploadImage 记在 uploads），以逗号分隔 */
    JSONArray images(Call c, String key) throws ApiException {
        JSONArray images = new JSONArray();
        for (String url : c.get(key).split(",")) {
            if (!url.isEmpty() && !server.uploaded(c.user, url)) {
                throw new ApiException("图片不存在，请重新上传");
            }
            if (!url.isEmpty()) {
                images.add(url);
            }
        }
        return images;
    }

    String shopName(int shopId) {
        JSONObject shop = server.find("shops", shopId);
        return shop == null ? "" : shop.getString("name");
    }

    /** 订单行给 App 的 GoodsListSubModel；id 为订单行编号（rec_id） */
    JSONObject goodsModel(JSONObject line) {
        if (!line.containsKey("rec_id")) {
            line.put("rec_id", ++recId);
        }
        return obj("id", line.get("rec_id"), "goods_id", line.get("goods_id"), "sku_id", line.get("sku_id"),
                "name", line.get("name"), "sku_name", line.get("name"), "thumb", line.get("thumb"),
                "spec_format", line.get("spec_format"), "shop_price_format", line.get("shop_price_format"),
                "number", line.get("number"), "comment_id", line.get("comment_id"));
    }

    //region 评价

    /** 已完成订单的商品：comment_status 0 待评价、1 已评价；可限于一个订单 */
    Object commentManage(Call c) {
        boolean done = c.getInt("comment_status", 0) == 1;
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject order : finishedOrders(c)) {
            for (int i = 0; i < order.getJSONArray("goods").size(); i++) {
                JSONObject line = order.getJSONArray("goods").getJSONObject(i);
                if ((line.getIntValue("comment_id") > 0) == done) {
                    items.add(goodsModel(line));
                }
            }
        }
        return BrowseApi.page(items, c, "list");
    }

    List<JSONObject> finishedOrders(Call c) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : server.orders) {
            if (order.getIntValue("user_id") == c.user.getIntValue("id") && order.getIntValue("state") == BuyApi.FINISHED
                    && (c.get("order_sn").isEmpty() || c.get("order_sn").equals(order.getString("order_sn")))) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** 待评价的一件商品（id 为 rec_id）：商品、订单、店铺（comment_status 1 为店铺已评） */
    Object commentGetGoods(Call c) throws ApiException {
        for (JSONObject order : finishedOrders(c)) {
            for (int i = 0; i < order.getJSONArray("goods").size(); i++) {
                JSONObject line = order.getJSONArray("goods").getJSONObject(i);
                if (line.getIntValue("rec_id") == c.getInt("id", -1)) {
                    if (line.getIntValue("comment_id") > 0) {
                        throw new ApiException("该商品已评价");
                    }
                    return obj("orderGoods", goodsModel(line), "orderInfo", obj("order_sn", order.get("order_sn")),
                            "shopInfo", obj("id", order.get("shop_id"), "name", shopName(order.getIntValue("shop_id")),
                                    "comment_status", order.containsKey("shop_comment") ? 1 : 0));
                }
            }
        }
        throw new ApiException("没有待评价的商品");
    }

    /** 1–5 分，缺了或越界报错 */
    static int score(Call c, String key) throws ApiException {
        int score = c.getInt(key, 0);
        if (score < 1 || score > 5) {
            throw new ApiException("请给出1到5星的评分");
        }
        return score;
    }

    /** 发表商品评价：评分、内容、图片；店铺未评时可一并给店铺打分 */
    Object commodityComment(Call c) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.FINISHED, BuyApi.FINISHED, "订单完成后才能评价");
        JSONObject line = line(order, c.getInt("sku_id", 0));
        if (line == null) {
            throw new ApiException("订单中没有该商品");
        }
        if (line.getIntValue("comment_id") > 0) {
            throw new ApiException("该商品已评价");
        }
        int score = score(c, "score");
        if (c.get("content").isEmpty()) {
            throw new ApiException("请填写评价内容");
        }
        JSONArray images = images(c, "files");
        if (c.getInt("shop_express", 0) > 0 && !order.containsKey("shop_comment")) {
            order.put("shop_comment", obj("express", score(c, "shop_express"), "service", score(c, "shop_service"),
                    "desc", score(c, "shop_desc")));
        }
        int id = server.nextId("goods_comments");
        server.list("goods_comments").add(obj("id", id, "goods_id", line.get("goods_id"), "sku_id", line.get("sku_id"),
                "user_id", c.user.get("id"), "score", score, "content", c.get("content"), "images", images,
                "created", BuyApi.now().substring(0, 16), "reply", null, "order_sn", order.get("order_sn"),
                "is_anonymous", c.getInt("is_anonymous", 0)));
        line.put("comment_id", id);
        order.put("commentStatus", order.getIntValue("commentStatus") + 1);
        c.message = "评价成功";
        return null;
    }

    /** 店铺未评的已完成订单，各带第一件商品 */
    Object commentShopList(Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject order : finishedOrders(c)) {
            if (!order.containsKey("shop_comment")) {
                items.add(obj("order_sn", order.get("order_sn"), "shop_name", shopName(order.getIntValue("shop_id")),
                        "goods", goodsModel(order.getJSONArray("goods").getJSONObject(0))));
            }
        }
        return BrowseApi.page(items, c, "items");
    }

    Object shopEvaluate(Call c) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.FINISHED, BuyApi.FINISHED, "订单完成后才能评价");
        if (order.containsKey("shop_comment")) {
            throw new ApiException("该店铺已评价");
        }
        order.put("shop_comment", obj("express", score(c, "express"), "service", score(c, "service"), "desc", score(c, "desc")));
        c.message = "评价成功";
        return null;
    }

    Object commentDetail(Call c) throws ApiException {
        JSONObject comment = server.find("goods_comments", c.getInt("id", 0));
        if (comment == null || comment.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ApiException("评价不存在");
        }
        JSONObject line = line(order(c.user.getIntValue("id"), comment.getString("order_sn")), comment.getIntValue("sku_id"));
        JSONObject goods = server.goodsOfSku(comment.getIntValue("sku_id"));
        return obj("avatar", c.user.get("avatar"), "username", c.user.get("nickname"), "created", comment.get("created"),
                "content", comment.get("content"), "score", comment.get("score"), "sku_id", comment.get("sku_id"),
                "files", comment.get("images"), "fileThumbs", comment.get("images"), "fileImages", comment.get("images"),
                "goods", obj("name", goods.get("name"), "thumb", goods.get("thumb"), "spec", line == null ? "" : line.get("spec_format")),
                "reply", comment.get("reply"));
    }

    //endregion

    //region 退款

    /** 订单行进行中的退款（关闭的不算） */
    static JSONObject openRefund(JSONObject line) {
        JSONObject refund = line.getJSONObject("refund");
        return refund == null || refund.getIntValue("status") == 0 ? null : refund;
    }

    JSONObject refundLine(Call c) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.UNSHIPPED, BuyApi.FINISHED, "该订单不能申请退款");
        JSONObject line = line(order, c.getInt("goods_id", 0));
        if (line == null || line.getIntValue("canRefund") != 1) {
            throw new ApiException("该商品不能申请退款");
        }
        return line;
    }

    /** 订单行已付的金额 */
    static BigDecimal paid(JSONObject line) {
        return line.getBigDecimal("shop_price").multiply(new BigDecimal(line.getIntValue("number")));
    }

    /** 申请页的选项；有进行中的退款则带上它，否则带可退的金额和件数 */
    Object refundGetData(Call c) throws ApiException {
        JSONObject line = refundLine(c);
        JSONObject refund = openRefund(line);
        return obj("typeList", REFUND_TYPES, "reasonList", REFUND_REASONS, "refundTypeList", REFUND_WAYS,
                "refund", refund != null ? refundModel(refund) : obj("refund_money", paid(line).toPlainString(), "number", line.get("number")));
    }

    /** 申请或修改退款：类型、原因、方式、件数、不超过已付的金额、说明、图片 */
    Object saveRefund(Call c, boolean create) throws ApiException {
        JSONObject line = refundLine(c);
        JSONObject refund = openRefund(line);
        if (create && refund != null) {
            throw new ApiException("该商品已在退款中");
        }
        if (!create && (refund == null || refund.getIntValue("status") > 2)) {
            throw new ApiException("该退款申请不能修改");
        }
        String type = option(REFUND_TYPES, c.get("type"), "请选择退款类型");
        String reason = option(REFUND_REASONS, c.get("reason"), "请选择退款原因");
        String way = option(REFUND_WAYS, c.get("refund_type"), "请选择退款方式");
        BigDecimal money;
        try {
            money = new BigDecimal(c.get("refund_money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            throw new ApiException("请填写退款金额");
        }
        if (money.compareTo(paid(line)) > 0) {
            throw new ApiException("退款金额不能超过" + paid(line).toPlainString() + "元");
        }
        if (c.get("refund_reason").isEmpty()) {
            throw new ApiException("请填写退款说明");
        }
        JSONArray files = images(c, "files");
        String time = BuyApi.now();
        if (create) {
            int id = server.nextId("refunds");
            refund = obj("id", id, "refund_sn", time.replaceAll("\\D", "") + String.format("%04d", id), "user_id", c.user.get("id"),
                    "order_sn", c.get("order_sn"), "sku_ids", line.get("sku_id"), "number", line.get("number"), "created", time,
                    "shipping", "", "shop_reason", "");
            server.list("refunds").add(refund);
            line.put("refund", refund);
        }
        refund.putAll(obj("type", c.getInt("type", 0), "type_format", type, "reason", reason, "refund_type", c.getInt("refund_type", 0),
                "refund_type_format", way, "number", c.getInt("number", line.getIntValue("number")), "refund_money", money.toPlainString(),
                "refund_money_format", ShopServer.money(money), "refund_reason", c.get("refund_reason"), "files", files));
        setRefundStatus(refund, 1);
        c.message = create ? "退款申请已提交" : "退款申请已修改";
        return null;
    }

    static void setRefundStatus(JSONObject refund, int status) {
        refund.put("status", status);
        refund.put("status_format", REFUND_STATUS[status]);
        refund.put("update", BuyApi.now());
    }

    /** App 的 RefundListModel：店铺、商品、处理期限（待商家处理时） */
    JSONObject refundModel(JSONObject refund) {
        JSONObject model = refund.clone();
        model.remove("user_id");
        JSONObject order = order(refund.getIntValue("user_id"), refund.getString("order_sn"));
        model.put("shop_id", order.get("shop_id"));
        model.put("shop_name", shopName(order.getIntValue("shop_id")));
        model.put("goods", new JSONArray(Collections.<Object>singletonList(goodsModel(line(order, refund.getIntValue("sku_ids"))))));
        long deadline = BuyApi.seconds(refund.getString("update")) + REFUND_SECONDS;
        boolean waiting = refund.getIntValue("status") == 1;
        model.put("expired_time", waiting ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(deadline * 1000)) : "");
        model.put("countDown", waiting ? Math.max(0, deadline - System.currentTimeMillis() / 1000) : 0);
        model.put("order_count_down", order.getIntValue("state") == BuyApi.CLOSED ? 0 : 1);
        return model;
    }

    Object refundList(Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = server.list("refunds").size() - 1; i >= 0; i--) {
            if (server.list("refunds").getJSONObject(i).getIntValue("user_id") == c.user.getIntValue("id")) {
                items.add(refundModel(server.list("refunds").getJSONObject(i)));
            }
        }
        return BrowseApi.page(items, c, "list");
    }

    /** 当前用户的退款，状态须在 from..to 之间 */
    JSONObject refund(Call c, int from, int to) throws ApiException {
        JSONObject refund = server.find("refunds", c.getInt("id", 0));
        if (refund == null || refund.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ApiException("退款申请不存在");
        }
        int status = refund.getIntValue("status");
        if (status < from || status > to) {
            throw new ApiException("退款申请当前为“" + REFUND_STATUS[status] + "”，不能这样操作");
        }
        return refund;
    }

    static Object moveRefund(Call c, JSONObject refund, int status, String message) {
        setRefundStatus(refund, status);
        c.message = message;
        return null;
    }

    /** 商家同意退货后填写（或修改）退货物流单号 */
    Object refundShipping(Call c) throws ApiException {
        JSONObject refund = refund(c, 3, 4);
        if (c.get("shipping").isEmpty()) {
            throw new ApiException("请填写物流单号");
        }
        refund.put("shipping", c.get("shipping"));
        return moveRefund(c, refund, 4, "物流单号已提交");
    }

    //endregion

    //region 投诉

    JSONObject openComplaint(JSONObject order) {
        JSONObject complaint = order.getJSONObject("complaint");
        return complaint == null || complaint.getIntValue("status") == 3 ? null : complaint;
    }

    /** 投诉人的那一条（ComplaintReplayModel） */
    static JSONObject replayModel(JSONObject complaint, JSONObject entry) {
        return obj("complaint_sn", complaint.get("complaint_sn"), "type", complaint.get("type"), "mobile", complaint.get("mobile"),
                "role", entry.get("role"), "role_avatar", entry.get("role_avatar"), "description", entry.get("description"),
                "created", entry.get("created"), "images", entry.get("images"));
    }

    static JSONObject firstEntry(JSONObject complaint) {
        return obj("role", "user", "description", complaint.get("description"), "created", complaint.get("created"),
                "images", complaint.get("images"));
    }

    /** 投诉页：类型，和该订单进行中的投诉 */
    Object complaintGetData(Call c) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.UNSHIPPED, BuyApi.FINISHED, "该订单不能投诉");
        JSONObject complaint = openComplaint(order);
        return obj("typeList", COMPLAINT_TYPES, "complaint", complaint == null ? null : replayModel(complaint, firstEntry(complaint)),
                "order_sn", order.get("order_sn"), "shop", obj("id", order.get("shop_id"), "name", shopName(order.getIntValue("shop_id"))));
    }

    /** 发起或修改投诉：类型、内容、联系电话、凭证图片 */
    Object saveComplaint(Call c, boolean create) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.UNSHIPPED, BuyApi.FINISHED, "该订单不能投诉");
        JSONObject complaint = openComplaint(order);
        if (create && complaint != null) {
            throw new ApiException("该订单已在投诉中");
        }
        if (!create && (complaint == null || complaint.getIntValue("status") != 0)) {
            throw new ApiException("该投诉不能修改");
        }
        String type = option(COMPLAINT_TYPES, c.get("type"), "请选择投诉类型");
        if (c.get("description").isEmpty()) {
            throw new ApiException("请输入投诉内容");
        }
        JSONArray images = images(c, "images");
        String time = BuyApi.now();
        if (create) {
            int id = server.nextId("complaints");
            complaint = obj("id", id, "complaint_sn", "TS" + time.replaceAll("\\D", "") + String.format("%04d", id),
                    "user_id", c.user.get("id"), "order_sn", order.get("order_sn"), "shop_id", order.get("shop_id"),
                    "created", time, "note", "", "replies", new JSONArray());
            server.list("complaints").add(complaint);
            order.put("complaint", complaint);
        }
        complaint.putAll(obj("type", type, "mobile", c.get("mobile"), "description", c.get("description"), "images", images));
        setComplaintStatus(complaint, 0);
        c.message = create ? "投诉已提交" : "投诉已修改";
        return null;
    }

    static void setComplaintStatus(JSONObject complaint, int status) {
        complaint.put("status", status);
        complaint.put("status_format", COMPLAINT_STATUS[status]);
        complaint.put("updated", BuyApi.now());
    }

    Object complaintList(Call c) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = server.list("complaints").size() - 1; i >= 0; i--) {
            JSONObject complaint = server.list("complaints").getJSONObject(i);
            if (complaint.getIntValue("user_id") == c.user.getIntValue("id")) {
                items.add(obj("id", complaint.get("id"), "complaint_sn", complaint.get("complaint_sn"), "type", complaint.get("type"),
                        "shop_name", shopName(complaint.getIntValue("shop_id")), "status_format", complaint.get("status_format")));
            }
        }
        return BrowseApi.page(items, c, "list");
    }

    JSONObject complaint(Call c) throws ApiException {
        JSONObject complaint = server.find("complaints", c.getInt("id", 0));
        if (complaint == null || complaint.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ApiException("投诉不存在");
        }
        return complaint;
    }

    long complaintCountDown(JSONObject complaint) {
        return Math.max(0, BuyApi.seconds(complaint.getString("updated")) + COMPLAINT_SECONDS - System.currentTimeMillis() / 1000);
    }

    /** 投诉详情：投诉本身、双方的回复、订单的商品、回复期限 */
    Object complaintModel(JSONObject complaint) {
        JSONArray replies = new JSONArray();
        for (int i = 0; i < complaint.getJSONArray("replies").size(); i++) {
            replies.add(replayModel(complaint, complaint.getJSONArray("replies").getJSONObject(i)));
        }
        JSONArray goods = new JSONArray();
        JSONObject order = order(complaint.getIntValue("user_id"), complaint.getString("order_sn"));
        for (int i = 0; i < order.getJSONArray("goods").size(); i++) {
            goods.add(goodsModel(order.getJSONArray("goods").getJSONObject(i)));
        }
        return obj("complaint_sn", complaint.get("complaint_sn"), "order_sn", complaint.get("order_sn"), "shop_id", complaint.get("shop_id"),
                "shop_name", shopName(complaint.getIntValue("shop_id")), "type", complaint.get("type"), "status", complaint.get("status"),
                "status_format", complaint.get("status_format"), "description", complaint.get("description"), "created", complaint.get("created"),
                "countDown", complaintCountDown(complaint), "note", complaint.get("note"),
                "complaint", replayModel(complaint, firstEntry(complaint)), "replay", replies, "goods_list", goods);
    }

    /** 商家回复后用户再回复：内容、图片 */
    Object complaintReply(Call c) throws ApiException {
        JSONObject order = userOrder(c, BuyApi.UNSHIPPED, BuyApi.FINISHED, "该订单不能投诉");
        JSONObject complaint = openComplaint(order);
        if (complaint == null || complaint.getIntValue("status") != 1) {
            throw new ApiException("投诉当前不能回复");
        }
        if (c.get("description").isEmpty()) {
            throw new ApiException("请输入回复内容");
        }
        complaint.getJSONArray("replies").add(obj("role", "user", "role_avatar", c.user.get("avatar"),
                "description", c.get("description"), "created", BuyApi.now(), "images", images(c, "images")));
        return moveComplaint(c, complaint, 0, "回复成功");
    }

    /** 商家超时未处理（或用户对结果不满意）时申请平台介入 */
    Object complaintPlatform(Call c) throws ApiException {
        JSONObject complaint = complaint(c);
        if (complaint.getIntValue("status") > 1 || complaintCountDown(complaint) > 0) {
            throw new ApiException("处理期限未到，暂不能申请平台介入");
        }
        return moveComplaint(c, complaint, 2, "已申请平台介入");
    }

    static Object moveComplaint(Call c, JSONObject complaint, int status, String message) throws ApiException {
        if (complaint.getIntValue("status") == 3) {
            throw new ApiException("投诉已完成");
        }
        setComplaintStatus(complaint, status);
        c.message = message;
        return null;
    }

    //endregion
}
