/*
 * Recharge screen: loads the available payment methods, lets the user pick one and enter an
 * amount, then runs a three-step server exchange before handing off to the chosen payment SDK.
 * Each network callback stores its result in a field and posts a code to baseViewHandler: 3000
 * after the method list, 3002 after the recharge order, and 3001 after the signed payload.
 * handlerUpdateView renders the list once payWay is set, handlerUpdateOther requests the signature
 * on 3002, and handlerUpdateData starts payment once submitResult is set. payAction routes by
 * method id to Alipay, UnionPay or WeChat; Alipay results return through mHandler and UnionPay
 * results through onActivityResult.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.alipay.PayResult;
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.http.request.OrderPaymentSubmitRequest;
import com.dalrenix.shop.http.request.PayConfirmRequest;
import com.dalrenix.shop.http.request.PayWay;
import com.dalrenix.shop.http.result.OrderPaymentSubmitResult;
import com.dalrenix.shop.http.result.PayConfirmResult;
import com.dalrenix.shop.http.wxpay.WXPayModel;
import com.dalrenix.shop.util.CashierInputFilter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;

public class URechargeFragment extends BaseFragment {

    /**
     * Message.what posted by the Alipay worker thread, so that mHandler recognises the result.
     */
    private static final int SDK_PAY_FLAG = 10;

    @Bind(R.id.recharge_recycleView)
    RecyclerView recharge_recycleView;

    @Bind(R.id.btn_recharge_submit)
    Button btn_recharge_submit;

    @Bind(R.id.et_m_number)
    EditText et_m_number;

    private CommonAdapter commonAdapter;
    /**
     * Selected positions. The check listener clears the map before each put, so it holds at most
     * one entry, which gives single selection.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private PayWay payWay;//获取支付方式根据此对象
    private PayConfirmResult payConfirmResult;
    /**
     * True while convert sets a checkbox's state, so that the listener fired by setChecked does
     * not call notifyDataSetChanged during binding.
     */
    private boolean onBind;
    /**
     * Index into payWay's payment list, with -1 meaning nothing is selected.
     */
    private int checkedPosition = -1;
    private String payment_code;
    private PayWay.PaymentListBean paymentListBean;
    private OrderPaymentSubmitResult submitResult;
    private String payment_id;
    private String payName;
    String abc = "";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void setupView(View view) {
        this.windowTitleText = "充值";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        btn_recharge_submit.setOnClickListener(getCommOnClickListener());
        //获取支付方式
        rechargeWayRequest();
        InputFilter[] filters = {new CashierInputFilter(et_m_number)};
        et_m_number.setFilters(filters);
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.btn_recharge_submit://充值提交
                // paymentListBean is refreshed only when a row is rebound (see convert), so a
                // tapped method counts as chosen once the list has redrawn after the tap.
                if (MMStringUtils.isEmpty(paymentListBean)) {
                    showToast("请选择支付方式");
                } else if (TextUtils.isEmpty(et_m_number.getText().toString())) {
                    showToast("请输入金额");
                } else {
                    // The amount text is parsed as a float and sent with the method's code; that
                    // same code later becomes payName for the signature request.
                    Float i = Float.parseFloat(et_m_number.getText().toString());
                    rechargeRequest(i, paymentListBean.getCode(), "");
                    Log.i(TAG, "et_m_number: " + et_m_number.getText().toString() + "code:" + paymentListBean.getCode());
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // The method list is rendered only after rechargeWayRequest has stored payWay.
        if (!MMStringUtils.isEmpty(payWay)) {
            this.updateDetailView();
        }
    }


    private void updateDetailView() {
        recharge_recycleView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        commonAdapter = new CommonAdapter<PayWay.PaymentListBean>(getContext(), R.layout.item_pay_way, payWay.getPaymentList()) {
            @Override
            protected void convert(ViewHolder holder, PayWay.PaymentListBean paymentListBean, final int position) {
                ImageView im_pay_icon = holder.getView(R.id.im_pay_icon);
                CheckBox cb_ispay = holder.getView(R.id.cb_ispay);
                holder.setText(R.id.tv_pay_name, paymentListBean.getName());
                payIcon(paymentListBean.getId(), im_pay_icon);
                cb_ispay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // For example, with row 0 checked, tapping row 2 leaves the map as
                        // {2=true} and checkedPosition as 2; notifyDataSetChanged then rebinds row
                        // 0 with its box cleared.
                        if (isChecked) {
                            // 如果checkBox被选中就把目前的position添加到map里面
                            map.clear();
                            map.put(position, true);
                            checkedPosition = position;
                        } else {
                            // Unchecking the selected row empties the map and resets
                            // checkedPosition to -1; removing a position that is absent changes
                            // nothing.
                            map.remove(position);
                            if (map.size() == 0) {
                                checkedPosition = -1;
                            }
                        }
                        // RecyclerView does not allow notifyDataSetChanged while it is binding, so
                        // a change caused by the setChecked calls below is not echoed back.
                        if (!onBind) {
                            // 当没有绑定数据的时候执行更新数据
                            notifyDataSetChanged();
                        }
                    }
                });

                onBind = true;
                if (map != null && map.containsKey(position)) {
                    // 当集合map里面有这个position说明这个position是被选中的，
                    // 所以这里判断，如果map里面有这个position就说明这个checkBox是被选中的
                    // 就直接让它选中的状态
                    cb_ispay.setChecked(true);
                } else {
                    // 当没有这个key的时候，就说明这个checkBox是没有选中的，
                    // 这个时候就让它默认为没选中的状态
                    cb_ispay.setChecked(false);
                }
                onBind = false;

                // Every bind re-derives paymentListBean from checkedPosition, and this is how the
                // selection reaches addOnClickListener. With -1 it becomes null, and submit asks
                // for a method again.
                if (checkedPosition != -1) {
                    PayWay.PaymentListBean checkedBean = payWay.getPaymentList().get(checkedPosition);
                    setPayment_code(checkedBean);
                } else {
                    setPayment_code(null);
                }
            }
        };
        recharge_recycleView.setAdapter(commonAdapter);
    }


    private void setPayment_code(PayWay.PaymentListBean pay) {
        paymentListBean = pay;
    }

    /**
     * 处理支付宝支付结果*
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Runs on the thread that created mHandler rather than on the Alipay worker
                // thread, so toasts and navigation happen there.
                case SDK_PAY_FLAG: {
                    Printlog.i("pay - json: " + msg.obj.toString());
                    PayResult payResult = new PayResult(msg.obj.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the order number comes from the parsed Alipay response. The
                        // back stack is cleared and the success page opened only when that number
                        // is present, while the toast is shown in any case.
                        String ordersn = payResult.getAlipayModel().getAlipay_trade_app_pay_response().getOut_trade_no();
                        if (!MMStringUtils.isEmpty(ordersn)) {
                            clearActivityList();
                            gotoCompatActivity(AppFragmentManage.pay_success, ordersn);
                        }

                        showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");

                    } else {
                        showToast("支付取消");
                    }
                    break;
                }
            }
        }
    };

    /**
     * 银联支付操作*
     *
     * @param tn
     */
    private void unionpayAction(String tn) {
        if (!MMStringUtils.isEmpty(tn)) {

            // UPPayAssistEx.startPay opens the UnionPay plugin with the transaction number, and
            // its outcome comes back in onActivityResult. An empty tn skips payment without a
            // message.
            String serverMode = HttpRequestHandler.NetworkEnvironment.UNIONPAY_TN_MODE;
            // 通过银联工具类启动支付插件
            UPPayAssistEx.startPay(getContext(), null, null, tn, serverMode);
        }
    }

    /**
     * 支付宝支付操作*
     *
     * @param sign
     */
    private void alipayAction(String sign) {
        final String orderInfo = sign;
        // PayTask.pay blocks until the user finishes, so it runs on a new thread, and the raw
        // result string is posted to mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        int what = msg.what;
        // Acts only on 3002, and only once rechargeRequest has stored payConfirmResult; payName
        // holds the method code chosen at submit.
        if (!MMStringUtils.isEmpty(payConfirmResult)) {
            switch (what) {
                case 3002:
                    requestPaySign(payConfirmResult.getOrderSn(), payName);
                    break;
            }
        }
    }


    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // requestPaySign sets submitResult only when its pay data is non-empty, and payAction
        // hands that data to the SDK matching the selected method.
        if (!MMStringUtils.isEmpty(submitResult)) {
            payAction(submitResult.getPayDate());
        }
    }


    public void payAction(String sing) {
        // Routes by the selected method's id; ids other than "1", "2" and "6" start no payment.
        switch (paymentListBean.getId()) {
            case "1"://支付宝
                alipayAction(sing);
                break;
            case "2"://银联支付
                unionpayAction(sing);
                break;
            case "6"://微信
                wxpayAction(sing);
                break;
        }
    }

    /**
     * 商品支付回调***
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       /*
        *  银联支付
        *  银联返回码
        *  成功：success
        *  失败：fail
        *  取消：cancel
        *
        * */
        if (data != null && !MMStringUtils.isEmpty(payConfirmResult.getOrderSn())) {
            // The UnionPay plugin reports its outcome as the pay_result extra. "success" clears
            // the back stack and opens the success page for the recharge order, "fail" and
            // "cancel" only show a toast, and any other value is ignored.
            Bundle bundle = data.getExtras();
            String str = bundle.getString("pay_result");

            if (str.equalsIgnoreCase("success")) {
                clearActivityList();
                //支付成功！
                gotoCompatActivity(AppFragmentManage.pay_success, payConfirmResult.getOrderSn());
            } else if (str.equalsIgnoreCase("fail")) {
                str = "支付失败！";
                showToast(str);
            } else if (str.equalsIgnoreCase("cancel")) {
                str = "支付取消";
                showToast(str);
            }
        }
    }

    //微信支付
    private void wxpayAction(String data) {
        Printlog.i(TAG, data);
        // The signed payload is JSON carrying the WeChat prepay fields. Its app id is registered
        // before the request is sent, and the numeric timestamp is turned into the string that
        // PayReq takes.
        WXPayModel model = JSON.parseObject(data, WXPayModel.class);
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "dalrenixShop");
        // 将该app注册到微信
        msgApi.registerApp(model.getAppid());
        PayReq request = new PayReq();
        request.appId = model.getAppid();
        request.partnerId = model.getPartnerid();
        request.prepayId = model.getPrepayid();
        request.packageValue = model.getPackageValue();
        request.nonceStr = model.getNoncestr();
        request.timeStamp = model.getTimestamp() + "";
        request.sign = model.getSign();
        msgApi.sendReq(request);

    }

    /**
     * type
     * 支付方式ID 1 = 支付宝 2 = 银联 6 = 微信
     */
    public void payIcon(String type, ImageView view) {
        // An unknown id leaves the image background as it was.
        switch (type) {
            case "1"://支付宝
                view.setBackgroundResource(R.drawable.ic_zfb_selector);
                break;
            case "2"://银联
                view.setBackgroundResource(R.drawable.ic_bank_selector);
                break;
            case "6"://微信
                view.setBackgroundResource(R.drawable.ic_wx_selector);
                break;
        }
    }

    /**
     * 支付成功，清除之前的页面
     */
    private void clearActivityList() {
        AppBaseApplication application = (AppBaseApplication) getActivity().getApplication();
        application.clearCompatActivityList();
    }

    /**
     * 获取充值方式
     */
    private void rechargeWayRequest() {
        BaseRequest basePageRequest = new BaseRequest();
        showProgressDialog();
        Router.pay_type.okHttpReuqest(basePageRequest, PayWay.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String str) {
                dismissProgressDialog();
                showToast(str);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String str) {
                dismissProgressDialog();
                showToast(str);
                // The result is kept in a field, and the view update happens through message 3000
                // rather than inside this callback.
                payWay = (PayWay) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


    /**
     * * @param amount 金额
     * * @param payment_code 支付编号
     * * @param remark 添加备注信息
     */
    private void rechargeRequest(float amount, final String payment_code, String remark) {
        PayConfirmRequest payConfirmRequest = new PayConfirmRequest();
        payConfirmRequest.setAmount(amount);
        payConfirmRequest.setPayment_code(payment_code);
        payConfirmRequest.setRemark(remark);

        Router.recharge_apply.okHttpReuqest(payConfirmRequest, PayConfirmResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String str) {
                dismissProgressDialog();
                showToast(str);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String str) {
                dismissProgressDialog();
                // payConfirmResult supplies the order number used for the signature request and
                // for the UnionPay success page.
                payConfirmResult = (PayConfirmResult) baseResult;
                setPayName(payment_code);
                baseViewHandler.sendEmptyMessage(3002);
            }
        });
    }

    private void setPayName(String payment_code) {
        payName = payment_code;
    }

    /**
     * 获取支付签名
     * 支付签名
     *
     * @param order_sn
     * @param pay_code
     */
    private void requestPaySign(String order_sn, String pay_code) {
        OrderPaymentSubmitRequest request = new OrderPaymentSubmitRequest();
        request.setOrder_sn(order_sn);//订单Sn
        request.setPay_code(pay_code);//支付code
        request.setBalancePassword("");//余额密码
        showProgressDialog();
        Router.orderPaymentSubmit.okHttpReuqest(request, OrderPaymentSubmitResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int i, String s) {
                dismissProgressDialog();
                showToast(s);
                Printlog.i(s);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String s) {

                dismissProgressDialog();
                // The local variable shadows the field, so the field is written through
                // URechargeFragment.this. With empty pay data no 3001 message is posted and
                // payment does not start.
                OrderPaymentSubmitResult submitResult = (OrderPaymentSubmitResult) baseResult;
                if (!MMStringUtils.isEmpty(submitResult) && !MMStringUtils.isEmpty(submitResult.getPayDate())) {
                    URechargeFragment.this.submitResult = submitResult;
                    baseViewHandler.sendEmptyMessage(3001);
                }
                Printlog.i("onSuccess" + s);

            }
        });
    }
}
