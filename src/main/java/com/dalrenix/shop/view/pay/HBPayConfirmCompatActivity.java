/*
 * Runs the checkout screen for one order. It loads the order's payment details, lets the user
 * choose a payment channel or pay from the account balance, submits the chosen channel, and passes
 * the returned payment data to the Alipay, WeChat or UnionPay SDK. setupView reads the order
 * number and calls requestOrderPayment. That callback stores paymentResult and posts to
 * baseViewHandler, which fills the views and shows the channels the server lists. Submitting
 * either opens the balance or pay-password screen, or calls requestOrderPaymentSubmit, whose
 * result goes through the same handler to payAction, which picks the SDK by payName. Alipay
 * results come back through mHandler and UnionPay results through onActivityResult.
 */
package com.dalrenix.shop.view.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseAppCompatActivity;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.alipay.PayResult;
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.http.request.OrderPaymentRequest;
import com.dalrenix.shop.http.request.OrderPaymentSubmitRequest;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.http.result.OrderPaymentResult;
import com.dalrenix.shop.http.result.OrderPaymentSubmitResult;
import com.dalrenix.shop.http.result.PayPlatformModel;
import com.dalrenix.shop.http.wxpay.WXPayModel;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMAccountManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;

/**
 * The views below are injected by the generated ViewBinder. They are null before binding and after
 * unbinding, so only code that runs between those points may touch them.
 */
public class HBPayConfirmCompatActivity extends BaseAppCompatActivity {

    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.fragment_pay_confirm;
    }


    @Bind(R.id.orderSnTextView)
    TextView orderSnTextView;
    @Bind(R.id.priceTextView)
    TextView priceTextView;
    @Bind(R.id.moneyTextView)
    TextView moneyTextView;
    @Bind(R.id.balanceTextView)
    TextView balanceTextView;
    @Bind(R.id.payLinearLayout)
    LinearLayout payLinearLayout;
    @Bind(R.id.unionpayRelativeLayout)
    RelativeLayout unionpayRelativeLayout;
    @Bind(R.id.alipayRelativeLayout)
    RelativeLayout alipayRelativeLayout;
    @Bind(R.id.weixinRelativeLayout)
    RelativeLayout weixinRelativeLayout;
    @Bind(R.id.alipayButton)
    Button alipayButton;
    @Bind(R.id.weixinButton)
    Button weixinButton;
    @Bind(R.id.unionpayButton)
    Button unionpayButton;
    @Bind(R.id.submitButton)
    Button submitButton;

    @Bind(R.id.balanceSwitch)
    Switch balanceSwitch;
    @Bind(R.id.balanceRelativeLayout)
    RelativeLayout balanceRelativeLayout;


    @Bind(R.id.status_ff)
    RelativeLayout status_ff;


    /**
     * Stays null until the order-payment request succeeds. The submit button does nothing while it
     * is null.
     */
    private OrderPaymentResult paymentResult;
    /**
     * Set only when a submit response carries non-empty pay data. The handler reads it to start
     * the chosen SDK.
     */
    private OrderPaymentSubmitResult submitResult;

    /**
     * Message codes for baseViewHandler. They are kept apart from SDK_PAY_FLAG (10), which goes to
     * mHandler.
     */
    private final int HANDLER_UPDATE_VIEW = 100;
    private final int HANDLER_UPDATE_DATA = 101;
    private final int HANDLER_UPDATE_ERROR = 102;

    /**
     * Comes first from the screen arguments, then is replaced by the server's order_sn in
     * updateConfirmView. While it is empty, submit and onActivityResult do nothing.
     */
    private String orderSn = "";
    /**
     * Holds the enum name of the chosen channel, for example "alipay". An empty value means no
     * choice has been made, and it is reset every time the balance switch changes.
     */
    private String payName = "";

    /**
     * One listener serves the nav buttons and all four pay buttons, branching on the view id.
     * navRightButton has no case of its own and falls to default.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.navBackButton:
                    // Leaving needs confirmation. Only the dialog's positive callback calls
                    // finish, so dismissing the dialog keeps the screen open.
                    MMDialogViewsUtil.share().showDialog(HBPayConfirmCompatActivity.this, "订单未支付,是否确认退出?", null, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    });
                    break;
                // Picking a channel records its name and redraws the buttons, so the picked one
                // appears disabled as the selected state.
                case R.id.unionpayButton: {
                    payName = PayPlatformModel.PayPlatformType.unionpay.name();
                    updateButtonView();
                }
                break;
                case R.id.alipayButton: {
                    payName = PayPlatformModel.PayPlatformType.alipay.name();
                    updateButtonView();
                }
                break;
                case R.id.weixinButton: {
                    payName = PayPlatformModel.PayPlatformType.wxapp.name();
                    updateButtonView();
                }
                break;
                case R.id.submitButton: {
                    // A tap is ignored without any message until the payment details have loaded
                    // and an order number is known.
                    if (MMStringUtils.isEmpty(paymentResult) == false && MMStringUtils.isEmpty(orderSn) == false) {

                        // The balance path never reads payName. It goes to the balance-pay screen
                        // when a balance password exists, and otherwise to the password setup
                        // screen with an empty argument.
                        if(balanceSwitch.isChecked())
                        {
                            if (MMAccountManager.share().isSurplusPassword()) {
                                gotoCompatActivity(AppFragmentManage.pay_balance, orderSn);
                            }else {
                                gotoCompatActivity(AppFragmentManage.setting_pay_password, "");
                            }
                        }else{
                            // The third-party channel path, which checks that a channel was chosen
                            // before sending anything.
                            requestOrderPaymentSubmit(paymentResult);
                        }

                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    public void setupView() {
        // The title setup runs before any view is filled, so the back button's exit dialog works
        // even while the data is loading.
        windowTitleInit("结算页面");

        orderSnTextView.setText("");
        priceTextView.setText("");
        moneyTextView.setText("");
        balanceTextView.setText("");

        setStatusBarHeight(status_ff);


        // Registering this activity with the application lets clearActivityList close it along
        // with the other tracked screens after a successful payment.
        MMAccountManager.share().getMessageMap().clear();
        AppBaseApplication application = (AppBaseApplication) this.getApplication();
        application.addAppCompatActivity(this);

        orderSn = getArgumentsValue();


        // All channel rows start hidden. updatePayButtonList reveals only those the server
        // returns.
        unionpayRelativeLayout.setVisibility(View.GONE);
        alipayRelativeLayout.setVisibility(View.GONE);
        weixinRelativeLayout.setVisibility(View.GONE);

        alipayButton.setOnClickListener(onClickListener);
        weixinButton.setOnClickListener(onClickListener);
        submitButton.setOnClickListener(onClickListener);
        unionpayButton.setOnClickListener(onClickListener);

        // Turning the switch on hides the channel list, and turning it off shows it again. Both
        // directions clear payName and re-enable every button, so the user must pick a channel
        // again.
        balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payLinearLayout.setVisibility(View.GONE);
                } else {
                    payLinearLayout.setVisibility(View.VISIBLE);
                }
                payName = "";
                updateButtonView();
            }
        });



        // Without an order number no request is made, and the text views stay blank.
        if (MMStringUtils.isEmpty(orderSn) == false) {
            //正在请求数据接口
            addErrorEmptyView("正在加载中...","");
            requestOrderPayment(orderSn);
        }

    }

    /**
     * Runs each time the screen returns, for example from the balance or password screens. It
     * resets the invoice title and content to a single space and refreshes the user profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MMAccountManager.share().setInvoiceTitle(" ");
        MMAccountManager.share().setInvoiceContent(" ");
        requestUserCenter();
    }

    /**
     * Returns early when the back button or title view is missing. navRightButton is hidden and
     * given the shared listener, which has no case for it.
     */
    public void windowTitleInit(String titleString)
    {
        if(findViewById(R.id.navBackButton) == null || findViewById(R.id.navTitleTextView) == null)
        {
            return;
        }
        Button navBackButton = (Button)findViewById(R.id.navBackButton);
        Button navRightButton = (Button)findViewById(R.id.navRightButton);
        TextView navTitleTextView = (TextView) findViewById(R.id.navTitleTextView);
        navRightButton.setVisibility(View.GONE);
        navTitleTextView.setText(titleString);
        navBackButton.setOnClickListener(onClickListener);
        navRightButton.setOnClickListener(onClickListener);
    }


    /**
     * Runs on the handler's thread once the details arrive. The balance row is shown only when the
     * user's balance_enable flag is set. The price and money views both show money_pay_format.
     */
    private void updateConfirmView(OrderPaymentResult model) {

        this.addEmptyView(EmptyDataView.kEmptyViewType.defaultType, 1);

        boolean isbool = model.getUser_info().isBalance_enable();

        balanceRelativeLayout.setVisibility(isbool ? View.VISIBLE : View.GONE);

        updatePayButtonList(model.getPayList());

        // The order number from the server replaces the argument value. Submit, balance pay and
        // onActivityResult all use it from this point.
        orderSn = model.getOrderInfo().getOrder_sn();
        orderSnTextView.setText(model.getOrderInfo().getOrder_sn());
        priceTextView.setText(model.getOrderInfo().getMoney_pay_format());
        moneyTextView.setText(model.getOrderInfo().getMoney_pay_format());
        balanceTextView.setText(model.getUser_info().getBalance_format());
    }

    /**
     * Only ever makes rows visible. Codes are matched exactly against the enum names. For example,
     * a list with codes "alipay" and "wxapp" shows those two rows, while the UnionPay row stays
     * hidden from setupView. An empty list shows none.
     */
    private void updatePayButtonList(List<PayPlatformModel> payList) {

        String alipayKey = PayPlatformModel.PayPlatformType.alipay.name();
        String wxappKey = PayPlatformModel.PayPlatformType.wxapp.name();
        String unionpayKey = PayPlatformModel.PayPlatformType.unionpay.name();
        for (PayPlatformModel model : payList) {
            if (model.getCode().equals(alipayKey)) {
                alipayRelativeLayout.setVisibility(View.VISIBLE);
            }
            if (model.getCode().equals(wxappKey)) {
                weixinRelativeLayout.setVisibility(View.VISIBLE);
            }
            if (model.getCode().equals(unionpayKey)) {
                unionpayRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * First enables all three buttons, then disables the one that matches payName. For example,
     * payName "wxapp" leaves the Alipay and UnionPay buttons enabled and the WeChat button
     * disabled. An empty or unknown payName leaves all three enabled.
     */
    private void updateButtonView() {
        updatePayButton(PayPlatformModel.PayPlatformType.alipay, false);
        updatePayButton(PayPlatformModel.PayPlatformType.wxapp, false);
        updatePayButton(PayPlatformModel.PayPlatformType.unionpay, false);

        if (payName.equals(PayPlatformModel.PayPlatformType.alipay.name())) {
            updatePayButton(PayPlatformModel.PayPlatformType.alipay, true);
        } else if (payName.equals(PayPlatformModel.PayPlatformType.wxapp.name())) {
            updatePayButton(PayPlatformModel.PayPlatformType.wxapp, true);
        } else if (payName.equals(PayPlatformModel.PayPlatformType.unionpay.name())) {
            updatePayButton(PayPlatformModel.PayPlatformType.unionpay, true);
        }
    }


    /**
     * isbool true means selected, which disables the button. false enables it.
     */
    private void updatePayButton(PayPlatformModel.PayPlatformType platformType, boolean isbool) {
        switch (platformType) {
            case alipay:
                alipayButton.setEnabled(isbool ? false : true);
                break;
            case wxapp:
                weixinButton.setEnabled(isbool ? false : true);
                break;
            case unionpay:
                unionpayButton.setEnabled(isbool ? false : true);
                break;
            default:
                break;
        }
    }


    /**
     * Network callbacks post here so that view updates run through this handler after
     * super.dispatchMessage. The handler is tied to the looper of the thread that constructs the
     * activity.
     */
    private Handler baseViewHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case HANDLER_UPDATE_VIEW: {
                    if (MMStringUtils.isEmpty(paymentResult) == false) {
                        updateConfirmView(paymentResult);
                    }
                }
                break;
                case HANDLER_UPDATE_DATA: {
                    // The order number is stored in the account manager before the pay data is
                    // passed to payAction.
                    if (MMStringUtils.isEmpty(submitResult) == false) {

                        MMAccountManager.share().setOrderSn(submitResult.getOrderSn());
                        payAction(submitResult.getPayDate());
                    }
                }
                break;
                case HANDLER_UPDATE_ERROR: {

                    // The server's error text replaces the "loading" empty view that setupView
                    // added.
                    if (MMStringUtils.isEmpty(msg.obj) == false) {
                        String errorString = msg.obj.toString();
                        addErrorEmptyView(errorString,"");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * On failure the error reaches the screen through the handler and a toast. On success the
     * result is stored first and then the handler is signalled, so updateConfirmView reads the new
     * value.
     */
    private void requestOrderPayment(String sn) {
        OrderPaymentRequest request = new OrderPaymentRequest();
        request.setOrder_sn(sn);

        Router.orderPayment.okHttpReuqest(request, OrderPaymentResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorString) {

                sendErrorMessageByHandler(baseViewHandler,HANDLER_UPDATE_ERROR,errorString);
                showToast(errorString);
                Printlog.i(errorString);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                paymentResult = (OrderPaymentResult) data;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });

    }


    /**
     * Receives only SDK_PAY_FLAG messages from the Alipay worker thread. msg.obj is the raw result
     * string that PayResult parses.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    Printlog.i("pay - json: " + msg.obj.toString());

                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The pay-success screen opens only when the Alipay response carries a
                        // trade number. The success toast is shown in either case.
                        String sn = payResult.getAlipayModel().getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (MMStringUtils.isEmpty(sn) == false) {
                            clearActivityList();
                            gotoCompatActivity(AppFragmentManage.pay_success, sn);
                        }
                        showToast("支付成功");
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            // 其他值按支付取消处理
                            showToast("支付取消");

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
     * With no channel chosen, this shows a toast and sends nothing. The balance password is sent
     * empty because balance payments take the other path.
     */
    private void requestOrderPaymentSubmit(OrderPaymentResult model) {
        if (MMStringUtils.isEmpty(payName) == true) {
            showToast("请选择支付方式");
            return;
        }

        OrderPaymentSubmitRequest request = new OrderPaymentSubmitRequest();
        request.setOrder_sn(model.getOrderInfo().getOrder_sn());
        request.setPay_code(payName);
        request.setBalancePassword("");
        // The progress dialog is dismissed in both callbacks, so a failed request does not leave
        // it showing.
        showProgressDialog();

        Router.orderPaymentSubmit.okHttpReuqest(request, OrderPaymentSubmitResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorString) {
                dismissProgressDialog();
                showToast(errorString);
                Printlog.i(errorString);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                OrderPaymentSubmitResult result = (OrderPaymentSubmitResult) data;

                // Pay data is forwarded only when the response has a non-empty payDate. Otherwise
                // the request ends after logging, with no message to the user.
                if (MMStringUtils.isEmpty(result) == false
                        && MMStringUtils.isEmpty(result.getPayDate()) == false) {
                    submitResult = result;
                    baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_DATA);
                }
                Printlog.i("onSuccess" + message);
            }
        });

    }

    /**
     * Failures are only logged. On success the returned profile is passed to updateSaveUserInfo.
     */
    private void requestUserCenter() {
        BaseRequest request = new BaseRequest();
        Router.userCenter.okHttpReuqest(request, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorString) {
                Printlog.i(errorString);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                LoginResult result = (LoginResult) data;
                result.updateSaveUserInfo();
                Printlog.i("onSuccess" + data.getMessage());
            }
        });
    }

    /**
     * Chooses the SDK from payName. sign is the payDate string from the submit response, and a
     * payName that matches no channel does nothing.
     */
    private void payAction(String sign) {
        if (payName.equals(PayPlatformModel.PayPlatformType.alipay.name())) {
            alipayAction(sign);
        } else if (payName.equals(PayPlatformModel.PayPlatformType.wxapp.name())) {
            wxpayAction(sign);
        } else if (payName.equals(PayPlatformModel.PayPlatformType.unionpay.name())) {
            unionpayAction(sign);
        }
    }

    /**
     * The message code that links alipayAction's worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 10;

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * is sent back to mHandler.
     */
    private void alipayAction(String sign) {
        final String payInfo = sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HBPayConfirmCompatActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressWarnings("unused")
    private void wxpayAction(String sign) {
        Printlog.i(TAG, sign);

        // The pay data is JSON that is parsed into WXPayModel. Each field is copied into a PayReq,
        // and the numeric timestamp becomes a string by concatenation.
        WXPayModel wxPayParam = JSON.parseObject(sign, WXPayModel.class);

        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp(wxPayParam.getAppid());

        PayReq request = new PayReq();
        request.appId = wxPayParam.getAppid();
        request.partnerId = wxPayParam.getPartnerid();
        request.prepayId = wxPayParam.getPrepayid();
        request.packageValue = wxPayParam.getPackageValue();
        request.nonceStr = wxPayParam.getNoncestr();
        request.timeStamp = "" + wxPayParam.getTimestamp();
        request.sign = wxPayParam.getSign();

        msgApi.sendReq(request);
    }

    /**
     * The pay data is used directly as the UnionPay transaction number, and an empty value starts
     * nothing. The SDK's result comes back through onActivityResult.
     */
    @SuppressWarnings("unused")
    private void unionpayAction(String sign) {

        String TN = sign;
        if (MMStringUtils.isEmpty(sign) == false) {
            // The UnionPay mode comes from the network environment settings rather than from the
            // server response.
            String mode = HttpRequestHandler.NetworkEnvironment.UNIONPAY_TN_MODE;
            UPPayAssistEx.startPay(this, null, null, TN, mode);
        }
    }

    /**
     * The request code is not checked, so any result that carries data is read as a UnionPay
     * result. "pay_result" is matched ignoring case. Values other than success, fail or cancel are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null && MMStringUtils.isEmpty(orderSn) == false) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {

                // Success clears the tracked activities before opening the pay-success screen, so
                // going back does not return to checkout.
                clearActivityList();
                gotoCompatActivity(AppFragmentManage.pay_success, orderSn);
            } else if (str.equalsIgnoreCase("fail")) {
                str = "支付失败！";
                showToast(str);
            } else if (str.equalsIgnoreCase("cancel")) {
                str = "支付取消";
                showToast(str);
            }
        }
    }


    /**
     * Closes every activity the application tracks, including this one, which setupView
     * registered.
     */
    private void clearActivityList() {
        AppBaseApplication application = (AppBaseApplication) this.getApplication();
        application.clearCompatActivityList();
    }


}
