/*
 * Collects the balance payment password for an order and submits it. setupView takes the order
 * number from the arguments and sends submit clicks to addOnClickListener. That method checks the
 * order number and the password length, then sends a payment request with pay code "balance". A
 * non-empty response is kept in submitResult and message 3000 is posted. handlerUpdateView then
 * checks that the returned pay code matches the balance platform name; if it does, it clears the
 * activity list and opens the pay success screen.
 */
package com.dalrenix.shop.view.pay;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.http.request.OrderPaymentSubmitRequest;
import com.dalrenix.shop.http.result.OrderPaymentSubmitResult;
import com.dalrenix.shop.http.result.PayPlatformModel;

/**
*  余额支付输入密码界面
*/
public class HBBalancePayFragment extends BaseFragment {


    /**
     * Order being paid; while it stays empty, submit clicks do nothing.
     */
    private String orderSn = "";

    @Bind(R.id.balanceEditText) EditText balanceEditText;
    @Bind(R.id.submitButton)    Button submitButton;

    /**
     * Set only from a non-empty payment response; handlerUpdateView reads its pay code and order
     * number.
     */
    private OrderPaymentSubmitResult submitResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_pay_balance;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "输入支付密码";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        orderSn = getArgumentsValue();
        submitButton.setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        // Only a response whose pay code equals this enum name moves on; any other code leaves the
        // screen as it is.
        String balanceKey = PayPlatformModel.PayPlatformType.balance.name();
        if (!MMStringUtils.isEmpty(submitResult.getPayCode())
                && submitResult.getPayCode().equals(balanceKey)) {
            clearActivityList();

            // Takes the order number from the response, not from the field, and passes it to the
            // pay success screen.
            String orderSn = submitResult.getOrderSn();
            gotoCompatActivity(AppFragmentManage.pay_success, orderSn);
        }
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);

        if (v.getId() == R.id.submitButton) {
            // With no order number no payment can be requested, so the click is ignored without a
            // message.
            if (MMStringUtils.isEmpty(orderSn)) return;


            String password = balanceEditText.getText().toString();
            boolean isEmpty = MMStringUtils.isEmpty(password);
            if (isEmpty) {
                showToast("内容不能为空");
            } else {
               int lenght = password.length();
               int min = 1;
               int max = 16;
               // Bounds are inclusive, so lengths 1 to 16 are submitted. For example, a
               // 17-character password shows the length message formatted with 1 and 16 instead.
               if (lenght >= min && lenght <= max) {
                   requestOrderPaymentSubmit(orderSn, password);
               } else {
                   String lenghtFormat = getResources()
                           .getString(R.string.user_edit_password_lenght);
                   String lenghtStr = String.format(lenghtFormat, min, max);
                   showToast(lenghtStr);
               }
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    // 提交 余额支付
    //--------------------------------------------------------------------------------------------
    private void requestOrderPaymentSubmit(String orderSn, String balancePassword) {
        OrderPaymentSubmitRequest request = new OrderPaymentSubmitRequest();
        request.setOrder_sn(orderSn);
        // The pay code is fixed to "balance"; handlerUpdateView later compares the returned pay
        // code with the balance platform name.
        request.setPay_code("balance");
        request.setBalancePassword(balancePassword);

        showProgressDialog();
        Router.orderPaymentSubmit.okHttpReuqest(request, OrderPaymentSubmitResult.class,  new CallBackInterface() {
            @Override
            public void onFailure(int what, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();

                OrderPaymentSubmitResult result = (OrderPaymentSubmitResult) baseResult;
                // An empty result is ignored, which leaves submitResult as it was and posts no
                // update.
                if ( ! MMStringUtils.isEmpty(result)) {
                    submitResult = result;
                    baseViewHandler.sendEmptyMessage(3000);
                }

                Printlog.i("onSuccess" + message);
            }
        });
    }


    /**
     * Casts the hosting application, so it requires that application to be an AppBaseApplication.
     */
    private void clearActivityList() {
        AppBaseApplication application = (AppBaseApplication)getActivity().getApplication();
        application.clearCompatActivityList();
    }
}
