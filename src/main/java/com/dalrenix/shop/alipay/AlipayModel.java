/*
 * fastjson builds this type when PayResult parses Alipay's result JSON. The underscored field and
 * accessor names match the JSON keys, so the nested alipay_trade_app_pay_response object fills
 * TradeAppPayResponse. Absent keys leave the fields null.
 */
package com.dalrenix.shop.alipay;

/**
 * 支付宝同步返回的 result：取商户订单号 out_trade_no
 */
public class AlipayModel {

    private TradeAppPayResponse alipay_trade_app_pay_response;

    public TradeAppPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(TradeAppPayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class TradeAppPayResponse {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
