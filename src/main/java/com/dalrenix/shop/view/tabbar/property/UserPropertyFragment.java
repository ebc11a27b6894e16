/*
 * Shows the user's asset page: a balance header, recharge and withdraw actions, and five menu rows
 * that open other screens. setupView fills the rows from three parallel arrays and gives every
 * clickable view getCommOnClickListener, whose clicks reach addOnClickListener, which switches on
 * the view id. Each onResume asks the server for the user center data. On success the result is
 * stored in loginResult and message 3000 is posted to baseViewHandler, and handlerUpdateView saves
 * and displays loginResult once it is set.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dalrenix.shop.http.result.LoginResult;

public class UserPropertyFragment extends BaseFragment {

    @Bind(R.id.tv_recharge)
    TextView tv_recharge;        //充值点击
    @Bind(R.id.tv_withdrawal)
    TextView tv_withdrawal;        //提现点击
    @Bind(R.id.tv_user_balance)
    TextView tv_user_balance;    //用户额度栏
    @Bind(R.id.can_withdraw)
    TextView can_withdraw;        //可用额度
    @Bind(R.id.tv_time_allmoney)
    TextView tv_time_allmoney;    //累计收益
    @Bind(R.id.no_withdraw)
    TextView no_withdraw;        //流水额度中...
    @Bind(R.id.money_detail)
    Button money_detail;        //资金明细

    private LoginResult loginResult;


    /**
     * imageIds, titles and subTitles are parallel arrays indexed 0 to 4. The index passed to
     * incluedInit picks one entry from each, so all three must keep the same length and order.
     */
    private Integer[] imageIds = {R.drawable.ic_my_rebate, R.drawable.ic_recharge_record, R.drawable.ic_withdrawal_record,
            R.drawable.ic_band_card, R.drawable.ic_band_card};

    private String[] titles = {"我的返利记录", "充值记录", "提现记录", "我的账户", "资金明细"};
    private String[] subTitles = {"", "", "", "", ""};

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_user_property;
    }

    @Override
    public void setupView(View view) {
        this.windowTitleText = "我的资产";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // The indexes match the arrays. For example, withdrawal_record gets index 2, so it shows
        // ic_withdrawal_record with the title 提现记录.
        incluedInit(view.findViewById(R.id.recharge_record), 1);
        incluedInit(view.findViewById(R.id.withdrawal_record), 2);
        incluedInit(view.findViewById(R.id.my_bank_card), 3);

        incluedInit(view.findViewById(R.id.rebateManageView), 0);
        incluedInit(view.findViewById(R.id.my_money_flow), 4);

        // These three views share the common listener with the menu rows, so their clicks also end
        // up in addOnClickListener.
        this.tv_recharge.setOnClickListener(getCommOnClickListener());
        this.tv_withdrawal.setOnClickListener(getCommOnClickListener());
        this.money_detail.setOnClickListener(getCommOnClickListener());
    }

    private void updateView(LoginResult model) {
        // The values are concatenated exactly as LoginResult returns them; no formatting or
        // rounding happens here.
        tv_user_balance.setText("¥ " + model.getUserBalance());
        can_withdraw.setText("¥" + model.getUser_money());
        no_withdraw.setText("¥" + model.getUser_money_limit());
    }

    private void incluedInit(View view, int index) {
        incluedInit(view, imageIds[index], titles[index], subTitles[index]);
    }

    /**
     * The row view must contain imageview, textview and subTitleTextView children. The listener
     * goes on the row itself, not on its children, so the row's id is the one addOnClickListener
     * switches on.
     */
    private void incluedInit(View view, Integer imageId, String title, String subTitle) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        TextView subTextView = (TextView) view.findViewById(R.id.subTitleTextView);

        imageView.setImageResource(imageId);
        textView.setText(title);
        subTextView.setText(subTitle);

        view.setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.rebateManageView:
                //我的返利
                gotoCompatActivity(AppFragmentManage.user_myrebate);
                break;
            // money_detail and the my_money_flow row open the same user_money_flow screen.
            case R.id.money_detail:
                //资金流转记录
                gotoCompatActivity(AppFragmentManage.user_money_flow);
                break;
            case R.id.tv_recharge:
                //充值
                gotoCompatActivity(AppFragmentManage.recharge);
                break;
            case R.id.tv_withdrawal:
                // Withdraw navigates only after a user center result has arrived; before that the
                // click does nothing. The available money is turned into a string by appending an
                // empty string.
                if (!MMStringUtils.isEmpty(loginResult)) {
                    gotoCompatActivity(AppFragmentManage.userDeposit, loginResult.getUser_money() + "");
                }
                break;
            case R.id.recharge_record:
                //充值记录
                gotoCompatActivity(AppFragmentManage.recharge_list);
                break;
            case R.id.withdrawal_record:
                //提现记录
                gotoCompatActivity(AppFragmentManage.deposit_list);
                break;
            case R.id.my_bank_card:
                //我的账户
                gotoCompatActivity(AppFragmentManage.withdrawal);
                break;
            case R.id.my_money_flow:
                //资金流转记录
                gotoCompatActivity(AppFragmentManage.user_money_flow);
                break;
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(loginResult)) {
            // The fresh result is persisted through updateSaveUserInfo before the labels are
            // refreshed.
            loginResult.updateSaveUserInfo();
            updateView(loginResult);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again on each resume refreshes the figures when the user comes back from a
        // screen opened here.
        requestUserCenter();
    }

    private void requestUserCenter() {

        BaseRequest baseRequest = new BaseRequest();

        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // On failure only the server message is shown; loginResult and the labels keep
                // their earlier values.
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                // The cast relies on the router returning the LoginResult class passed above. The
                // field is set before the message is posted, so the update reads the new data.
                loginResult = (LoginResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }
}
