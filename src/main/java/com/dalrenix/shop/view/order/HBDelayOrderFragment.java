package com.dalrenix.shop.view.order;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.OrderDelayRequest;
import com.dalrenix.shop.http.request.OrderDetailRequest;
import com.dalrenix.shop.http.result.OrderDetailResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 延长收货：取订单可延长的天数，选择后提交(order_sn 由 GOTO_VALUE_KEY 传入)
 */
public class HBDelayOrderFragment extends AppBaseFragment {

    private ListView daysListView;
    private ArrayAdapter<String> daysAdapter;
    private String orderSn;
    private List<String> delayDays = new ArrayList<>();
    private List<String> delayDaysText = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_delay_order;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "延长收货";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        orderSn = getArgumentsValue();

        ((TextView) view.findViewById(R.id.orderTipTextView)).setText("您可以延长该订单收货时间，延长收货时间可以有更多时间来“确定收货”。 注意：收货时间只能延长1次！");
        daysListView = (ListView) view.findViewById(R.id.orderOptionListView);
        daysListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        daysAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, delayDaysText);
        daysListView.setAdapter(daysAdapter);
        Button submitButton = (Button) view.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void loadNetData() {
        super.loadNetData();
        requestOrderDetail();
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.submitButton) {
            int position = daysListView.getCheckedItemPosition();
            if (position == ListView.INVALID_POSITION || position >= delayDays.size()) {
                showToast("请选择延长收货时间");
                return;
            }
            requestOrderDelay(orderSn, delayDays.get(position));
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        daysAdapter.notifyDataSetChanged();
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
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
                delayDays.clear();
                delayDaysText.clear();
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getDelay_days())) {
                    delayDays.addAll(result.getDelay_days());
                    delayDaysText.addAll(Arrays.asList(result.getDelayDaysTxtArray()));
                }
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });
    }

    private void requestOrderDelay(String order_sn, String delay_days) {
        OrderDelayRequest request = new OrderDelayRequest();
        request.setOrder_sn(order_sn);
        request.setDelay_days(delay_days);
        showProgressDialog();
        Router.orderDelay.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(MMStringUtils.isEmpty(message) ? "已延长收货时间" : message);
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
