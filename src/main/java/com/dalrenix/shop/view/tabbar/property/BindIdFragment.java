package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.DepositCreateRequest;
import com.dalrenix.shop.http.result.AccountTypeResult;

/**
 * fragment_bindId
 * 绑定结算账户：选择账户类型(account_type)，填写账户后提交(deposit_create)
 */
public class BindIdFragment extends BaseFragment {

    private RadioGroup accountTypeRadioGroup;
    private EditText accountNameEditText;
    private EditText accountEditText;
    private EditText bankNameEditText;
    private Button submitButton;

    private AccountTypeResult accountTypeResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_bind_id;
    }

    @Override
    public void setupView(View view) {
        accountTypeRadioGroup = (RadioGroup) view.findViewById(R.id.accountTypeRadioGroup);
        accountNameEditText = (EditText) view.findViewById(R.id.accountNameEditText);
        accountEditText = (EditText) view.findViewById(R.id.accountEditText);
        bankNameEditText = (EditText) view.findViewById(R.id.bankNameEditText);
        submitButton = (Button) view.findViewById(R.id.submitButton);
        windowTitleText = "绑定结算账户";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        accountTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //支付宝不需要开户银行
                bankNameEditText.setVisibility(checkedId == 1 ? View.GONE : View.VISIBLE);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDepositCreate();
            }
        });
        requestAccountType();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (MMStringUtils.isEmpty(accountTypeResult) || MMStringUtils.isEmpty(accountTypeResult.getList())) {
            return;
        }
        accountTypeRadioGroup.removeAllViews();
        for (AccountTypeResult.TypeBean typeBean : accountTypeResult.getList()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(typeBean.getType());
            radioButton.setText(typeBean.getName());
            accountTypeRadioGroup.addView(radioButton);
        }
        accountTypeRadioGroup.check(accountTypeResult.getList().get(0).getType());
    }

    private void requestAccountType() {
        Router.account_type.okHttpReuqest(new BaseRequest(), AccountTypeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                accountTypeResult = (AccountTypeResult) data;
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });
    }

    private void requestDepositCreate() {
        int type = accountTypeRadioGroup.getCheckedRadioButtonId();
        String accountName = accountNameEditText.getText().toString().trim();
        String account = accountEditText.getText().toString().trim();
        String bankName = bankNameEditText.getText().toString().trim();
        if (type == View.NO_ID) {
            showToast("请选择账户类型");
            return;
        }
        if (MMStringUtils.isEmpty(accountName) || MMStringUtils.isEmpty(account)) {
            showToast("请填写账户名和账户号");
            return;
        }
        if (type != 1 && MMStringUtils.isEmpty(bankName)) {
            showToast("请填写开户银行");
            return;
        }
        DepositCreateRequest request = new DepositCreateRequest();
        request.setType(type);
        request.setAccount_name(accountName);
        request.setAccount(account);
        request.setShop_name(type == 1 ? "" : bankName);
        showProgressDialog();
        Router.deposit_create.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                fragmentBackAction();
            }
        });
    }
}
