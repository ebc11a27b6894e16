/*
 * Binds a platform login, identified by platform name and open id, to a mobile number using an SMS
 * code passed through the fragment argument. As on the reset screen, setupView requests a code at
 * once, and a successful send starts a 60-second countdown that isCounting guards. Submit sends
 * the code, the mobile number and the platform name and open id held by MMAccountManager in a
 * ShareBindRequest. The AuthLoginResult is kept in result, and a message then leads
 * handlerUpdateView to store its tokens and request the user center. The user-center reply goes to
 * loginSuccessAction, whose push-binding callback finishes the activity.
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

import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.appinterface.BlockInterface;
import com.dalrenix.comm.listener.CommOnEditorActionListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.SendSMSRequest;
import com.dalrenix.shop.http.request.ShareBindRequest;
import com.dalrenix.shop.http.result.AuthLoginResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.util.MMAccountManager;

public class HBShareLoginBindFragment extends AppEditTextBaseFragment {
    @Bind(R.id.captchaEditText)
    EditText captchaEditText;
    @Bind(R.id.captchaLinearLayout)
    LinearLayout captchaLinearLayout;
    @Bind(R.id.captchaTextView)
    TextView captchaTextView;
    @Bind(R.id.phoneDesTextView)
    TextView phoneDesTextView;
    @Bind(R.id.submitButton)
    Button submitButton;
    /**
     * Mobile number from the fragment arguments. An empty value makes both the code request and
     * submit return early.
     */
    private String moblie;
    private CountDownTimer countDownTimer;
    private  boolean  isCounting = false;
    /**
     * User-center reply, set only in requestUserCenter's success callback.
     */
    private LoginResult userLoginResult;
    /**
     * Bind response, shared between the network callback that sets it and handlerUpdateView that
     * reads it, so it must be set before message 3000 is sent.
     */
    private AuthLoginResult result;
    public final  int HANDLER_USER_CENTER_DATA = 1982;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_sharelogin_bind;
    }

    @Override
    public void setupView(View contentView) {
        windowTitleText = "绑定帐号";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        moblie = getArgumentsValue();
        phoneDesTextView.setText(phoneNumberText(moblie));
        captchaLinearLayout.setOnClickListener(getCommOnClickListener());
        submitButton.setOnClickListener(getCommOnClickListener());
        CommOnEditorActionListener onEditorActionListener = new CommOnEditorActionListener();
        // Only the code field gets the editor-action listener and a text watcher, since this
        // layout has no password inputs.
        captchaEditText.setOnEditorActionListener(onEditorActionListener);
        // input key: captcha
        addTextChangedListener(captchaEditText, 1004);
        updateEnabledFromEditText();
        requestSendSMS();
    }

    @Override
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        if(isCaptcha() && isPassword() && isConfirmPassword()){
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }else{
            submitButton.setEnabled(true);
            submitButton.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_button_gc_selector));
        }
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // Does nothing until a bind response is held. It stores the access token with its expiry
        // and the refresh token, and sets the login flag, before the user center is requested.
        if (!MMStringUtils.isEmpty(result)){
            MMAccountManager.share().setAccesstoken(result.getAccess_token(),result.getExpires_in());
            MMAccountManager.share().setRefreshToken(result.getRefresh_token());
            LogUtils.d(result.getRefresh_token());
            MMAccountManager.share().setLoginSuccess(true);
            // Passes result on so that the later login step has the token expiry.
            requestUserCenter(result);
        }
    }


    private void countDownTimeAction(){
        if (isCounting == false){
            isCounting = true;
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, millisUntilFinished 8900 shows 8, because the division drops
                    // the fraction.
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
     * Only the mobile number and the code are checked here. The platform name and open id are
     * taken from MMAccountManager as they are.
     */
    private void updatePasswordAction(){
        if (MMStringUtils.isEmpty(moblie)){
            return;
        }
        String captcha = captchaEditText.getText().toString();
        if (MMStringUtils.isEmpty(captcha))
        {
            showToast("内容不能为空");
            return;
        }
        String platformName = MMAccountManager.share().getUserPlatformName();
        String openid = MMAccountManager.share().getUserOpenId();
        ShareBindRequest shareBindRequest = new ShareBindRequest();
        shareBindRequest.setPlatform(platformName);
        shareBindRequest.setOpenid(openid);
        shareBindRequest.setCode(captcha);
        shareBindRequest.setMobile(moblie);
        requestShareBind(shareBindRequest);
    }



    @Override
    public void addOnClickListener(View customView) {
        super.addOnClickListener(customView);
        // These are the same two click targets that setupView registered; any other id does
        // nothing.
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
        // The previous timer is cancelled first. countDownTimeAction then starts a new one only
        // while isCounting is false.
        super.handlerUpdateData(msg);
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimeAction();
    }


    @Override
    public void handlerDelayView(Message msg) {
        super.handlerDelayView(msg);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer, whose callbacks write to captchaTextView, before the view is torn down.
        // It also resets isCounting so that a recreated view can send a new code.
        if (countDownTimer != null)
            countDownTimer.cancel();
        isCounting = false;
        super.onDestroyView();
    }

    /** <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ///////////////////////////////////////////////////////
     * ///////////////////    网络请求     ///////////////////
     * ////////////////////////////////////////////////////
     * ............................................................*/
    private void requestSendSMS(){
        // No send happens without a mobile number or while the countdown is running.
        if (MMStringUtils.isEmpty(moblie))
            return;
        if (isCounting == true)
            return;
        SendSMSRequest request = new SendSMSRequest();
        request.setMobile(moblie);
        showProgressDialog();
        Router.sendSMS.okHttpReuqest(request, BaseResult.class, new CallBackInterface() {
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
    private void requestShareBind(ShareBindRequest shareBindRequest){
        showProgressDialog();
        // AuthLoginResult.class is passed as the result type, which is what lets onSuccess cast
        // data to AuthLoginResult.
        Router.shareBind.okHttpReuqest(shareBindRequest, AuthLoginResult.class, new CallBackInterface() {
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
                // Stored in the field before the message below is sent, so handlerUpdateView finds
                // it when the message is handled.
                result = (AuthLoginResult) data;
                // stores the tokens via handlerUpdateView
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


    /**
     * The parameter is final so the anonymous callback can hand it to loginSuccessAction, and it
     * shadows the field of the same name. The request is a plain BaseRequest with no fields set,
     * and onFailure shows the message without finishing the screen.
     */
    private void requestUserCenter(final AuthLoginResult result){
        BaseRequest request = new BaseRequest();
        Router.userCenter.okHttpReuqest(request, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errno, String message) {
                dismissProgressDialog();
                showToast(message);
            }
            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                // The cast matches LoginResult.class, which is passed as the result type above.
                userLoginResult = (LoginResult) data;
                loginSuccessAction(userLoginResult,result);
            }

        });
    }

    /** <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ///////////////////////////////////////////////////////
     * ///////////////////    登录操作     ///////////////////
     * ////////////////////////////////////////////////////
     * ............................................................*/
    private void loginSuccessAction(LoginResult loginResult, AuthLoginResult authLoginResult){
        // Nothing happens without an auth result. Otherwise push binding receives the token
        // expiry, and the activity is finished only when bindPushAction runs its callback.
        if (!MMStringUtils.isEmpty(authLoginResult)){
            bindPushAction(loginResult,authLoginResult.getExpires_in(), new BlockInterface() {
                @Override
                public void onExecute(Object kObject) {
                    getActivity().finish();
                }
            });

        }
    }
}
