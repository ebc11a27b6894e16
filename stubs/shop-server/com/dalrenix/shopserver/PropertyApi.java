/*
 * Registers recharge, withdrawal-account, withdrawal, fund-log and points routes on the given
 * ShopServer. It reads and appends rows in the server's shared JSON store. mine filters a table
 * down to the caller's rows, newest first and without user_id, and page cuts that list into pages
 * of PAGE_SIZE together with a page count. A recharge only records an order with pay_status 0, and
 * rechargePay answers with payment parameters without ever marking it paid. The payment re-submit
 * route is wrapped: order numbers starting with "RC" go to rechargePay, and others go to whatever
 * route was registered under that key before this constructor ran.
 */
package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资产与积分：充值（支付方式、充值单、充值记录）、提现（提现账号、申请、记录）、资金明细、等级积分和活动积分。
 * 充值单只记下待支付，到账由支付完成决定；提现申请即从余额中扣下金额。
 */
class PropertyApi {

    private final ShopServer s;

    PropertyApi(ShopServer server) {
        s = server;
        s.on("GET v1/user-recharge/payment-list", true, c -> ShopServer.obj("paymentList", s.list("recharge_payments")));
        s.on("POST v1/user-recharge/apply", true, this::rechargeApply);
        s.on("GET v1/user-recharge", true, c -> page(c, "recharges"));
        s.on("GET v1/user-deposit-account", true, c -> page(c, "deposit_accounts"));
        s.on("POST v1/user-deposit-account/create", true, this::accountCreate);
        s.on("DELETE v1/user-deposit-account/delete-wei", true, this::accountDelete);
        s.on("GET v1/user-deposit/deposit-type", true, this::depositType);
        s.on("POST v1/user-deposit/apply", true, this::depositApply);
        s.on("GET v1/user-deposit", true, c -> page(c, "deposits"));
        s.on("GET v1/user-account", true, c -> page(c, "account_logs"));
        s.on("GET v1/user-points/rank", true, c -> points(c, "rank"));
        s.on("GET v1/user-points/pay", true, c -> points(c, "pay"));
        ShopServer.Route orderPay = s.routes.get("POST v1/payment/re-submit");
        s.on("POST v1/payment/re-submit", true, c -> c.get("order_sn").startsWith("RC") || orderPay == null
                ? rechargePay(c) : orderPay.api.call(c));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** store 中某表里属于当前用户（且 kind 相符）的项，新的在前，去掉 user_id */
    List<JSONObject> mine(ShopServer.Call c, String name, String kind) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = s.list(name);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject item = all.getJSONObject(i);
            if (item.getIntValue("user_id") == c.user.getIntValue("id") && (kind == null || kind.equals(item.get("kind")))) {
                JSONObject model = item.clone();
                model.remove("user_id");
                items.add(model);
            }
        }
        return items;
    }

    JSONObject page(ShopServer.Call c, List<JSONObject> items) {
        int page = Math.max(1, c.getInt("page", 1));
        int size = ShopServer.PAGE_SIZE;
        return ShopServer.obj("list", items.subList(Math.min(items.size(), (page - 1) * size),
                Math.min(items.size(), page * size)), "pageCount", (items.size() + size - 1) / size);
    }

    JSONObject page(ShopServer.Call c, String name) {
        return page(c, mine(c, name, null));
    }

    /** 追加到 store 的某表（没有则建），带上用户 id 和新 id */
    JSONObject add(String name, ShopServer.Call c, JSONObject item) {
        JSONArray all = s.list(name);
        s.store.put(name, all);
        item.put("id", s.nextId(name));
        item.put("user_id", c.user.get("id"));
        all.add(item);
        return item;
    }

    BigDecimal amount(ShopServer.Call c) throws ShopServer.ApiException {
        try {
            BigDecimal amount = new BigDecimal(c.get("amount")).setScale(2, RoundingMode.HALF_UP);
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // 下面统一报错
        }
        throw new ShopServer.ApiException("请输入正确的金额");
    }

    /** 充值：生成待支付的充值单，返回单号，由支付接口去付 */
    Object rechargeApply(ShopServer.Call c) throws ShopServer.ApiException {
        BigDecimal amount = amount(c);
        JSONObject payment = null;
        for (int i = 0; i < s.list("recharge_payments").size(); i++) {
            if (s.list("recharge_payments").getJSONObject(i).getString("code").equals(c.get("payment_code"))) {
                payment = s.list("recharge_payments").getJSONObject(i);
            }
        }
        if (payment == null) {
            throw new ShopServer.ApiException("请选择支付方式");
        }
        String sn = "RC" + System.currentTimeMillis() + s.random.nextInt(10);
        add("recharges", c, ShopServer.obj("order_sn", sn, "goods_amount", amount.toPlainString(),
                "pay_code", payment.get("code"), "pay_name", payment.get("name"), "pay_time", now(),
                "remark", c.get("remark"), "pay_status", 0, "status_msg", "待支付"));
        return ShopServer.obj("orderSn", sn);
    }

    /** 提交充值单的支付：只给出支付参数，充值单保持待支付，等支付平台通知 */
    Object rechargePay(ShopServer.Call c) throws ShopServer.ApiException {
        JSONObject recharge = null;
        for (JSONObject item : mine(c, "recharges", null)) {
            recharge = item.getString("order_sn").equals(c.get("order_sn")) ? item : recharge;
        }
        if (recharge == null) {
            throw new ShopServer.ApiException("订单不存在");
        }
        if (recharge.getIntValue("pay_status") != 0 || !recharge.getString("pay_code").equals(c.get("pay_code"))) {
            throw new ShopServer.ApiException(recharge.getIntValue("pay_status") != 0 ? "该充值单已支付" : "请选择支付方式");
        }
        return ShopServer.obj("orderSn", c.get("order_sn"), "payCode", c.get("pay_code"), "payDate", c.get("pay_code")
                + "&out_trade_no=" + c.get("order_sn") + "&total_amount=" + recharge.get("goods_amount"));
    }

    /** 新建提现账号：type 1 支付宝、2 银行卡（须开户银行和 12–19 位卡号） */
    Object accountCreate(ShopServer.Call c) throws ShopServer.ApiException {
        int type = c.getInt("type", 0);
        if (type != 1 && type != 2) {
            throw new ShopServer.ApiException("请选择账户类型");
        }
        if (c.get("account_name").isEmpty() || c.get("account").isEmpty()) {
            throw new ShopServer.ApiException("请填写账户名和账号");
        }
        if (type == 2 && (c.get("shop_name").isEmpty() || !c.get("account").matches("\\d{12,19}"))) {
            throw new ShopServer.ApiException("请填写开户银行和正确的银行卡号");
        }
        for (JSONObject account : mine(c, "deposit_accounts", null)) {
            if (account.getString("account").equals(c.get("account"))) {
                throw new ShopServer.ApiException("该账号已绑定");
            }
        }
        add("deposit_accounts", c, ShopServer.obj("type", type, "account", c.get("account"),
                "account_name", c.get("account_name"), "shop_name", type == 2 ? c.get("shop_name") : ""));
        c.message = "绑定成功";
        return null;
    }

    /** 当前用户的提现账号，不是他的则为 null */
    JSONObject account(ShopServer.Call c, int id) {
        JSONObject account = s.find("deposit_accounts", id);
        return account != null && account.getIntValue("user_id") == c.user.getIntValue("id") ? account : null;
    }

    Object accountDelete(ShopServer.Call c) throws ShopServer.ApiException {
        JSONObject account = account(c, c.getInt("id", 0));
        if (account == null) {
            throw new ShopServer.ApiException("提现账号不存在");
        }
        s.list("deposit_accounts").remove(account);
        c.message = "删除成功";
        return null;
    }

    Object depositType(ShopServer.Call c) {
        JSONArray accounts = new JSONArray();
        for (JSONObject account : mine(c, "deposit_accounts", null)) {
            accounts.add(ShopServer.obj("id", account.get("id"), "account", account.get("account")));
        }
        JSONArray amounts = new JSONArray();
        for (Object value : s.list("deposit_amounts")) {
            amounts.add(ShopServer.obj("value", value));
        }
        return ShopServer.obj("accountList", accounts, "amountList", amounts);
    }

    /** 提现申请：金额从余额扣下，记入提现记录和资金明细 */
    Object depositApply(ShopServer.Call c) throws ShopServer.ApiException {
        JSONObject account = account(c, c.getInt("account_id", 0));
        if (account == null) {
            throw new ShopServer.ApiException("请选择提现账户");
        }
        BigDecimal amount = amount(c);
        BigDecimal balance = c.user.getBigDecimal("user_money").subtract(amount);
        if (balance.signum() < 0) {
            throw new ShopServer.ApiException("提现金额不能超过可提现余额");
        }
        c.user.put("user_money", balance.toPlainString());
        String name = (account.getIntValue("type") == 1 ? "支付宝 " : account.getString("shop_name") + " ") + account.get("account");
        add("deposits", c, ShopServer.obj("account", name, "amount", amount.toPlainString(), "created", now(),
                "status_msg", "审核中"));
        add("account_logs", c, ShopServer.obj("account_log_sn", "AL" + System.currentTimeMillis(), "type_format", "提现",
                "created_at", now(), "money", amount.toPlainString(), "balance", balance.toPlainString(), "status", 1,
                "notes", new JSONArray()));
        c.message = "提现申请已提交";
        return ShopServer.obj("user_money", balance.toPlainString());
    }

    /** 积分流水：rank 为等级积分（带等级），pay 为活动积分 */
    Object points(ShopServer.Call c, String kind) {
        JSONObject result = page(c, mine(c, "points_logs", kind));
        result.put("level", ShopServer.obj("level", c.user.get("level_id"), "levelName", c.user.get("level"),
                "rankPoints", c.user.get("rank_points")));
        return result;
    }
}
