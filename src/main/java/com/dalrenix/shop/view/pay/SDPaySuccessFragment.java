/*
 * Lists the order numbers returned by the payment-result query and lets the user open any of those
 * orders. setupView takes the order number from the arguments and starts the query behind a
 * progress dialog. The response is stored in orderSnResult, and on the handler callback one
 * tappable row per returned order number is inflated into the container. Tapping a row finishes
 * the hosting activity and opens that order's detail; back only finishes the activity.
 */
package com.dalrenix.shop.view.pay;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.PaymentOrderSnRequest;
import com.dalrenix.shop.http.result.PaymentOrderSnModel;
import com.dalrenix.shop.http.result.PaymentOrderSnResult;

import java.util.ArrayList;
import java.util.List;

public class SDPaySuccessFragment extends BaseFragment {

    private String orderSn;
    /**
     * Set only by a successful payment-result query and read by handlerUpdateView.
     */
    private PaymentOrderSnResult orderSnResult;


    @Bind(R.id.orderSnLinearLayout)
    LinearLayout orderSnLinearLayout;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void setupView(View view) {

        this.windowTitleText = "支付完成";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;

        orderSn = this.getArgumentsValue();
        this.requestPaymentResult();
    }

    private void updateSuccessView(PaymentOrderSnResult result) {

        // Order numbers are collected first and then added as rows in response order. Empty data
        // adds nothing, and existing rows are never removed, so each update appends to the
        // container.
        if (!MMStringUtils.isEmpty(result.getData())) {
            List<String> list = new ArrayList<>();
            for (PaymentOrderSnModel model : result.getData()) {
                list.add(model.getOrder_sn());
            }
            for (String txt : list) {
                addOrderSnView(orderSnLinearLayout, txt);
            }
        }

    }

    private void addOrderSnView(LinearLayout linearLayout, String text) {
        // The row is inflated without a parent, so it gets explicit full-width, wrap-height
        // LinearLayout params before it is appended.
        View orderSnView = LayoutInflater.from(getContext()).inflate(R.layout.include_pay_success, null);
        orderSnView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(orderSnView);

        TextView orderSnTextView = (TextView) orderSnView.findViewById(R.id.orderSnTextView);
        orderSnTextView.setText(text);

        // The listener captures this row's own order number.
        orderSnOnClickListener(orderSnView, text);
    }

    private void orderSnOnClickListener(View orderSnView, final String text) {
        orderSnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity first, then calls gotoCompatActivity with
                // order_detail and the tapped order number.
                getActivity().finish();
                gotoCompatActivity(AppFragmentManage.order_detail, text);
            }
        });
    }

    @Override
    public void backButtonOnClick() {
        getActivity().finish();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        updateSuccessView(orderSnResult);
    }

    /**
     * 支付结果确认查询
     */
    private void requestPaymentResult() {
        // With no order number the query is skipped, no progress dialog appears and the list stays
        // empty.
        if (MMStringUtils.isEmpty(orderSn))
            return;
        PaymentOrderSnRequest request = new PaymentOrderSnRequest();
        request.setOrder_sn(orderSn);
        this.showProgressDialog();
        // The progress dialog is dismissed on both outcomes. A failure shows the server message as
        // a toast and leaves the list empty; success stores the result and posts message 3000 to
        // trigger the view update.
        Router.paymentResult.okHttpReuqest(request, PaymentOrderSnResult.class, true, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                PaymentOrderSnResult result = (PaymentOrderSnResult) data;
                orderSnResult = result;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + message);
            }
        });
    }
}
