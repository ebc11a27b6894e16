/*
 * Resets an account password by SMS code for the mobile number given as the fragment argument.
 * setupView wires the listeners and requests a code at once, and a successful send leads to a
 * 60-second countdown during which isCounting blocks further sends. Submit validates the code and
 * both passwords, then sends a ResetPasswordRequest whose success ends with handlerDelayView
 * finishing the activity. moblie, countDownTimer and isCounting are shared by the click handlers,
 * the network callbacks and the timer.
 */
package com.dalrenix.shop.view.user;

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
import com.dalrenix.shop.http.request.ResetPasswordRequest;
import com.dalrenix.shop.http.request.SendSMSRequest;

public class HBForgetUpdateFragment extends AppEditTextBaseFragment {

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
    @Bind(R.id.phoneDesTextView)
    TextView phoneDesTextView;
    @Bind(R.id.submitButton)
    Button submitButton;

    /**
     * Mobile number from the fragment arguments. When it is empty, both the SMS request and the
     * submit action return without doing anything.
     */
    private String moblie;

    /**
     * Holds the running countdown so handlerUpdateData and onDestroyView can cancel it. It is null
     * until the first successful SMS send.
     */
    private CountDownTimer countDownTimer;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_forget_update;
    }

    @Override
    public void setupView(View contentView) {
        windowTitleText = "密码重置";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        moblie = getArgumentsValue();
        phoneDesTextView.setText(phoneNumberText(moblie));
        captchaLinearLayout.setOnClickListener(getCommOnClickListener());
        submitButton.setOnClickListener(getCommOnClickListener());
        CommOnEditorActionListener onEditorActionListener = new CommOnEditorActionListener();
        captchaEditText.setOnEditorActionListener(onEditorActionListener);
        passwordEditText.setOnEditorActionListener(onEditorActionListener);
        confirmPasswordEditText.setOnEditorActionListener(onEditorActionListener);
        // input keys: captcha, password, password repeat
        addTextChangedListener(captchaEditText, 1004);
        addTextChangedListener(passwordEditText, 1002);
        addTextChangedListener(confirmPasswordEditText, 1003);
        updateEnabledFromEditText();
        // A code is requested as soon as the screen opens, so the user does not have to tap
        // captchaLinearLayout first.
        requestSendSMS();
    }

    @Override
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        // Submit is enabled only when all three base-class checks pass. If any one fails, the
        // button is disabled and gets the other background drawable.
        if(isCaptcha() && isPassword() && isConfirmPassword()){
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }else{
            submitButton.setEnabled(false);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gradual_change_selected));
        }
    }

    /**
     * True from the start of a countdown until its onFinish runs or the view is destroyed.
     * requestSendSMS refuses to send while it is set.
     */
    private  boolean  isCounting = false;

    private void countDownTimeAction(){
        if (isCounting == false){
            isCounting = true;
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so millisUntilFinished 42700 puts 42 in
                    // place of ##.
                    captchaTextView.setText("重新获取(##)".replaceAll("##", millisUntilFinished / 1000 + ""));
                }

                @Override
                public void onFinish() {
                    isCounting = false;
                    captchaTextView.setText("重新获取验证码");
                }
            }.start();
        }
    }

    /**
     * Checks run in order (mobile, empty fields, length), and the first failure shows a toast and
     * returns, so no request is built unless all of them pass.
     */
    private void updatePasswordAction(){
        if (MMStringUtils.isEmpty(moblie)){
            return;
        }
        String captcha = captchaEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        if (MMStringUtils.isEmpty(captcha)
                || MMStringUtils.isEmpty(password)
                || MMStringUtils.isEmpty(confirmPassword))
        {
            showToast("内容不能为空");
            return;
        }else if (!checkLength(password.length()) || !checkLength(confirmPassword.length())){
            StringBuffer buffer  = new StringBuffer();
            buffer.append("密码长度 ").append(1)
                    .append(" - ").append(16);
            showToast(buffer.toString());
            return;
        }
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setVerifyCode(captcha);
        resetPasswordRequest.setMobile(moblie);
        resetPasswordRequest.setPassword(password);
        resetPasswordRequest.setPasswordRepeat(confirmPassword);
        requestResetPassword(resetPasswordRequest);
    }

    /**
     * Inclusive range check: lengths 1 through 16 return true, while 0 and 17 return false. The
     * bounds written into the toast above must be kept in step with these.
     */
    private boolean checkLength(int length){
        if (length < 1 || length > 16){
            return false;
        }
        return true;
    }


    @Override
    public void addOnClickListener(View customView) {
        super.addOnClickListener(customView);
        switch (customView.getId()){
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
        // Any earlier timer is stopped first. countDownTimeAction then creates a new one only
        // while isCounting is false.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimeAction();
    }

    @Override
    public void onDestroyView() {
        // The timer's callbacks write to captchaTextView, so it is cancelled before the view goes
        // away. isCounting is reset so that a recreated view can request a code again.
        if (countDownTimer != null)
            countDownTimer.cancel();
        isCounting = false;
        super.onDestroyView();
    }


    @Override
    public void handlerDelayView(Message msg) {
        // Runs on the message requestResetPassword's success sends with a one-second delay, and
        // ends the hosting activity.
        super.handlerDelayView(msg);
        getActivity().finish();
    }

    /** <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ///////////////////////////////////////////////////////
     * ///////////////////    网络请求     ///////////////////
     * ////////////////////////////////////////////////////
     * ............................................................*/
    private void requestSendSMS(){
        // Returns without a request when no mobile number is held or a countdown is still running,
        // so repeated taps during the 60 seconds send nothing.
        if (MMStringUtils.isEmpty(moblie))
            return;
        if (isCounting == true)
            return;
        SendSMSRequest request = new SendSMSRequest();
        request.setMobile(moblie);
        showProgressDialog();
        Router.sendSMS.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
            // On failure no message is posted, so no countdown starts and the user can tap for a
            // new code at once.
            @Override
            public void onFailure(int errno, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }
            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                // starts the captcha countdown via handlerUpdateData
                baseViewHandler.sendEmptyMessage(3001);
                Printlog.i("onSuccess" + data.getMessage());
            }
        });

    }
    /**
     * The progress dialog shown here is dismissed in both callbacks. A failure only shows the
     * server message and leaves the screen open for another attempt.
     */
    private void requestResetPassword(ResetPasswordRequest resetPasswordRequest){
        showProgressDialog();
        Router.resetPassword.okHttpReuqest(resetPasswordRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errno, String message) {
                dismissProgressDialog();
                showToast(message);
                Printlog.i(message);
            }
            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                showToast(message);
                // closes the screen via handlerDelayView
                baseViewHandler.sendEmptyMessageDelayed(5001,1000);
            }
        });
    }


}
