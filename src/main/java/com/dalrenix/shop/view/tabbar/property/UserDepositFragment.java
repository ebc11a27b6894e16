/*
 * Withdrawal screen: it shows the balance passed in its arguments and, on every resume, asks the
 * server for the user's accounts and the allowed amounts. The accounts fill a spinner and the
 * amounts a grid, and picking from them sets depositId and depositAccount. The submit button
 * checks both values before sending a withdrawal request. Each network callback stores its result
 * in a field and posts message 3000 or 3001 to baseViewHandler. The handler overrides then read
 * those fields and redraw on the UI side.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.UserDepositRequest;
import com.dalrenix.shop.http.result.DepositApplyResult;
import com.dalrenix.shop.http.result.UserDepositTypeResult;
import com.dalrenix.shop.view.tabbar.integral.GridViewAdapter;
import com.dalrenix.shop.view.tabbar.integral.SpinnerAdapter;

import java.util.List;

/*用户提现操作页面*/
public class UserDepositFragment extends BaseFragment {

    @Bind(R.id.spinner_simple)
    Spinner spinner_simple;  //账户下拉框

    @Bind(R.id.deposit_recycleview)
    RecyclerView deposit_recycleview;    //绑定账号recycleview

    @Bind(R.id.deposit_gridview)
    GridView deposit_gridview;  //提现金额的gridview

    @Bind(R.id.btn_desposit_submit)
    Button btn_desposit_submit;  //提现button

    @Bind(R.id.can_deposit_money)
    TextView can_deposit_money;  //可以提现的金额

    @Bind(R.id.rl_add_deposit)
    RelativeLayout rl_add_deposit; //可以点击的绑定


    private GridViewAdapter gridViewAdapter;  //可以提现金额适配器
    /**
     * Raised in onResume and read nowhere else in this class.
     */
    private int count = 0;
    /**
     * Amount value from the chosen grid cell, or 0 while nothing is picked. A server value of 0
     * would also read as "not picked".
     */
    private int depositAccount = 0;  //选择的提现金额
    /**
     * Id of the account chosen in the spinner, or 0 while nothing is picked.
     */
    private int depositId = 0;     //选择的提现账户id
    /**
     * Parsed from the argument string in setupView, and the int copy truncates, so 99.9 gives 99.
     */
    private float depositBalance;
    private int depositBalanceInt;

    /**
     * Set by the type-request callback and read when the view is redrawn.
     */
    private UserDepositTypeResult userDepositTypeResult;
    /**
     * Set by the withdrawal callback and read when the data is redrawn.
     */
    private DepositApplyResult depositApplyResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_deposit;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "提现";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        if (!MMStringUtils.isEmpty(getArguments())) {

            String user_money = getArguments().getString("GOTO_VALUE_KEY");

            // Float.parseFloat throws if the key is missing or its value is not a number, so
            // callers must pass a numeric string.
            depositBalance = Float.parseFloat(user_money);
            depositBalanceInt = (int) depositBalance;
            can_deposit_money.setText("可提现余额：" + depositBalance);
        }
        // Both views share the base listener, which ends up in addOnClickListener below.
        btn_desposit_submit.setOnClickListener(getCommOnClickListener());
        rl_add_deposit.setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Guards against a redraw message arriving before any type response has been stored.
        if (!MMStringUtils.isEmpty(userDepositTypeResult)) {
            updataViewDeposit(userDepositTypeResult);
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);

        if (!MMStringUtils.isEmpty(depositApplyResult)) {
            updateData(depositApplyResult);
        }
    }

    private void updateData(DepositApplyResult depositApplyResult) {
        // After a successful withdrawal the label shows the balance the server returns, replacing
        // the value from the arguments.
        can_deposit_money.setText("可提现余额：" + depositApplyResult.getUser_money());
    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        switch (view.getId()) {
            case R.id.rl_add_deposit:
                this.gotoCompatActivity(AppFragmentManage.fragment_bindId);
                break;
            case R.id.btn_desposit_submit:

                // Both must be nonzero, meaning an account and an amount were picked, or no
                // request is sent.
                if (depositAccount == 0 || depositId == 0) {
                    showToast("请选择提现账户和提现金额");
                    return;
                }


                requestDeposit(depositId, depositAccount);
                break;
        }
    }

    /**
     * 更新页面
     *
     * @param userDepositTypeResult
     */
    private void updataViewDeposit(UserDepositTypeResult userDepositTypeResult) {
        // Rebuilds the amount grid and the account spinner from the response, then handles the
        // case of no bound account.
        List<UserDepositTypeResult.AmountListBean> listBeans = userDepositTypeResult.getAmountList();
        gridViewadapter(listBeans);
        spinerAdapter(userDepositTypeResult.getAccountList());

        // With no accounts, the add row is shown and a dialog opens. Its button goes to the bind
        // page and closes the dialog.
        if (userDepositTypeResult.getAccountList().size() == 0) {
            rl_add_deposit.setVisibility(View.VISIBLE);
            final BindingIdDialog bindingIdDialog = new BindingIdDialog();
            bindingIdDialog.show(getFragmentManager());

            bindingIdDialog.setListener(new BindingIdDialog.GoBindListener() {
                @Override
                public void goBind() {
                    gotoCompatActivity(AppFragmentManage.fragment_bindId);
                    bindingIdDialog.dismiss();
                }
            });

        } else {
            rl_add_deposit.setVisibility(View.GONE);
        }

    }

    /**
     * 提现账号的数据的适配器
     */
    private void spinerAdapter(final List<UserDepositTypeResult.AccountListBean> listBeans) {
        // A new adapter is built on every response. Because onResume requests again, coming back
        // from the bind page shows newly bound accounts.
        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(listBeans, getContext());
        spinner_simple.setAdapter(spinnerAdapter);

        spinner_simple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays, so it maps directly to
                // an account.
                UserDepositTypeResult.AccountListBean accountListBean = listBeans.get(position);

                depositId = accountListBean.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 可以提现金额的适配器
     */
    private void gridViewadapter(final List<UserDepositTypeResult.AmountListBean> listBeans) {
        // The adapter is kept in a field so the click listener can call changeState on the cell
        // the user tapped.
        gridViewAdapter = new GridViewAdapter(listBeans, getContext());
        deposit_gridview.setAdapter(gridViewAdapter);
        deposit_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridViewAdapter.changeState(position);

                UserDepositTypeResult.AmountListBean amountListBean = listBeans.get(position);
                // This value is what requestDeposit later sends as the amount.
                int depositBalanceNew = amountListBean.getValue();
                depositAccount = depositBalanceNew;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        count++;
        // Runs on every resume, not only the first, so the lists stay current after the user
        // leaves and returns.
        requestDepositType();
    }

    private void requestDepositType() {
        BaseRequest request = new BaseRequest();
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showProgressDialog();
        Router.user_deposit_type.okHttpReuqest(request, UserDepositTypeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                userDepositTypeResult = (UserDepositTypeResult) data;
                // The result is stored before the message is posted, so the redraw finds it in
                // place.
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


    /**
     * The parameters carry the same values as the fields they shadow.
     */
    private void requestDeposit(int depositId, final int depositAccount) {

        UserDepositRequest userDepositRequest = new UserDepositRequest();
        userDepositRequest.setAccount_id(depositId);
        userDepositRequest.setAmount(depositAccount);
        showProgressDialog();

        Router.requestDeposit.okHttpReuqest(userDepositRequest, DepositApplyResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();

                depositApplyResult = (DepositApplyResult) data;
                // The result is stored first, then the balance is redrawn through the handler, and
                // the server's message is shown.
                baseViewHandler.sendEmptyMessage(3001);
                showToast(message);

            }
        });

    }

}
