package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dalrenix.shopserver.ShopServer.obj;

/**
 * 会员中心的接口：消息（按类型的未读数、列表、标为已读）。
 * 消息存于 store 的 "messages"（user_id、qid 为类型、read 为是否已读），类型为 "message_types"。
 */
class ZoneApi {

    private final ShopServer server;

    ZoneApi(ShopServer server) {
        this.server = server;
        server.on("GET v1/message", true, this::messageTypes);
        server.on("GET v1/message/list", true, this::messageList);
        server.on("PUT v1/message/read", true, this::messageRead);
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
        List<JSONObject> messages = messages(c.user, c.get("qid"));
        int page = Math.max(1, c.getInt("page", 1));
        JSONArray list = new JSONArray();
        for (JSONObject message : messages.subList(Math.min(messages.size(), (page - 1) * ShopServer.PAGE_SIZE),
                Math.min(messages.size(), page * ShopServer.PAGE_SIZE))) {
            list.add(obj("id", message.get("id"), "message_id", message.get("id"), "user_id", message.getString("user_id"),
                    "checked", message.getBooleanValue("read") ? 1 : 0, "checked_time", message.get("read_time"),
                    "message", obj("title", message.get("title"), "content", message.get("content"))));
        }
        return obj("list", list, "pageCount", (messages.size() + ShopServer.PAGE_SIZE - 1) / ShopServer.PAGE_SIZE);
    }

    /** 标为已读：只能是自己的消息 */
    Object messageRead(ShopServer.Call c) throws ShopServer.ApiException {
        JSONObject message = server.find("messages", c.getInt("id", 0));
        if (message == null || message.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ShopServer.ApiException("消息不存在");
        }
        if (!message.getBooleanValue("read")) {
            message.put("read", true);
            message.put("read_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return null;
    }
}
