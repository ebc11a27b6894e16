/*
 * Runs the phone registration screen: it collects a mobile number, an SMS code, a password with
 * its confirmation and an optional promotion code, checks them locally and posts a register
 * request. Tapping the code area sends an SMS request, and a successful reply posts message 3001
 * to baseViewHandler. handlerUpdateData (re)starts a 60-second countdown on captchaTextView, and
 * isCounting blocks new SMS requests until the countdown finishes. A successful registration posts
 * message 5001 after a delay, and handlerDelayView closes the screen; unless the argument was
 * "BINDACCOUNT", it also opens login with the entered credentials.
 */
package com.dalrenix.shop.view.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.RegisterRequest;
import com.dalrenix.shop.http.request.SendSMSRequest;

/**
 * 注册
 */

public class HBAppRegisterFragment extends AppEditTextBaseFragment {

    @Bind(R.id.accountEditText)
    EditText accountEditText;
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
    @Bind(R.id.promCodeEditText)
    EditText promCodeEditText;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.agreementButton)
    Button agreementButton;
    @Bind(R.id.registerButton)
    Button registerButton;

    //-----------------变量------------------------
    private boolean isCounting = false;
    /**
     * Holds the fragment argument, or stays empty. "BINDACCOUNT" leaves the promotion field
     * editable and skips the jump to login; any other non-empty value is written into that field.
     */
    private String pCode = "";
    //-----------------变量------------------------



    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_register;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "手机注册";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // With an empty argument, pCode stays "", which is not "BINDACCOUNT", so setText("") below
        // clears the promotion field but leaves it touch-focusable.
        String auri = getArgumentsValue();
        if(!MMStringUtils.isEmpty(auri)){
            pCode = auri;
            if(!pCode.equals("BINDACCOUNT")){
                // A passed code is locked in: the field no longer takes focus from touch, but
                // registerAction still reads its text and sends it.
                promCodeEditText.setFocusableInTouchMode(false);
            }
        }

        captchaLinearLayout.setOnClickListener(getCommOnClickListener());
        registerButton.setOnClickListener(getCommOnClickListener());
        agreementButton.setOnClickListener(getCommOnClickListener());

        if(!pCode.equals("BINDACCOUNT")){
            promCodeEditText.setText(pCode);
        }


        // The four required fields are registered with keys 1001, 1004, 1002 and 1003. The
        // promotion field gets no listener here.
        addTextChangedListener(accountEditText,1001);
        addTextChangedListener(captchaEditText,1004);
        addTextChangedListener(passwordEditText,1002);
        addTextChangedListener(confirmPasswordEditText,1003);

        //更新按钮的状态
        updateEnabledFromEditText();
    }


    /**
     * 进行按钮状态更新操作
     */
    @Override
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        // Both branches enable the button with the same background; the input is checked in
        // registerAction when the button is pressed.
        if(isMobile() && isCaptcha() && isPassword() && isConfirmPassword()){
            registerButton.setEnabled(true);
            registerButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }else{
            registerButton.setEnabled(true);
            registerButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }
    }

    private CountDownTimer countDownTimer;
    /**
     * Builds a timer of 60 * 1000 = 60000 ms that ticks every 1000 ms, but only when no countdown
     * is running. isCounting stays true until onFinish, so a call made mid-count does nothing.
     */
    private void countDownTimeAction() {
        if(!isCounting){
            isCounting = true;
            int timeS = 60;
            countDownTimer = new CountDownTimer(timeS*1000,1000){
                @Override
                public void onTick(long l) {
                    // The remaining milliseconds are divided by 1000 with integer division, so l =
                    // 42500 replaces "##" and shows "重新获取(42)".
                    captchaTextView.setText("重新获取(##)".replaceAll("##",""+l/1000));
                }

                @Override
                public void onFinish() {
                    isCounting = false;
                    captchaTextView.setText("重新获取验证码");
                }
            };
            countDownTimer.start();
        }
    }

    private void registerAction() {
        String acount = accountEditText.getText().toString();
        String captcha = captchaEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        String promCode = promCodeEditText.getText().toString();


        // The promotion code is the only optional field. The checks stop at the first failure with
        // its toast, so empty fields are reported before an unticked agreement box.
        if(MMStringUtils.isEmpty(acount)||MMStringUtils.isEmpty(captcha)||MMStringUtils.isEmpty(password)||MMStringUtils.isEmpty(confirmPassword)){
            showToast("内容不能为空");
            return;
        }

        if(!checkbox.isChecked()){
            showToast("请选择用户协议");
            return;
        }

        if(!MMStringUtils.isMobile(acount)){
            showToast("手机号是无效的");
            return;
        }

        // Passwords "abc" and "abd" stop here with "密码不一致", before the length check is reached.
        if(!password.equals(confirmPassword)){
            showToast("密码不一致");
            return;
        }

        // checkPassWordLength receives only the length; the toast text is assembled as "密码长度 1 -
        // 16".
        if(!checkPassWordLength(password.length())){
            StringBuffer sb = new StringBuffer();
            sb.append("密码长度 ");
            sb.append(1);
            sb.append(" - ").append(16);
            showToast(sb.toString());
            return;
        }

        // Both the password and its confirmation are sent, along with the raw promotion text,
        // which may be empty.
        RegisterRequest request = new RegisterRequest();
        request.setMobile(acount);
        request.setVerifyCode(captcha);
        request.setPassword(password);
        request.setRepassword(confirmPassword);
        request.setProm_code(promCode);

        requestRegister(request);
    }


    /**
     * 按钮点击事件
     * @param v
     */
    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()){
            //获取验证码
            case R.id.captchaLinearLayout:
                // The number is sent as typed, without the isMobile check that registerAction
                // applies.
                String acount = accountEditText.getText().toString();
                requestSendSMS(acount);
                break;
            //注册按钮
            case R.id.registerButton:
                registerAction();
                break;

            //用户协议
            case R.id.agreementButton:
                gotoOtherFragment(AppFragmentManage.user_agreement);
                break;
        }
    }

    @Override
    public void handlerUpdateData(Message message) {
        super.handlerUpdateData(message);
        // CountDownTimer.cancel does not call onFinish, so isCounting keeps its value, and
        // countDownTimeAction starts a new timer only if isCounting is false.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimeAction();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from writing to captchaTextView once the view is
        // gone. Resetting isCounting lets a new view start a fresh countdown.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        isCounting = false;
        super.onDestroyView();
    }

    @Override
    public void handlerDelayView(Message message) {
        super.handlerDelayView(message);
        // The screen closes first. For a normal registration, the typed number and password are
        // then passed to login under USER_NAME and PASS_WORD.
        fragmentFinishAction();
        if(!pCode.equals("BINDACCOUNT")){
            Bundle bundle = new Bundle();
            bundle.putString("USER_NAME",accountEditText.getText().toString());
            bundle.putString("PASS_WORD",passwordEditText.getText().toString());
            gotoCompatActivity(AppFragmentManage.login,bundle);
        }

    }

    //-----------------------http request---------------------------------------------------------------------
    //获取验证码
    private void requestSendSMS(String acount){
        // While a countdown runs, the tap does nothing at all, not even a toast. The channel is
        // fixed at 1.
        if(!isCounting){
            SendSMSRequest request = new SendSMSRequest();
            request.setMobile(acount);
            request.setChannel(1);

            showProgressDialog();

            Router.sendSMS.okHttpReuqest(request, BaseResult.class, new CallBackInterface<BaseResult>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    dismissProgressDialog();
                    showToast(errMsg);
                    Printlog.i(errMsg);
                }

                @Override
                public void onSuccess(BaseResult handObject, String extMsg) {
                    dismissProgressDialog();
                    // Success does not start the timer directly; it only posts empty message 3001
                    // to baseViewHandler.
                    baseViewHandler.sendEmptyMessage(3001);
                    Printlog.i("onSuccess"+handObject.getMessage());
                }
            });
        }
    }


    //注册
    private void  requestRegister(RegisterRequest request){

        showProgressDialog();

        // Failure shows the server message and leaves the form as it was. Success shows extMsg and
        // posts message 5001 after 1000 ms.
        Router.register.okHttpReuqest(request,BaseResult.class, new CallBackInterface<BaseResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                dismissProgressDialog();
                showToast(errMsg);
                Printlog.i(errMsg);
            }

            @Override
            public void onSuccess(BaseResult handObject, String extMsg) {
                dismissProgressDialog();
                showToast(extMsg);
                baseViewHandler.sendEmptyMessageDelayed(5001,1000);
            }
        });
    }

}
