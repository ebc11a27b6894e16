/*
 * Cancels an order. The choices are the close-trade reasons from the saved config, shown and
 * submitted through the shared option page, and the chosen reason is Base64-encoded before the
 * cancel request is sent.
 */
package com.dalrenix.shop.view.order;

import android.view.View;

import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.handler.Router;
import com.dalrenix.shop.http.request.CancelOrderRequest;
import com.dalrenix.shop.http.result.OrderListResult;
import com.dalrenix.shop.util.MMAccountManager;

/**
 * 取消订单：选择取消原因后提交(order_sn 由 GOTO_VALUE_KEY 传入)
 */
public class HBCancelOrderFragment extends HBOrderOptionFragment {

    @Override
    public void setupView(View view) {
        // Reasons are added before setupOptionView builds the adapter. With no config or no
        // reasons the list stays empty, and submitting shows the empty tip.
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult())
                && !MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult().getClose_trad_reason())) {
            optionTexts.addAll(MMAccountManager.share().getConfigResult().getClose_trad_reason());
        }
        setupOptionView(view, "取消订单", "请选择取消订单的原因", "请选择取消订单的原因");
    }

    @Override
    protected void submitOption(String reason) {
        // An empty order number stops here with a toast, and no request is sent.
        if (MMStringUtils.isEmpty(orderSn)) {
            showToast("订单不存在");
            return;
        }
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrder_sn(orderSn);
        request.setReason(Base64Utils.stringToBase64(reason));
        requestSubmit(Router.cancelOrder, request, OrderListResult.class, "订单已取消");
    }
}
