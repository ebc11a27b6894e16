package com.dalrenix.shop.view.order;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.Base64Utils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.CancelOrderRequest;
import com.dalrenix.shop.http.result.OrderListResult;
import com.dalrenix.shop.util.MMAccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单：选择取消原因后提交(order_sn 由 GOTO_VALUE_KEY 传入)
 */
public class HBCancelOrderFragment extends AppBaseFragment {

    private ListView reasonListView;
    private String orderSn;
    private List<String> reasons = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_cancel_order;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "取消订单";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        orderSn = getArgumentsValue();

        ((TextView) view.findViewById(R.id.orderTipTextView)).setText("请选择取消订单的原因");
        if (!MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult())
                && !MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult().getClose_trad_reason())) {
            reasons.addAll(MMAccountManager.share().getConfigResult().getClose_trad_reason());
        }
        reasonListView = (ListView) view.findViewById(R.id.orderOptionListView);
        reasonListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        reasonListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, reasons));
        Button submitButton = (Button) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.submitButton) {
            int position = reasonListView.getCheckedItemPosition();
            if (position == ListView.INVALID_POSITION || position >= reasons.size()) {
                showToast("请选择取消订单的原因");
                return;
            }
            if (MMStringUtils.isEmpty(orderSn)) {
                showToast("订单不存在");
                return;
            }
            requestCancelOrder(orderSn, reasons.get(position));
        }
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
    }

    private void requestCancelOrder(String order_sn, String reason) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrder_sn(order_sn);
        request.setReason(Base64Utils.stringToBase64(reason));
        showProgressDialog();
        Router.cancelOrder.okHttpReuqest(request, OrderListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(MMStringUtils.isEmpty(message) ? "订单已取消" : message);
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
