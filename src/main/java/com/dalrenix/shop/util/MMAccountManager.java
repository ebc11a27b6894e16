/*
 * Stores the user's session and settings as a process-wide singleton: login state, tokens with an
 * expiry time, cart and config JSON, region, invoice fields and similar values. Every setter goes
 * through put, and every getter goes through getString, getBoolean or getLong. These write to
 * SharedPreferences once init has run, and to an in-memory map before that. Cart and config JSON
 * are parsed lazily into cached objects that their setters and init discard. The per-shop message
 * map lives only in memory.
 */
package com.dalrenix.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.ConfigResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户管理：登录状态、token（含有效期）、购物车与配置数据、启动图、地区、发票等，
 * 存于 SharedPreferences，应用重启后仍在。
 */
public class MMAccountManager {

    /**
     * Used only as the log tag for expiry and parse messages.
     */
    private static final String TAG = "MMAccountManager";
    private static final String PREFS_NAME = "mm_account";

    private static final String kLoginSuccess = "login_success";
    private static final String kAccessToken = "access_token";
    /**
     * Stores the absolute expiry time in milliseconds since the epoch, with 0 meaning none. It
     * must always be written as a Long, because getLong reads it as one.
     */
    private static final String kAccessTokenExpires = "access_token_expires";
    private static final String kRefreshToken = "refresh_token";

    /**
     * Created on first use by share and never replaced afterwards.
     */
    private static MMAccountManager instance;

    /**
     * This is null until init runs. Every accessor checks it to choose between the file and the
     * memory map.
     */
    private SharedPreferences preferences;
    /** 未初始化（无 Context）时的内存存储 */
    private final Map<String, Object> memory = new HashMap<>();
    /** 结算页各店铺留言（仅内存） */
    private final Map<Integer, String> messageMap = new HashMap<>();

    /**
     * Volatile so a cache reset on one thread is seen by others. A null value means the JSON has
     * to be parsed again on the next read.
     */
    private volatile CartListResult cartListResult;
    private volatile ConfigResult configResult;

    /**
     * Synchronized, so two threads calling first cannot create two instances.
     */
    public static synchronized MMAccountManager share() {
        if (instance == null) {
            instance = new MMAccountManager();
        }
        return instance;
    }

    /** 由 Application 启动时调用 */
    public void init(Context context) {
        // The application context is used so the manager does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Cached objects are cleared so the next getter parses from the newly opened file.
        cartListResult = null;
        configResult = null;
    }

    // ----------------------------------------------------------------- 存取

    private void put(String key, Object value) {
        if (preferences == null) {
            memory.put(key, value);
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Booleans and Longs keep their own types. Every other value, including an Integer, is
        // stored as its string. A key must be read with the getter that matches the type it was
        // written with.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value is written as null, which the editor treats as removing the key, so
            // later reads return the default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    private String getString(String key) {
        if (preferences == null) {
            Object value = memory.get(key);
            // A missing key reads as an empty string, never null.
            return value == null ? "" : value.toString();
        }
        return preferences.getString(key, "");
    }

    private boolean getBoolean(String key) {
        if (preferences == null) {
            // This is false for a missing key and for any value that is not Boolean.TRUE.
            return Boolean.TRUE.equals(memory.get(key));
        }
        return preferences.getBoolean(key, false);
    }

    private long getLong(String key) {
        if (preferences == null) {
            Object value = memory.get(key);
            // Only a Long counts. A missing key or any other type reads as 0.
            return value instanceof Long ? (Long) value : 0L;
        }
        return preferences.getLong(key, 0L);
    }

    // ----------------------------------------------------------------- 登录

    public boolean isLoginSuccess() {
        return getBoolean(kLoginSuccess);
    }

    /** 退出登录时清除 token 与用户数据 */
    public void setLoginSuccess(boolean loginSuccess) {
        put(kLoginSuccess, loginSuccess);
        // Logging out resets each user field to its empty default, and setCartListData also drops
        // the cached cart object.
        if (!loginSuccess) {
            put(kAccessToken, "");
            put(kAccessTokenExpires, 0L);
            put(kRefreshToken, "");
            put("level_id", "");
            put("user_avatar", "");
            put("user_phone", "");
            put("surplus_password", false);
            setCartListData("");
        }
    }

    /** access token，过期后返回空（Router 据此用 refresh token 刷新） */
    public String getAccesstoken() {
        long expires = getLong(kAccessTokenExpires);
        // With no expiry set, the token never lapses. For example, a 7200-second token set at time
        // T returns an empty string from T + 7,200,000 ms onward. The stored value itself is kept.
        if (expires > 0 && System.currentTimeMillis() >= expires) {
            Printlog.i(TAG, "access token expired");
            return "";
        }
        return getString(kAccessToken);
    }

    /**
     * @param accesstoken token
     * @param expiresIn   有效秒数（<= 0 表示不过期）
     */
    public void setAccesstoken(String accesstoken, long expiresIn) {
        put(kAccessToken, accesstoken);
        // Seconds are converted to milliseconds, with 1000L keeping the product in long range, and
        // added to the current time.
        put(kAccessTokenExpires, expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000L : 0L);
    }

    public String getRefreshToken() {
        return getString(kRefreshToken);
    }

    public void setRefreshToken(String refreshToken) {
        put(kRefreshToken, refreshToken);
    }

    public void setLevelId(String levelId) {
        put("level_id", levelId);
    }

    /** 是否已设置支付密码 */
    public boolean isSurplusPassword() {
        return getBoolean("surplus_password");
    }

    public void setSurplusPassword(boolean surplusPassword) {
        put("surplus_password", surplusPassword);
    }

    public String getUserAvatar() {
        return getString("user_avatar");
    }

    public void setUserAvatar(String userAvatar) {
        put("user_avatar", userAvatar);
    }

    public String getUserPhoneNubmer() {
        return getString("user_phone");
    }

    public void setUserPhoneNubmer(String userPhoneNubmer) {
        put("user_phone", userPhoneNubmer);
    }

    public String getUserPlatformName() {
        return getString("user_platform_name");
    }

    public void setUserPlatformName(String platformName) {
        put("user_platform_name", platformName);
    }

    public String getUserOpenId() {
        return getString("user_open_id");
    }

    public void setUserOpenId(String openId) {
        put("user_open_id", openId);
    }

    // ----------------------------------------------------------------- 接口数据

    public void setCartListData(String data) {
        put("cart_list_data", data);
        // The cached cart is dropped so the next getCartListResult parses the new string.
        cartListResult = null;
    }

    public CartListResult getCartListResult() {
        // Parsing runs only on a cache miss. A null result is not cached, so an empty or bad
        // string is parsed again on every call.
        if (cartListResult == null) {
            cartListResult = parse(getString("cart_list_data"), CartListResult.class);
        }
        return cartListResult;
    }

    public void setConfigtData(String data) {
        put("config_data", data);
        configResult = null;
    }

    public ConfigResult getConfigResult() {
        if (configResult == null) {
            configResult = parse(getString("config_data"), ConfigResult.class);
        }
        return configResult;
    }

    private <T> T parse(String data, Class<T> clazz) {
        // An empty string gives null without calling the parser. A parse failure is logged and
        // also gives null.
        if (MMStringUtils.isEmpty(data)) {
            return null;
        }
        try {
            return JSON.parseObject(data, clazz);
        } catch (Exception e) {
            Printlog.e(TAG, e.toString());
            return null;
        }
    }

    public void setLanuchImageUrl(String url) {
        put("lanuch_image_url", url);
    }

    public void setOrderSn(String orderSn) {
        put("order_sn", orderSn);
    }

    /** 待处理的推送消息（"0" 表示已处理） */
    public String getPushMessageSave() {
        return getString("push_message");
    }

    public void setPushMessageSave(String message) {
        put("push_message", message);
    }

    public Map<Integer, String> getMessageMap() {
        // The live map is returned, so callers add and remove messages directly. Nothing here
        // persists it or clears it on logout.
        return messageMap;
    }

    // ----------------------------------------------------------------- 地区

    public String getRegionCode() {
        return getString("region_code");
    }

    public void setRegionCode(String regionCode) {
        put("region_code", regionCode);
    }

    public String getRegionName() {
        return getString("region_name");
    }

    public void setRegionName(String regionName) {
        put("region_name", regionName);
    }

    public String getRegionProvinceCode() {
        return getString("region_province_code");
    }

    public void setRegionProvinceCode(String code) {
        put("region_province_code", code);
    }

    public String getRegionProvinceName() {
        return getString("region_province_name");
    }

    public void setRegionProvinceName(String name) {
        put("region_province_name", name);
    }

    // ----------------------------------------------------------------- 发票

    /** 本地输入的发票抬头/内容 */
    public void setInvoiceTitle(String title) {
        put("invoice_title", title);
    }

    public String getLocalInvoiceTitle() {
        return getString("invoice_title");
    }

    public void setInvoiceContent(String content) {
        put("invoice_content", content);
    }

    public String getLocalInvoiceContent() {
        return getString("invoice_content");
    }

    /** 已确认（提交）的发票抬头/内容 */
    public void setInvoiceTitleEnter(String title) {
        put("invoice_title_enter", title);
    }

    public String getEnterInvoiceTitle() {
        return getString("invoice_title_enter");
    }

    public void setInvoiceContentEnter(String content) {
        put("invoice_content_enter", content);
    }

    public String getEnterInvoiceContent() {
        return getString("invoice_content_enter");
    }

    public String getInvoice_type() {
        return getString("invoice_type");
    }

    public void setInvoice_type(String type) {
        put("invoice_type", type);
    }

    public String getInvoice_number() {
        return getString("invoice_number");
    }

    public void setInvoice_number(String number) {
        put("invoice_number", number);
    }

    public String getInvoice_mobile() {
        return getString("invoice_mobile");
    }

    public void setInvoice_mobile(String mobile) {
        put("invoice_mobile", mobile);
    }

    public String getInvoice_email() {
        return getString("invoice_email");
    }

    public void setInvoice_email(String email) {
        put("invoice_email", email);
    }

    public boolean isInvoiceNeed() {
        return getBoolean("invoice_need");
    }

    public void setInvoiceNeed(boolean need) {
        put("invoice_need", need);
    }

    public boolean isInvoiceNetSync() {
        return getBoolean("invoice_net_sync");
    }

    public void setInvoiceNetSync(boolean netSync) {
        put("invoice_net_sync", netSync);
    }
}
