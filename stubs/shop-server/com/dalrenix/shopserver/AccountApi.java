package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrenix.shopserver.ShopServer.ApiException;
import com.dalrenix.shopserver.ShopServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 账户区：注册、找回密码、第三方登录与绑定、个人资料、上传图片、登录密码与支付密码、反馈、收货地址。
 * 用户存于 store 的 "users"（第三方账号为用户的 "&lt;平台&gt;_openid" 字段），地址存于 "addresses"，
 * 反馈存于 "feedbacks"，上传的图片记录存于 "uploads"。
 */
class AccountApi {

    static final int ADDRESS_LIMIT = 20;
    static final String MOBILE = "1[3-9]\\d{9}";

    final ShopServer s;

    AccountApi(ShopServer server) {
        s = server;
        s.on("POST v1/register", false, this::register);
        s.on("POST v1/request-password-reset", false, c -> obj("mobile", registered(c.get("mobile")).get("mobile")));
        s.on("POST v1/reset-password", false, this::resetPassword);
        s.on("POST v2/share/login", false, this::shareLogin);
        s.on("POST v2/share/bind", false, this::shareBind);
        s.on("PUT v1/user-center/profile", true, this::profile);
        s.on("POST v1/upload/image", true, this::uploadImage);
        s.on("PUT v1/user-center/update-password", true, this::updatePassword);
        s.on("PUT v1/user-center/set-pay-password", true, c -> payPassword(c, false));
        s.on("PUT v1/user-center/update-pay-password", true, c -> payPassword(c, true));
        s.on("POST v1/feedback", true, this::feedback);
        s.on("POST v1/user-address", true, c -> saveAddress(c, null));
        s.on("PUT v1/user-address/update", true, c -> saveAddress(c, address(c)));
        s.on("GET v1/user-address/detail", true, c -> {
            int id = address(c).getIntValue("id");
            return s.addresses(c.user).stream().filter(a -> a.getIntValue("id") == id).findFirst().get();
        });
        s.on("PUT v1/user-address/is-default", true, c -> {
            setDefault(c.user, address(c));
            return addressList(c.user);
        });
        s.on("DELETE v1/user-address/delete", true, this::deleteAddress);
    }

    static JSONObject obj(Object... keyValues) {
        return ShopServer.obj(keyValues);
    }

    /** store 中的列表，没有则建一个 */
    JSONArray stored(String key) {
        if (s.store.getJSONArray(key) == null) {
            s.store.put(key, new JSONArray());
        }
        return s.store.getJSONArray(key);
    }

    /** 已注册的手机号的用户；未注册为 1100（App 据此提示去注册） */
    JSONObject registered(String mobile) throws ApiException {
        if (!mobile.matches(MOBILE)) {
            throw new ApiException("手机号格式不正确");
        }
        JSONObject user = s.userByName(mobile);
        if (user == null) {
            throw new ApiException(1100, 200, "该手机号尚未注册");
        }
        return user;
    }

    /** 核对并用掉发给该手机号的短信验证码 */
    void checkCode(String mobile, String code) throws ApiException {
        String sent = s.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ApiException("验证码错误");
        }
        s.smsCodes.remove(mobile);
    }

    static String newPassword(String password, String repeat) throws ApiException {
        if (password.isEmpty() || password.length() > 16) {
            throw new ApiException("密码长度为1-16位");
        }
        if (!password.equals(repeat)) {
            throw new ApiException("两次输入的密码不一致");
        }
        return password;
    }

    Object register(Call c) throws ApiException {
        String mobile = c.get("mobile");
        if (!mobile.matches(MOBILE)) {
            throw new ApiException("手机号格式不正确");
        }
        if (s.userByName(mobile) != null) {
            throw new ApiException("该手机号已注册");
        }
        String password = newPassword(c.get("password"), c.get("repassword"));
        checkCode(mobile, c.get("verifyCode"));
        String name = "用户" + mobile.substring(7);
        JSONObject user = obj("id", s.nextId("users"), "username", mobile, "mobile", mobile, "password", password,
                "nickname", name, "alias", name, "avatar", "", "sex", 0, "level", "普通会员", "level_id", 1,
                "levelIcon", "", "user_money", "0.00", "user_money_limit", "0.00", "pay_points", 0, "rank_points", 0,
                "bonusCount", 0, "allowRecommend", 0, "is_personnel", 0, "is_bind", 1, "surplus_password", 0,
                "prom_code", c.get("prom_code"));
        stored("users").add(user);
        c.message = "注册成功";
        return obj("mobile", mobile);
    }

    Object resetPassword(Call c) throws ApiException {
        JSONObject user = registered(c.get("mobile"));
        String password = newPassword(c.get("password"), c.get("passwordRepeat"));
        checkCode(c.get("mobile"), c.get("verifyCode"));
        user.put("password", password);
        c.message = "密码已重置，请重新登录";
        return obj("mobile", c.get("mobile"));
    }

    /** 第三方账号的平台字段名，如 wechat_openid */
    static String openidKey(Call c) throws ApiException {
        if (!c.get("platform").matches("wechat|qq|weibo") || c.get("openid").isEmpty()) {
            throw new ApiException("授权信息不完整");
        }
        return c.get("platform") + "_openid";
    }

    JSONObject boundUser(Call c) throws ApiException {
        String key = openidKey(c);
        for (int i = 0; i < stored("users").size(); i++) {
            if (c.get("openid").equals(stored("users").getJSONObject(i).getString(key))) {
                return stored("users").getJSONObject(i);
            }
        }
        return null;
    }

    /** 第三方登录：已绑定手机号的账号直接发 token，否则 isBind 为 0（App 去绑定手机号） */
    Object shareLogin(Call c) throws ApiException {
        JSONObject user = boundUser(c);
        if (user == null) {
            return obj("isBind", 0, "access_token", "");
        }
        c.message = "登录成功";
        return s.tokens(user);
    }

    /** 绑定：手机号须已注册、验证码正确，第三方账号未绑定过别的手机号 */
    Object shareBind(Call c) throws ApiException {
        JSONObject user = registered(c.get("mobile"));
        JSONObject bound = boundUser(c);
        if (bound != null && bound != user) {
            throw new ApiException("该账号已绑定其他手机号");
        }
        checkCode(c.get("mobile"), c.get("code"));
        user.put(openidKey(c), c.get("openid"));
        c.message = "绑定成功";
        return s.tokens(user);
    }

    /** 修改资料：头像（上传过的图片）、昵称或性别，答用户中心的资料 */
    Object profile(Call c) throws ApiException {
        if (c.params.containsKey("avatar")) {
            if (!s.uploaded(c.user, c.get("avatar"))) {
                throw new ApiException("头像图片不存在，请重新上传");
            }
            c.user.put("avatar", c.get("avatar"));
        } else if (c.params.containsKey("alias")) {
            if (c.get("alias").isEmpty() || c.get("alias").length() > 20) {
                throw new ApiException("昵称为1-20个字");
            }
            c.user.put("alias", c.get("alias"));
            c.user.put("nickname", c.get("alias"));
        } else if (c.params.containsKey("sex")) {
            int sex = c.getInt("sex", -1);
            if (sex < 0 || sex > 2) {
                throw new ApiException("性别不正确");
            }
            c.user.put("sex", sex);
        } else {
            throw new ApiException("没有要修改的资料");
        }
        c.message = "修改成功";
        return s.userCenter(c.user);
    }

    /** 上传图片（multipart，字段 img）：记下图片，答它的地址 */
    Object uploadImage(Call c) throws ApiException {
        String type = c.contentType;
        int at = type.indexOf("boundary=");
        if (c.body == null || at < 0) {
            throw new ApiException("请选择图片");
        }
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"img\"")) {
                continue;
            }
            int size = part.length() - end - 4 - (part.endsWith("\r\n") ? 2 : 0);
            if (size <= 0) {
                break;
            }
            String url = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + ".png";
            stored("uploads").add(obj("user_id", c.user.get("id"), "url", url, "size", size));
            c.message = "上传成功";
            return obj("url", url);
        }
        throw new ApiException("请选择图片");
    }

    /** 修改登录密码：短信验证码、原密码、新密码 */
    Object updatePassword(Call c) throws ApiException {
        if (!c.user.getString("password").equals(c.get("password"))) {
            throw new ApiException("原密码错误");
        }
        String password = newPassword(c.get("newPassword"), c.get("newPassword"));
        checkCode(c.user.getString("mobile"), c.get("verifyCode"));
        c.user.put("password", password);
        c.message = "登录密码已修改";
        return obj("mobile", c.user.get("mobile"));
    }

    /** 设置（首次）或修改支付密码：短信验证码，6 位数字两次一致 */
    Object payPassword(Call c, boolean update) throws ApiException {
        boolean set = c.user.getIntValue("surplus_password") == 1;
        if (set != update) {
            throw new ApiException(set ? "已设置过支付密码，请修改" : "尚未设置支付密码");
        }
        if (!c.get("password").matches("\\d{6}")) {
            throw new ApiException("支付密码为6位数字");
        }
        if (!c.get("password").equals(c.get("newPassword"))) {
            throw new ApiException("两次输入的支付密码不一致");
        }
        checkCode(c.user.getString("mobile"), c.get("verifyCode"));
        c.user.put("pay_password", c.get("password"));
        c.user.put("surplus_password", 1);
        c.message = update ? "支付密码已修改" : "支付密码已设置";
        return obj("surplus_password", 1);
    }

    Object feedback(Call c) throws ApiException {
        if (c.get("title").isEmpty() || c.get("content").isEmpty()) {
            throw new ApiException("反馈信息不能为空");
        }
        stored("feedbacks").add(obj("id", s.nextId("feedbacks"), "user_id", c.user.get("id"),
                "title", c.get("title"), "content", c.get("content")));
        c.message = "感谢您的反馈";
        return obj("id", s.nextId("feedbacks") - 1);
    }

    Object addressList(JSONObject user) {
        return obj("list", s.addresses(user), "limit", ADDRESS_LIMIT);
    }

    /** 请求的 id 所指的、当前用户的地址 */
    JSONObject address(Call c) throws ApiException {
        JSONObject address = s.find("addresses", c.getInt("id", 0));
        if (address == null || address.getIntValue("user_id") != c.user.getIntValue("id")) {
            throw new ApiException("地址不存在");
        }
        return address;
    }

    void setDefault(JSONObject user, JSONObject address) {
        for (int i = 0; i < stored("addresses").size(); i++) {
            JSONObject one = stored("addresses").getJSONObject(i);
            if (one.getIntValue("user_id") == user.getIntValue("id")) {
                one.put("is_default", one == address ? 1 : 0);
            }
        }
    }

    /** 新增（address 为 null）或修改地址：收货人、手机号、末级地区、详细地址 */
    Object saveAddress(Call c, JSONObject address) throws ApiException {
        if (c.get("consignee").isEmpty()) {
            throw new ApiException("请填写收货人");
        }
        if (!c.get("mobile").matches(MOBILE)) {
            throw new ApiException("手机号格式不正确");
        }
        int region = c.getInt("region_code", 0);
        if (s.find("regions", region) == null || !s.regionChildren(region).isEmpty()) {
            throw new ApiException("请选择所在地区");
        }
        if (c.get("address").isEmpty()) {
            throw new ApiException("请填写详细地址");
        }
        int count = s.addresses(c.user).size();
        if (address == null) {
            if (count >= ADDRESS_LIMIT) {
                throw new ApiException("收货地址最多" + ADDRESS_LIMIT + "个");
            }
            address = obj("id", s.nextId("addresses"), "user_id", c.user.get("id"), "is_default", count == 0 ? 1 : 0);
            stored("addresses").add(address);
        }
        address.put("consignee", c.get("consignee"));
        address.put("mobile", c.get("mobile"));
        address.put("region_code", region);
        address.put("address", c.get("address"));
        c.message = "保存成功";
        return obj("id", address.get("id"));
    }

    /** 删除地址；删的是默认地址时，剩下的第一个成为默认 */
    Object deleteAddress(Call c) throws ApiException {
        JSONObject address = address(c);
        stored("addresses").remove(address);
        if (address.getIntValue("is_default") == 1) {
            for (int i = 0; i < stored("addresses").size(); i++) {
                if (stored("addresses").getJSONObject(i).getIntValue("user_id") == c.user.getIntValue("id")) {
                    setDefault(c.user, stored("addresses").getJSONObject(i));
                    break;
                }
            }
        }
        c.message = "删除成功";
        return addressList(c.user);
    }
}
