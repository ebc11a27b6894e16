package com.dalrenix.shop.view.setting;

import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnEditorActionListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.SendSMSRequest;
import com.dalrenix.shop.http.request.UpdatePasswordRequest;
import com.dalrenix.shop.util.MMAccountManager;

/**
 * 设置/修改支付密码(6位数字)：短信验证码 + 新密码 + 确认密码
 * 未设置过支付密码时调用 setPayPassword，否则 updatePayPassword
 */
public class HBUpdatePayPasswordFragment extends AppEditTextBaseFragment {

    private static final int PAY_PASSWORD_LENGTH = 6;

    TextView phoneDesTextView;
    EditText captchaEditText;
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    LinearLayout captchaLinearLayout;
    TextView captchaTextView;
    Button submitButton;
    private CountDownTimer countDownTimer;
    private boolean isCounting = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_loginpassword_update;
    }

    @Override
    public void setupView(View view) {
        boolean hasPayPassword = MMAccountManager.share().isSurplusPassword();
        windowTitleText = hasPayPassword ? "修改支付密码" : "设置支付密码";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        phoneDesTextView = (TextView) view.findViewById(R.id.phoneDesTextView);
        captchaEditText = (EditText) view.findViewById(R.id.captchaEditText);
        passwordEditText = (EditText) view.findViewById(R.id.passwordEditText);
        confirmPasswordEditText = (EditText) view.findViewById(R.id.confirmPasswordEditText);
        captchaLinearLayout = (LinearLayout) view.findViewById(R.id.captchaLinearLayout);
        captchaTextView = (TextView) view.findViewById(R.id.captchaTextView);
        submitButton = (Button) view.findViewById(R.id.submitButton);

        phoneDesTextView.setText(phoneNumberText(MMAccountManager.share().getUserPhoneNubmer()));
        passwordEditText.setHint("请输入6位数字支付密码");
        confirmPasswordEditText.setHint("请再次输入支付密码");
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        captchaLinearLayout.setOnClickListener(getCommOnClickListener());
        submitButton.setOnClickListener(getCommOnClickListener());
        CommOnEditorActionListener onEditorActionListener = new CommOnEditorActionListener();
        captchaEditText.setOnEditorActionListener(onEditorActionListener);
        passwordEditText.setOnEditorActionListener(onEditorActionListener);
        confirmPasswordEditText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()) {
            case R.id.submitButton:
                updatePayPasswordAction();
                break;
            case R.id.captchaLinearLayout:
                requestSendSMS();
                break;
            default:
                break;
        }
    }

    private void updatePayPasswordAction() {
        String captcha = captchaEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        if (MMStringUtils.isEmpty(captcha) || MMStringUtils.isEmpty(password) || MMStringUtils.isEmpty(confirmPassword)) {
            showToast("内容不能为空");
            return;
        }
        if (password.length() != PAY_PASSWORD_LENGTH || !password.matches("\\d+")) {
            showToast("支付密码为6位数字");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("两次输入的支付密码不一致");
            return;
        }
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.setVerifyCode(captcha);
        request.setPassword(password);
        request.setNewPassword(confirmPassword);
        requestUpdatePayPassword(request);
    }

    private void countDownTimeAction() {
        if (isCounting) {
            return;
        }
        isCounting = true;
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                captchaTextView.setText("重新获取(##)".replaceAll("##", "" + millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                isCounting = false;
                captchaTextView.setText("重新获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimeAction();
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        backButtonOnClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void requestSendSMS() {
        if (isCounting) {
            return;
        }
        SendSMSRequest request = new SendSMSRequest();
        request.setMobile(MMAccountManager.share().getUserPhoneNubmer());
        showProgressDialog();
        Router.sendSMS.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_DATA);
            }
        });
    }

    private void requestUpdatePayPassword(UpdatePasswordRequest request) {
        final boolean hasPayPassword = MMAccountManager.share().isSurplusPassword();
        Router router = hasPayPassword ? Router.updatePayPassword : Router.setPayPassword;
        showProgressDialog();
        router.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                MMAccountManager.share().setSurplusPassword(true);
                showToast(MMStringUtils.isEmpty(message) ? "支付密码已保存" : message);
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
