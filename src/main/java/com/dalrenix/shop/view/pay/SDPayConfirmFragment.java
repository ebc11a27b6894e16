/*
 * Shows an order's payment summary and starts an Alipay payment for it. setupView reads an order
 * number from the fragment arguments and queries the payment info; the response is kept in
 * paymentResult, and a later handler callback fills the view from it. Submit either opens the
 * balance-payment screen when the switch is on, or posts a payment submit whose signed pay string
 * is kept in submitResult. That string is then passed to the Alipay SDK on a worker thread. The
 * SDK's result returns through mHandler, which opens the success screen with orderSn only on the
 * success status.
 */
package com.dalrenix.shop.view.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.alipay.PayResult;
import com.dalrenix.shop.http.request.OrderPaymentRequest;
import com.dalrenix.shop.http.request.OrderPaymentSubmitRequest;
import com.dalrenix.shop.http.result.OrderPaymentResult;
import com.dalrenix.shop.http.result.OrderPaymentSubmitResult;
import com.dalrenix.shop.http.result.PayPlatformModel;

import java.util.List;
import java.util.Map;

public class SDPayConfirmFragment extends BaseFragment {

    /**
     * Starts empty, so submit and the success navigation do nothing until updateConfirmView copies
     * the order number from the payment info.
     */
    private String orderSn = "";
    /**
     * Null until requestOrderPayment succeeds; both the view refresh and submit check it before
     * use.
     */
    private OrderPaymentResult paymentResult;
    /**
     * Stored only when the submit response carries a pay string, so handlerUpdateData never gives
     * the SDK a response without one.
     */
    private OrderPaymentSubmitResult submitResult;

    @Bind(R.id.orderSnTextView)
    TextView orderSnTextView;
    @Bind(R.id.priceTextView)
    TextView priceTextView;
    @Bind(R.id.moneyTextView)
    TextView moneyTextView;
    @Bind(R.id.balanceTextView)
    TextView balanceTextView;
    @Bind(R.id.alipayButton)
    Button alipayButton;
    @Bind(R.id.weixinButton)
    Button weixinButton;
    @Bind(R.id.balanceSwitch)
    Switch balanceSwitch;
    @Bind(R.id.balanceRelativeLayout)
    RelativeLayout balanceRelativeLayout;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_pay_confirm;
    }

    @Override
    public void backButtonOnClick() {
        // Leaving is confirmed first because the order is still unpaid; the fragment finishes only
        // from this callback.
        MMDialogViewsUtil.share().showDialog(getContext(), "订单未支付,是否确认退出?", null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SDPayConfirmFragment.this.fragmentFinishAction();
            }
        });
    }

    @Override
    public void setupView(View view) {

        //支付宝沙箱环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);

        this.windowTitleText = "结算页面";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        view.findViewById(R.id.submitButton).setOnClickListener(this.getCommOnClickListener());
        // The argument is the order number. When it is empty no request is made, so both pay
        // buttons stay hidden and submit stays inert.
        String key = this.getArgumentsValue();

        // Both pay buttons start hidden; updatePayButtonList reveals only those the server lists.
        alipayButton.setVisibility(View.GONE);
        weixinButton.setVisibility(View.GONE);
        alipayButton.setOnClickListener(this.getCommOnClickListener());
        weixinButton.setOnClickListener(this.getCommOnClickListener());
        // Turning the balance switch on hides the Alipay button, and turning it off shows it
        // again.
        balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayButton.setVisibility(View.GONE);
                } else {
                    alipayButton.setVisibility(View.VISIBLE);
                }
            }
        });

        if (!MMStringUtils.isEmpty(key))
            this.requestOrderPayment(key);

    }

    /**
     * Makes a button visible for each matching platform in the list and never hides one, so
     * repeated calls can only add buttons. The Alipay entry is matched on its code and the WeChat
     * entry on its name, each against the enum constant's name.
     */
    private void updatePayButtonList(List<PayPlatformModel> payList) {
        String alipayKey = PayPlatformModel.PayPlatformType.alipay.name();
        String wxappKey = PayPlatformModel.PayPlatformType.wxapp.name();
        for (PayPlatformModel model : payList) {
            if (model.getCode().equals(alipayKey)) {
                alipayButton.setVisibility(View.VISIBLE);
            } else if (model.getName().equals(wxappKey)) {
                weixinButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the balance row only when the user's balance is enabled. Stores the response's order
     * number in orderSn, which submit and the pay-success navigation use later. The price and
     * money views both show the same formatted payable amount.
     */
    private void updateConfirmView(OrderPaymentResult model) {

        boolean isbool = model.getUser_info().isBalance_enable();

        balanceRelativeLayout.setVisibility(isbool?View.VISIBLE:View.GONE);
        updatePayButtonList(model.getPayList());

        orderSn = model.getOrderInfo().getOrder_sn();
        this.orderSnTextView.setText(model.getOrderInfo().getOrder_sn());
        this.priceTextView.setText(model.getOrderInfo().getMoney_pay_format());
        this.moneyTextView.setText(model.getOrderInfo().getMoney_pay_format());
        this.balanceTextView.setText(model.getUser_info().getBalance_format());
    }

    /**
     * Submit acts only once payment info has loaded and an order number is known. With the switch
     * on, it passes the order number to the balance-payment screen; otherwise it submits an Alipay
     * payment for the loaded order. Tapping a pay button only changes that button's focusable or
     * selected state and starts nothing.
     */
    @Override
    public void addOnClickListener(View v) {

        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.submitButton:
                if (!MMStringUtils.isEmpty(paymentResult) && !MMStringUtils.isEmpty(orderSn)) {
                    if (balanceSwitch.isChecked()){
                        gotoOtherFragment(AppFragmentManage.pay_balance, orderSn);
                    }else {
                        this.requestOrderPaymentSubmit(paymentResult);
                    }
                }
                break;
            case R.id.alipayButton:
                Button button = (Button) v;
                button.setFocusable(true);
                break;
            case R.id.weixinButton:
                button = (Button) v;
                button.setSelected(true);
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Guarded because this callback can run before any payment info has arrived; when the info
        // is present, the whole view is refilled from it.
        if (!MMStringUtils.isEmpty(paymentResult))
            this.updateConfirmView(paymentResult);

    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // The guard keeps a callback without a stored submit result from reaching payAction.
        if (!MMStringUtils.isEmpty(submitResult)) {
            payAction(submitResult.getPayDate());
        }
    }


    //支付宝->业务请求================

    /**
     * 订单支付信息查询
     */
    private void requestOrderPayment(String oSn) {
        // On success the result is kept in paymentResult and message 3000 is posted, leaving the
        // view update to the handler side. A failure is only logged, so the pay buttons stay
        // hidden and submit does nothing.
        OrderPaymentRequest request = new OrderPaymentRequest();
        request.setOrder_sn(oSn);
        Router.orderPayment.okHttpReuqest(request, OrderPaymentResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                OrderPaymentResult result = (OrderPaymentResult) data;
                paymentResult = result;

                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + message);
            }
        });
    }

    /**
     * 订单支付提交
     */
    private void requestOrderPaymentSubmit(OrderPaymentResult model) {
        OrderPaymentSubmitRequest request = new OrderPaymentSubmitRequest();
        request.setOrder_sn(model.getOrderInfo().getOrder_sn());
        // The pay code is fixed to alipay and the balance password is left empty; balance payment
        // goes through the pay_balance screen instead.
        request.setPay_code("alipay");
        request.setBalancePassword("");
        Router.orderPaymentSubmit.okHttpReuqest(request, OrderPaymentSubmitResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                OrderPaymentSubmitResult result = (OrderPaymentSubmitResult) data;
                // A response without a pay string is logged but not stored, so no payment starts.
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getPayDate())) {

                    submitResult = result;
                    baseViewHandler.sendEmptyMessage(3001);
                }
                Printlog.i("onSuccess" + message);
            }
        });
    }


    //支付宝->支付Notify================
    private static final int SDK_PAY_FLAG = 10;
    /**
     * Receives the SDK result posted from the payment thread. Because the no-argument Handler
     * binds to the looper of the thread that created it, toasts and navigation run on that thread
     * rather than the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; PayResult parses its string form to
                    // read the status.
                    Printlog.i("pay - json: " + msg.obj.toString());
                    PayResult payResult = new PayResult(msg.obj.toString());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Navigation needs an order number, but the success toast is shown either
                        // way.
                        if (!MMStringUtils.isEmpty(orderSn))
                            gotoOtherFragment(AppFragmentManage.pay_success, orderSn);

                        showToast("支付成功");
                    } else {
                        // 8000 only reports that the result is still being confirmed and does not
                        // navigate; any status other than 9000 or 8000 is reported as a failure.
                        if (TextUtils.equals(resultStatus, "8000")){
                            showToast("支付结果确认中");
                        }else{
                            showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     * 使用服务端返回的已签名订单串 sign 发起支付
     */
    private void payAction(final String sign) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread started for each
        // call. Its result map is wrapped in an SDK_PAY_FLAG message and posted to mHandler.
        final String orderInfo = sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SDPayConfirmFragment.this.getActivity());

                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
