/*
 * Extends an order's receipt deadline. loadNetData fetches the order detail to fill the day
 * options, and submitOption sends the chosen day value together with the order number. The
 * instance initializer runs after the superclass field initializers, so it replaces the alias of
 * optionTexts with a separate list. Displayed texts and submitted values then pair only by index.
 */
package com.dalrenix.shop.view.order;

import android.view.View;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.http.request.OrderDelayRequest;
import com.dalrenix.shop.http.request.OrderDetailRequest;
import com.dalrenix.shop.http.result.OrderDetailResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 延长收货：取订单可延长的天数，选择后提交(order_sn 由 GOTO_VALUE_KEY 传入)
 */
public class HBDelayOrderFragment extends HBOrderOptionFragment {

    {
        // 提交的是天数，显示的是天数文字
        optionValues = new ArrayList<>();
    }

    @Override
    public void setupView(View view) {
        setupOptionView(view, "延长收货", "您可以延长该订单收货时间，延长收货时间可以有更多时间来“确定收货”。 注意：收货时间只能延长1次！", "请选择延长收货时间");
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        requestOrderDetail();
    }

    @Override
    protected void submitOption(String delay_days) {
        OrderDelayRequest request = new OrderDelayRequest();
        request.setOrder_sn(orderSn);
        request.setDelay_days(delay_days);
        requestSubmit(Router.orderDelay, request, BaseResult.class, "已延长收货时间");
    }

    private void requestOrderDetail() {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrder_sn(orderSn);
        showProgressDialog();
        Router.orderDetail.okHttpReuqest(request, OrderDetailResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                sendErrorMessageByHandler(message);
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                OrderDetailResult result = (OrderDetailResult) data;
                // Both lists are cleared together and filled from the same response. A response
                // without delay days leaves both empty.
                optionValues.clear();
                optionTexts.clear();
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getDelay_days())) {
                    optionValues.addAll(result.getDelay_days());
                    // Texts come from getDelayDaysTxtArray and values from getDelay_days. They
                    // need the same length and order for the submitted value to match the tapped
                    // row.
                    optionTexts.addAll(Arrays.asList(result.getDelayDaysTxtArray()));
                }
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });
    }
}
