/*
 * Binds a settlement account for withdrawals, either Alipay or a bank card. The radio group shows
 * the bank-name field only for bank cards. Submit checks the fields: a bank card must have a bank
 * name and 12 to 19 digits. It then posts a DepositCreateRequest through Router.deposit_create. On
 * success a delayed handler message is posted, and handlerDelayView notifies the fragment delegate
 * and leaves the page.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;

/**
 * 结算账户(提现账号)绑定：支付宝(type 1) 或 银行卡(type 2，需填开户银行)，提交 deposit_create
 */
public class BindIdFragment extends AppBaseFragment {

    /**
     * Type codes sent in the request's type field.
     */
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_BANK = 2;

    private RadioGroup typeRadioGroup;
    private EditText accountNameEditText;
    private EditText accountEditText;
    private EditText bankNameEditText;

    /** 新建提现账号 */
    public static class DepositCreateRequest extends BaseRequest {
        /**
         * shop_name carries the bank name for bank cards and is empty for Alipay.
         */
        private int type;
        private String account_name;
        private String account;
        private String shop_name;

        @Override
        public HttpMethod getMethod() {
            return HttpMethod.post;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bind_id;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "结算账户";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        typeRadioGroup = (RadioGroup) view.findViewById(R.id.accountTypeRadioGroup);
        accountNameEditText = (EditText) view.findViewById(R.id.accountNameEditText);
        accountEditText = (EditText) view.findViewById(R.id.accountEditText);
        bankNameEditText = (EditText) view.findViewById(R.id.bankNameEditText);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The bank-name field is visible only while the bank option is checked.
                bankNameEditText.setVisibility(checkedId == R.id.bankRadioButton ? View.VISIBLE : View.GONE);
            }
        });
        // The listener is registered first so the default Alipay selection runs through it and
        // hides the bank field.
        typeRadioGroup.check(R.id.alipayRadioButton);
        view.findViewById(R.id.submitButton).setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        // Base click handling runs before the submit check.
        super.addOnClickListener(v);
        if (v.getId() == R.id.submitButton) {
            bindAction();
        }
    }

    private void bindAction() {
        boolean isBank = typeRadioGroup.getCheckedRadioButtonId() == R.id.bankRadioButton;
        String accountName = accountNameEditText.getText().toString().trim();
        String account = accountEditText.getText().toString().trim();
        String bankName = bankNameEditText.getText().toString().trim();
        if (MMStringUtils.isEmpty(accountName) || MMStringUtils.isEmpty(account)) {
            showToast("请填写账户名和账号");
            return;
        }
        if (isBank && MMStringUtils.isEmpty(bankName)) {
            showToast("请填写开户银行");
            return;
        }
        // Example: "6222021234567890" (16 digits) passes; 11 digits, or a number with spaces
        // inside, fails. Alipay accounts get no format check.
        if (isBank && !account.matches("\\d{12,19}")) {
            showToast("请输入正确的银行卡号");
            return;
        }
        DepositCreateRequest request = new DepositCreateRequest();
        request.setType(isBank ? TYPE_BANK : TYPE_ALIPAY);
        request.setAccount_name(accountName);
        request.setAccount(account);
        // The bank name is sent only for bank cards.
        request.setShop_name(isBank ? bankName : "");
        requestDepositCreate(request);
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        // Unless MMStringUtils.isEmpty reports the delegate as empty, its blockAction is called
        // with an empty string before the page goes back.
        if (!MMStringUtils.isEmpty(getFragmentDelegate())) {
            getFragmentDelegate().blockAction("");
        }
        backButtonOnClick();
    }

    private void requestDepositCreate(DepositCreateRequest request) {
        showProgressDialog();
        Router.deposit_create.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(MMStringUtils.isEmpty(message) ? "绑定成功" : message);
                // Posts HANDLER_DELAY_TIME to baseViewHandler after 1000 ms instead of leaving at
                // once.
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
