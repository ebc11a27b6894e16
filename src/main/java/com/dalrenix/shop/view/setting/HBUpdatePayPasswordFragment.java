/*
 * Sets or changes the six-digit payment password by reusing the login-password page, including its
 * captcha field and countdown. Submit is intercepted here and checked locally: no empty fields,
 * exactly six digits, and the two entries must match. The account's surplus-password flag picks
 * the title and the route (updatePayPassword when a password exists, setPayPassword otherwise). On
 * success the flag is set and a delayed handler message is posted.
 */
package com.dalrenix.shop.view.setting;

import android.text.InputType;
import android.view.View;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.UpdatePasswordRequest;
import com.dalrenix.shop.util.MMAccountManager;

/**
 * 设置/修改支付密码(6位数字)：短信验证码 + 新密码 + 确认密码
 * 未设置过支付密码时调用 setPayPassword，否则 updatePayPassword
 * 页面、验证码与倒计时同修改登录密码
 */
public class HBUpdatePayPasswordFragment extends HBUpdateLoginPasswordFragment {

    private static final int PAY_PASSWORD_LENGTH = 6;

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Set after super.setupView so this title overrides the parent's.
        windowTitleText = MMAccountManager.share().isSurplusPassword() ? "修改支付密码" : "设置支付密码";

        passwordEditText.setHint("请输入6位数字支付密码");
        confirmPasswordEditText.setHint("请再次输入支付密码");
        // Number class plus password variation gives a numeric keypad with masked input.
        passwordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    @Override
    public void updateEnabledFromEditText() {
        // 提交按钮始终可点，由提交时校验
    }

    @Override
    public void addOnClickListener(View v) {
        // Submit is handled before super so the parent's login-password submit never runs; other
        // clicks, such as the captcha, still go to the parent.
        if (v.getId() == R.id.submitButton) {
            updatePayPasswordAction();
            return;
        }
        super.addOnClickListener(v);
    }

    private void updatePayPasswordAction() {
        String captcha = captchaEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();

        if (MMStringUtils.isEmpty(captcha) || MMStringUtils.isEmpty(password) || MMStringUtils.isEmpty(confirmPassword)) {
            showToast("内容不能为空");
            return;
        }
        // \d matches ASCII digits here, so "123456" passes while "12345a" or "1234567" fail.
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
        // Both fields carry the entered values: password is the new one and newPassword is its
        // confirmation.
        request.setNewPassword(confirmPassword);
        requestUpdatePayPassword(request);
    }

    private void requestUpdatePayPassword(UpdatePasswordRequest request) {
        // Same flag as the title, so a first-time user posts to setPayPassword.
        Router router = MMAccountManager.share().isSurplusPassword() ? Router.updatePayPassword : Router.setPayPassword;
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
                // Marking the account as having a payment password makes the next visit use the
                // modify title and route.
                MMAccountManager.share().setSurplusPassword(true);
                showToast(MMStringUtils.isEmpty(message) ? "支付密码已保存" : message);
                // Posts HANDLER_DELAY_TIME to baseViewHandler after 1000 ms instead of acting
                // straight away.
                baseViewHandler.sendEmptyMessageDelayed(HANDLER_DELAY_TIME, 1000);
            }
        });
    }
}
