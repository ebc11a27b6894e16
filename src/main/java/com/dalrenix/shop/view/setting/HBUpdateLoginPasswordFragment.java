/*
 * A page that changes the login password, using an SMS captcha sent to the account's stored phone
 * number. Tapping the captcha row sends the SMS request, and handlerUpdateData then restarts a
 * 60-second countdown whose isCounting flag blocks further requests until it finishes. Tapping
 * submit checks the three fields, sends an UpdatePasswordRequest, and on success lets
 * handlerDelayView call backButtonOnClick. onDestroyView cancels the timer so it cannot keep
 * updating the captcha label after the view is gone.
 */
package com.dalrenix.shop.view.setting;

import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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

public class HBUpdateLoginPasswordFragment extends AppEditTextBaseFragment {

    @Bind(R.id.phoneDesTextView)
    TextView phoneDesTextView;
    @Bind(R.id.captchaEditText)
    EditText captchaEditText;
    @Bind(R.id.passwordEditText)
    EditText passwordEditText;
    @Bind(R.id.confirmPasswordEditText)
    EditText confirmPasswordEditText;
    @Bind(R.id.captchaLinearLayout)
    LinearLayout captchaLinearLayout;
    @Bind(R.id.captchaTextView)
    TextView captchaTextView;
    @Bind(R.id.submitButton)
    Button submitButton;
    private CountDownTimer countDownTimer;

    /**
     * True from the start of a countdown until onFinish or onDestroyView. It stops both a second
     * timer and a second SMS request while one countdown is running.
     */
    private boolean isCounting = false;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_loginpassword_update;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "修改登录密码";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        phoneDesTextView.setText(phoneNumberText(MMAccountManager.share().getUserPhoneNubmer()));

        captchaLinearLayout.setOnClickListener(getCommOnClickListener());
        submitButton.setOnClickListener(getCommOnClickListener());
        // A single listener instance serves all three input fields.
        CommOnEditorActionListener onEditorActionListener = new CommOnEditorActionListener();
        captchaEditText.setOnEditorActionListener(onEditorActionListener);
        passwordEditText.setOnEditorActionListener(onEditorActionListener);
        confirmPasswordEditText.setOnEditorActionListener(onEditorActionListener);

        // watcher event types: captcha, password, confirm password
        addTextChangedListener(captchaEditText,1004);
        addTextChangedListener(passwordEditText,1002);
        addTextChangedListener(confirmPasswordEditText,1003);

        // Called once at setup so the submit button's state reflects the fields before anything is
        // typed.
        updateEnabledFromEditText();
    }

    @Override
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        // Both branches enable the button and set the same background, so it stays enabled
        // whatever the fields hold. Empty or over-long input is rejected in updatePasswordAction
        // instead.
        if (isCaptcha()&&isPassword()&&isConfirmPassword()){
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }
        else {
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }
    }

    private void countDownTimeAction(){
        if (isCounting){
            return;
        }

        isCounting = true;
        // The countdown lasts 60,000 ms in total and ticks once every 1,000 ms.
        int time = 1000 * 60;
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The ## placeholder is replaced with the whole seconds left. Integer division
                // truncates, so 42,500 ms shows 42.
                captchaTextView.setText("重新获取(##)".replaceAll("##",""+millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Resetting the flag here is what lets requestSendSMS and countDownTimeAction run
                // again.
                isCounting = false;
                captchaTextView.setText("重新获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling prevents later ticks from writing to captchaTextView, and resetting the flag
        // keeps a recreated view from starting out blocked.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        isCounting = false;
        super.onDestroyView();
    }

    private void updatePasswordAction(){
        String captcha = captchaEditText.getText().toString();
        String oldPassword = passwordEditText.getText().toString();
        // The second field is sent as the current password and the third as the new password.
        String newPassword = confirmPasswordEditText.getText().toString();

        if (MMStringUtils.isEmpty(captcha)||MMStringUtils.isEmpty(oldPassword)||MMStringUtils.isEmpty(newPassword)){
            showToast("内容不能为空");
            return;
        }
        // The lengths are checked by the inherited checkPassWordLength. When either check fails,
        // the toast shows the range 1 - 16 and no request is sent.
        if (!checkPassWordLength(oldPassword.length())||!checkPassWordLength(newPassword.length())){
            StringBuffer toast = new StringBuffer();
            toast.append("密码长度 ");
            toast.append(1);
            toast.append(" - ").append(16);
            showToast(toast.toString());
            return;
        }
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.setVerifyCode(captcha);
        request.setPassword(oldPassword);
        request.setNewPassword(newPassword);

        requestUpdatePassword(request);
    }

    /**
     * Inclusive range check. For example, 1 and 16 pass, while 0 and 17 fail.
     */
    private boolean checkLength(int length){
        int maxLength = 16;
        int minLength = 1;
        return length >=minLength&&length <=maxLength;
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()){
            case R.id.submitButton:
                updatePasswordAction();
                break;
            case R.id.captchaLinearLayout:
                requestSendSMS();
                break;
        }
    }

    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        // Any timer already held is cancelled before countDownTimeAction is asked to start a new
        // one.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimeAction();
    }

    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        backButtonOnClick();
    }

    private void requestSendSMS(){
        // While a countdown runs, taps on the captcha row send nothing.
        if (isCounting){
            return;
        }
        // The SMS goes to the phone number stored in MMAccountManager, not to anything typed on
        // this page.
        String mobile = MMAccountManager.share().getUserPhoneNubmer();
        SendSMSRequest request = new SendSMSRequest();
        request.setMobile(mobile);

        showProgressDialog();
        Router.sendSMS.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult ss, String json) {
                dismissProgressDialog();
                // starts the captcha countdown via handlerUpdateData
                baseViewHandler.sendEmptyMessage(3001);
                Printlog.i("onSuccess" + ss.getMessage());
            }
        });
    }

    private void requestUpdatePassword(UpdatePasswordRequest request){
        showProgressDialog();
        Router.updatePassword.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult ss, String message) {
                dismissProgressDialog();
                // The server's message is shown as a toast before the delayed message that leads
                // to handlerDelayView.
                showToast(message);
                // closes the page via handlerDelayView
                baseViewHandler.sendEmptyMessageDelayed(5001, 1000);
            }
        });
    }
}
