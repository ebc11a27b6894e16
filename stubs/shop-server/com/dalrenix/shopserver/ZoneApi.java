package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dalrenix.shopserver.ShopServer.obj;

/**
 * 会员中心的接口：消息（按类型的未读数、列表、标为已读）、团队与返利、推荐码及绑定邀请人、扫码登录。
 * 消息存于 store 的 "messages"（user_id、qid 为类型、read 为是否已读），类型为 "message_types"；
 * 邀请人为用户的 parent_id，推荐码由用户 id 算出（allowRecommend 为 1 的用户才能邀请）；
 * 返利流水为 "brokerage"；网页登录二维码的待确认 key 为 "login_qr_keys"，确认后记入 "qr_logins"。
 */
class ZoneApi {

    private final ShopServer server;

    ZoneApi(ShopServer server) {
        this.server = server;
        server.on("GET v1/message", true, this::messageTypes);
        server.on("GET v1/message/list", true, this::messageList);
        server.on("PUT v1/message/read", true, this::messageRead);
        server.on("GET v1/user-center/team", true, this::team);
        server.on("GET v1/user-center/brokerage", true, this::brokerage);
        server.on("GET v1/user-center/prom-code", true, this::promCode);
        server.on("POST v2/user/distributor/bind", true, this::bindInviter);
        server.on("GET v1/login-qr", true, this::loginQr);
    }

    /** 一页（page 从 1 起）及总页数 */
    static JSONObject page(List<?> items, ShopServer.Call c, String listKey) {
        int page = Math.max(1, c.getInt("page", 1));
        return obj(listKey, new ArrayList<>(items.subList(Math.min(items.size(), (page - 1) * ShopServer.PAGE_SIZE),
                Math.min(items.size(), page * ShopServer.PAGE_SIZE))),
                "pageCount", (items.size() + ShopServer.PAGE_SIZE - 1) / ShopServer.PAGE_SIZE);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** 用户的消息，新的在前；qid 为空时为全部类型 */
    List<JSONObject> messages(JSONObject user, String qid) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray all = server.list("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject message = all.getJSONObject(i);
            if (message.getIntValue("user_id") == user.getIntValue("id")
                    && (qid.isEmpty() || qid.equals(message.getString("qid")))) {
                result.add(message);
            }
        }
        return result;
    }

    /** 消息中心：每种类型的未读数和最新一条 */
    Object messageTypes(ShopServer.Call c) {
        JSONArray types = new JSONArray();
        for (int i = 0; i < server.list("message_types").size(); i++) {
            JSONObject type = server.list("message_types").getJSONObject(i);
            List<JSONObject> messages = messages(c.user, type.getString("qid"));
            int unread = 0;
            for (JSONObject message : messages) {
                unread += message.getBooleanValue("read") ? 0 : 1;
            }
            types.add(obj("qid", type.get("qid"), "title", type.get("title"), "count", unread,
                    "message", messages.isEmpty() ? null : obj("title", messages.get(0).get("title"))));
        }
        return obj("data", types);
    }

    /** 某类型的消息列表，分页 */
    Object messageList(ShopServer.Call c) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : messages(c.user, c.get("qid"))) {
            list.add(obj("id", message.get("id"), "message_id", message.get("id"), "user_id", message.getString("user_id"),
                    "checked", message.getBooleanValue("read") ? 1 : 0, "checked_time", message.get("read_time"),
                    "message", obj("title", message.get("title"), "content", message.get("content"))));
        }
        return page(list, c, "list");
    }

    /** 标为已读：只能是自己的消息 */
    Object messageRead(ShopServer.Call c) throws ShopServer.ApiException {
        JSONObject message = server.find("messages", c.getInt("id", 0));
        if (message == null || message.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ShopServer.ApiException("消息不存在");
        }
        if (!message.getBooleanValue("read")) {
            message.put("read", true);
            message.put("read_time", now());
        }
        return null;
    }

    /** 我的团队：以我为邀请人的用户 */
    Object team(ShopServer.Call c) {
        List<JSONObject> members = new ArrayList<>();
        for (int i = 0; i < server.list("users").size(); i++) {
            JSONObject user = server.list("users").getJSONObject(i);
            if (user.getIntValue("parent_id") == c.user.getIntValue("id")) {
                members.add(obj("username", user.get("username"), "created_at", user.get("created_at")));
            }
        }
        return page(members, c, "list").fluentPut("count", members.size());
    }

    /** 我的返利：流水（新的在前）及合计 */
    Object brokerage(ShopServer.Call c) {
        List<JSONObject> logs = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray all = server.list("brokerage");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject log = all.getJSONObject(i);
            if (log.getIntValue("user_id") == c.user.getIntValue("id")) {
                total = total.add(log.getBigDecimal("money"));
                logs.add(obj("account_log_sn", log.get("sn"), "type_format", log.get("type"),
                        "money", log.get("money"), "notes", log.get("notes")));
            }
        }
        return page(logs, c, "list").fluentPut("money", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    static String promCodeOf(JSONObject user) {
        return String.format("DL%06d", user.getIntValue("id"));
    }

    /** 我的推荐码：推广员才有推荐码和注册链接（二维码内容） */
    Object promCode(ShopServer.Call c) {
        boolean affiliate = c.user.getIntValue("allowRecommend") == 1;
        String code = affiliate ? promCodeOf(c.user) : "";
        JSONObject url = obj("title", "邀请您加入达伦商城", "desc", c.user.get("nickname") + " 邀请您注册",
                "url", affiliate ? server.getBaseUrl() + "register.html?pCode=" + code : "",
                "icon", server.store.getJSONObject("config").get("shareLogo"));
        return obj("is_affiliate", affiliate ? 1 : 0, "message", affiliate ? "" : "您还不是推广员，暂不能邀请",
                "pCode", code, "url", url);
    }

    /** 绑定邀请人：推荐码须属于另一位推广员，每人只能绑定一次，不能绑定自己的下级 */
    Object bindInviter(ShopServer.Call c) throws ShopServer.ApiException {
        String code = c.get("code");
        if (code.isEmpty()) {
            throw new ShopServer.ApiException("请输入邀请码");
        }
        JSONObject inviter = null;
        for (int i = 0; i < server.list("users").size(); i++) {
            JSONObject user = server.list("users").getJSONObject(i);
            if (user.getIntValue("allowRecommend") == 1 && promCodeOf(user).equalsIgnoreCase(code)) {
                inviter = user;
            }
        }
        if (inviter == null) {
            throw new ShopServer.ApiException("邀请码不存在");
        }
        if (inviter.getIntValue("id") == c.user.getIntValue("id")) {
            throw new ShopServer.ApiException("不能绑定自己的邀请码");
        }
        if (c.user.getIntValue("parent_id") != 0) {
            throw new ShopServer.ApiException("您已绑定过邀请人");
        }
        if (inviter.getIntValue("parent_id") == c.user.getIntValue("id")) {
            throw new ShopServer.ApiException("不能绑定自己团队成员的邀请码");
        }
        c.user.put("parent_id", inviter.getIntValue("id"));
        c.message = "绑定成功";
        return obj("status", true);
    }

    /** 扫码登录：确认网页登录二维码的 key（一次有效），记下由谁确认 */
    Object loginQr(ShopServer.Call c) throws ShopServer.ApiException {
        String key = c.get("loginKey");
        if (key.isEmpty() || !server.list("login_qr_keys").remove(key)) {
            throw new ShopServer.ApiException("二维码已失效，请刷新网页后重新扫描");
        }
        if (server.store.getJSONArray("qr_logins") == null) {
            server.store.put("qr_logins", new JSONArray());
        }
        server.list("qr_logins").add(obj("key", key, "user_id", c.user.get("id"), "time", now()));
        c.message = "登录成功";
        return null;
    }
}
