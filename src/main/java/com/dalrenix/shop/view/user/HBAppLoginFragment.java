/*
 * Runs the sign-in screen with three ways in: account plus password, phone plus SMS code, or a
 * WeChat, QQ or Sina Weibo account through ShareSDK. Each network or ShareSDK callback stores its
 * result in a field (authLoginResult, userLoginResult, platformName and openId) and posts a
 * message to the base handler. The handler methods then read those fields to take the next step. A
 * password or SMS login, or a social login whose account is bound, saves the tokens in
 * MMAccountManager and requests the user-center profile. When the profile arrives, bindPushAction
 * runs and the fragment finishes; an unbound social account is sent to the user_shareLogin screen
 * instead.
 */
package com.dalrenix.shop.view.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.dalrenix.comm.appinterface.BlockInterface;
import com.dalrenix.comm.listener.CommOnEditorActionListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.appbase.AppEditTextBaseFragment;
import com.dalrenix.shop.http.request.AuthLoginRequest;
import com.dalrenix.shop.http.request.ShareLoginRequest;
import com.dalrenix.shop.http.request.VerifyPhoneNumberRequest;
import com.dalrenix.shop.http.result.AuthLoginResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.http.wxpay.WXLoginModel;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMViewSington;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment listens to the title radio group itself, so the two tabs switch between the
 * password and SMS layouts. btn_login_way gives a second switch over the same views.
 */
public class HBAppLoginFragment extends AppEditTextBaseFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.accountEditText)
    EditText accountEditText;

    @Bind(R.id.passwordEditText)
    EditText passwordEditText;

    @Bind(R.id.forgetButton)
    Button forgetButton;

    @Bind(R.id.registerButton)
    Button registerButton;

    @Bind(R.id.loginButton)
    Button loginButton;

    @Bind(R.id.loginWechatButton)
    Button loginWechatButton;

    @Bind(R.id.loginQQButton)
    Button loginQQButton;

    @Bind(R.id.loginSinaButton)
    Button loginSinaButton;

    @Bind(R.id.showPasswordCheckBox)
    CheckBox showPasswordCheckBox;

    @Bind(R.id.btn_login_way)
    Button btn_login_way;

    @Bind(R.id.getVerifyBt)
    Button bGetVerify;

    @Bind(R.id.member_radio)
    RadioButton rbMemeber;

    @Bind(R.id.sms_radio)
    RadioButton rbSms;

    @Bind(R.id.login_group)
    RadioGroup rgTitle;

    @Bind(R.id.verify_ll)
    View vVerify;

    @Bind(R.id.pwd_ll)
    View vPwd;

    @Bind(R.id.verifyEditText)
    EditText eVerify;

    @Bind(R.id.account_hint)
    TextView tAccountHint;

    /**
     * Profile from the user-center request. Its callback writes it, and it is read when
     * HANDLER_USER_CENTER_DATA is handled.
     */
    private LoginResult userLoginResult = null;
    /**
     * Token response shared by password, SMS and social login. Every success callback overwrites
     * it and the handler methods read it back, so only the most recent response is acted on.
     */
    private AuthLoginResult authLoginResult;
    /**
     * Set together with openId by a social-login callback. handlerUpdateData acts only when both
     * are non-empty, so the empty defaults mean no social login is pending.
     */
    private String platformName = "";
    private String openId = "";
    /**
     * Created lazily by startTimer and set back to null by stopTimer and onDestroyView, so null
     * means no countdown is running.
     */
    private Timer mTimer;
    /**
     * Seconds left before another SMS code may be requested. Each timer tick decrements it, and it
     * is put back to 90 when it reaches zero.
     */
    private int mVerifyCodeTime = 90;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_user_login;
    }

    @Override
    public void backButtonOnClick() {
        super.backButtonOnClick();
    }

    /**
     * Message codes for the user-center and social-login responses, both dispatched in
     * handlerUpdateOther.
     */
    public final int HANDLER_USER_CENTER_DATA = 1982;
    public final int HAND_SHARE_LOGIN_DATA = 1988;
    /**
     * State of btn_login_way: false while the password form shows, true while the SMS form shows.
     * Only that button flips it; the radio tabs change the same views without updating it.
     */
    private boolean loginWay = false;

    /**
     * Wires the views after the layout is bound. If the launching intent carries credentials, a
     * password login starts at once with those values, before any click listener is set.
     */
    @Override
    public void setupView(View view) {
        this.windowTitleText = "登录";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;
        Bundle bundle = getActivity().getIntent().getBundleExtra("GOTO_ACTIVITY_BOUNDLE");
        // With no bundle the screen just waits for input. With a bundle, the two strings go
        // straight to requestLogin, which skips the form checks when either one is non-empty.
        if (!MMStringUtils.isEmpty(bundle)) {
            String username = bundle.getString("USER_NAME");
            String password = bundle.getString("PASS_WORD");
            requestLogin(username, password);
        }
        // Registers the host activity with the application object on every setup.
        AppBaseApplication app = (AppBaseApplication) getActivity().getApplication();
        app.addAppCompatActivity(getActivity());
        this.loginButton.setOnClickListener(getCommOnClickListener());
        this.forgetButton.setOnClickListener(getCommOnClickListener());
        this.registerButton.setOnClickListener(getCommOnClickListener());
        this.loginWechatButton.setOnClickListener(getCommOnClickListener());
        this.loginQQButton.setOnClickListener(getCommOnClickListener());
        this.loginSinaButton.setOnClickListener(getCommOnClickListener());
        this.accountEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        this.passwordEditText.setOnEditorActionListener(new CommOnEditorActionListener());
        this.showPasswordCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        bGetVerify.setOnClickListener(getCommOnClickListener());
        btn_login_way.setOnClickListener(getCommOnClickListener());

        // Each watched field gets its own id (1000, 1002, 1005). The button state is then computed
        // once, so it is right before anything is typed.
        updatePasswordEditText();
        addTextChangedListener(this.accountEditText, 1000);
        addTextChangedListener(this.passwordEditText, 1002);
        addTextChangedListener(this.eVerify, 1005);
        updateEnabledFromEditText();
        MMViewSington.getInstance().checkUnbind();
        rgTitle.setOnCheckedChangeListener(this);
    }

    /**
     * Puts the password field into one of two raw input-type values depending on the check state.
     * The field is the same EditText either way, so its text is kept.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                HBAppLoginFragment.this.passwordEditText.setInputType(144);
            } else {
                HBAppLoginFragment.this.passwordEditText.setInputType(129);
            }
        }
    };

    private void updatePasswordEditText() {

    }

    /**
     * Login is enabled when the account check passes and either the password check or the code
     * check passes. Example: account filled, password empty, code filled gives enabled, whichever
     * form is visible. The background drawable is swapped together with the enabled flag so the
     * look matches the state.
     */
    public void updateEnabledFromEditText() {
        super.updateEnabledFromEditText();
        boolean enabled = (isUserName()) && (isPassword() || isVerify());
        if (enabled == true) {
            this.loginButton.setEnabled(true);
            this.loginButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_gc_selector));
        } else {
            this.loginButton.setEnabled(false);
            this.loginButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_button_gradual_change_selected));
        }
    }

    /**
     * Reads the shared authLoginResult rather than the message. It acts whenever that field holds
     * an access token: it stores the access token with its expiry, the refresh token and the
     * logged-in flag, then asks for the profile.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        if (!MMStringUtils.isEmpty(authLoginResult)) {
            if (!MMStringUtils.isEmpty(authLoginResult.getAccess_token())) {
                MMAccountManager.share().setAccesstoken(authLoginResult.getAccess_token(), authLoginResult.getExpires_in());
                MMAccountManager.share().setRefreshToken(authLoginResult.getRefresh_token());
                MMAccountManager.share().setLoginSuccess(true);
                requestUserCenter();
            }
        }
    }

    /**
     * Reads the platformName and openId left by a social-login callback. It saves them in
     * MMAccountManager before asking the server whether that identity is bound.
     */
    @Override
    public void handlerUpdateData(Message msg) {
        super.handlerUpdateData(msg);
        if (!MMStringUtils.isEmpty(this.platformName) && (!MMStringUtils.isEmpty(this.openId))) {
            MMAccountManager.share().setUserPlatformName(this.platformName);
            MMAccountManager.share().setUserOpenId(this.openId);
            requestShareLogin(this.platformName, this.openId);

        }
    }

    /**
     * Second stage of the login chain: a profile leads to loginSuccessAction, and a social-login
     * answer leads either to binding or to storing tokens.
     */
    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        switch (msg.what) {
            case HANDLER_USER_CENTER_DATA:
                loginSuccessAction(userLoginResult, true);
                break;
            case HAND_SHARE_LOGIN_DATA:
                if (!MMStringUtils.isEmpty(authLoginResult)) {
                    // isBind equal to 0 means the social identity has no linked account, so the
                    // user is sent to the binding screen and no tokens are saved. Any other value
                    // is handled like a normal token response.
                    if (authLoginResult.getIsBind() == 0) {
                        this.gotoOtherFragment(AppFragmentManage.user_shareLogin);
                    } else {
                        MMAccountManager.share().setAccesstoken(authLoginResult.getAccess_token(), authLoginResult.getExpires_in());
                        MMAccountManager.share().setRefreshToken(authLoginResult.getRefresh_token());
                        MMAccountManager.share().setLoginSuccess(true);
                        requestUserCenter();
                    }
                }
                break;
        }
    }

    /**
     * Dispatches the click listener shared by all buttons wired in setupView. The base class
     * handles the click first.
     */
    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        switch (view.getId()) {
            case R.id.forgetButton:
                gotoCompatActivity(AppFragmentManage.forget_phone);
                break;
            case R.id.getVerifyBt:
                getVerifySms();
                break;
            case R.id.loginButton:
                // Which form is visible decides the grant type. A visible password block means a
                // password login with values read from the fields, otherwise an SMS login.
                if (vPwd.getVisibility() == View.VISIBLE) {
                    requestLogin(null, null);
                } else {
                    requestSmsLogin();
                }
                break;
            case R.id.btn_login_way:
                // Each branch flips loginWay and swaps the visible block, the account label and
                // the hint. The button text names the mode that the next tap will switch to.
                if (loginWay) {
                    btn_login_way.setText("动态密码登录");
                    loginWay = !loginWay;
                    vVerify.setVisibility(View.GONE);
                    vPwd.setVisibility(View.VISIBLE);
                    tAccountHint.setText(R.string.user_username_title);
                    accountEditText.setHint(R.string.user_username_hint);

                } else {
                    btn_login_way.setText("账号密码登录");
                    loginWay = !loginWay;
                    vVerify.setVisibility(View.VISIBLE);
                    vPwd.setVisibility(View.GONE);
                    tAccountHint.setText(R.string.user_phonenumber_title);
                    accountEditText.setHint(R.string.user_phonenumber_title);
                }

                break;
            case R.id.registerButton:
                gotoOtherFragment(AppFragmentManage.register);
                break;
            case R.id.loginWechatButton:
                loginWechatOnClick();
                break;
            case R.id.loginQQButton:
                loginQQOnClick();
                break;
            case R.id.loginSinaButton:
                loginSinaOnClick();
                break;
        }
    }

    /**
     * Checks that the account field holds a mobile number, then asks the server to send a code.
     * The countdown starts only on success.
     */
    private void getVerifySms() {
        String phoneNumber = accountEditText.getText().toString();
        if (MMStringUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            return;
        }
        if (!MMStringUtils.isMobile(phoneNumber)) {
            showToast("手机号是无效的");
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes. It is enabled
        // again on failure, or by stopTimer once the countdown ends.
        bGetVerify.setEnabled(false);
        VerifyPhoneNumberRequest phoneNumberRequest = new VerifyPhoneNumberRequest();
        phoneNumberRequest.setMobile(phoneNumber);
        showProgressDialog();
        Router.sendSMS.okHttpReuqest(phoneNumberRequest, BaseResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                bGetVerify.setEnabled(true);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();
                showToast("已发送");
                startTimer();
            }
        });
    }

    /**
     * Schedules a tick every 1000 ms with no initial delay. Example: the first tick shows 89 at
     * once; after 89 ticks the text reads 1; the 90th tick reaches 0, resets the count to 90 and
     * restores the button.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread. View.post moves the counter change and
                // the text update onto the UI thread, where the button may be touched.
                bGetVerify.post(new Runnable() {
                    @Override
                    public void run() {
                        mVerifyCodeTime--;
                        if (mVerifyCodeTime <= 0) {
                            mVerifyCodeTime = 90;
                            stopTimer();
                        } else {
                            bGetVerify.setText(getString(R.string.format_repeat_verify, String.valueOf(mVerifyCodeTime)));
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Cancels the timer, which also discards the tasks still scheduled, and drops the reference so
     * the next startTimer builds a fresh one. It then restores the button text and makes the
     * button usable again.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        bGetVerify.setText(R.string.get_verify);
        bGetVerify.setEnabled(true);
    }

    /**
     * Starts ShareSDK authorization for WeChat. The listener turns the platform's stored user data
     * into an identity for requestShareLogin.
     */
    private void loginWechatOnClick() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        showProgressDialog();
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissProgressDialog();
                MMConfigKey.kLoginPlatformType.wechat.getPlatformKey();
                // Goes on only when MMStringUtils reports the callback map as empty; the identity
                // is read from the platform's exported data. If that export is empty, the dialog
                // closes and nothing else happens, with no toast.
                if (MMStringUtils.isEmpty(hashMap)) {
                    String userinfo = platform.getDb().exportData();
                    if (!MMStringUtils.isEmpty(userinfo)) {
                        try {
                            WXLoginModel wxLoginModel = JSON.parseObject(userinfo, WXLoginModel.class);
                            // For WeChat the unionid is used as the identity. An absent unionid or
                            // a parse failure ends in a network-error toast.
                            if (!MMStringUtils.isEmpty(wxLoginModel.getUnionid())) {
                                platformName = MMConfigKey.kLoginPlatformType.wechat.name();
                                openId = wxLoginModel.getUnionid();
                                // Both fields are set before message 3001 is posted, so the
                                // handler step that reads them sees the new values.
                                baseViewHandler.sendEmptyMessage(3001);
                            } else {
                                showToast(getResourcesString(R.string.toast_net_error));
                            }
                        } catch (Exception e) {
                            Printlog.e(TAG, e.toString());
                            showToast(getResourcesString(R.string.toast_net_error));
                        }
                    }
                } else {
                    showToast(getResourcesString(R.string.toast_net_error));
                }
            }

            // Logs the platform and error, then shows the same generic network-error toast used
            // for bad data.
            public void onError(Platform platform, int i, Throwable throwable) {
                Printlog.i(TAG + "onError:", "platform:" + platform + " throwable: " + throwable.toString());
                dismissProgressDialog();
                showToast(getResourcesString(R.string.toast_net_error));
            }

            // A cancelled authorization only closes the dialog; no message is shown.
            public void onCancel(Platform platform, int i) {
                Printlog.i(TAG + "onCancel: ", "platform: " + platform);
                dismissProgressDialog();
            }
        });
        platform.authorize();
    }

    /**
     * Same flow as the WeChat login, but the identity comes from the parsed userID and the
     * platform name is qq.
     */
    private void loginQQOnClick() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.SSOSetting(false);
        showProgressDialog();
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissProgressDialog();
                MMConfigKey.kLoginPlatformType.qq.getPlatformKey();
                if (MMStringUtils.isEmpty(hashMap)) {
                    String userinfo = platform.getDb().exportData();
                    if (!MMStringUtils.isEmpty(userinfo)) {
                        try {
                            WXLoginModel wxLoginModel = JSON.parseObject(userinfo, WXLoginModel.class);
                            if (!MMStringUtils.isEmpty(wxLoginModel.getUserID())) {
                                platformName = MMConfigKey.kLoginPlatformType.qq.name();
                                openId = wxLoginModel.getUserID();
                                baseViewHandler.sendEmptyMessage(3001);
                            } else {
                                showToast(getResourcesString(R.string.toast_net_error));
                            }
                        } catch (Exception e) {
                            Printlog.e(TAG, e.toString());
                            showToast(getResourcesString(R.string.toast_net_error));
                        }
                    }
                } else {
                    showToast(getResourcesString(R.string.toast_net_error));
                }
            }

            public void onError(Platform platform, int i, Throwable throwable) {
                Printlog.i(TAG + "onError:", "platform:" + platform + " throwable: " + throwable.toString());
                dismissProgressDialog();
                showToast(getResourcesString(R.string.toast_net_error));
            }

            public void onCancel(Platform platform, int i) {
                Printlog.i(TAG + "onCancel: ", "platform: " + platform);
                dismissProgressDialog();
            }
        });
        platform.authorize();
    }

    /**
     * Same flow as the QQ login, using userID as the identity and weibo as the platform name.
     */
    private void loginSinaOnClick() {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.SSOSetting(false);
        showProgressDialog();
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissProgressDialog();
                MMConfigKey.kLoginPlatformType.weibo.getPlatformKey();
                if (MMStringUtils.isEmpty(hashMap)) {
                    String userinfo = platform.getDb().exportData();
                    if (!MMStringUtils.isEmpty(userinfo)) {
                        try {
                            WXLoginModel wxLoginModel = JSON.parseObject(userinfo, WXLoginModel.class);
                            if (!MMStringUtils.isEmpty(wxLoginModel.getUserID())) {
                                platformName = MMConfigKey.kLoginPlatformType.weibo.name();
                                openId = wxLoginModel.getUserID();
                                baseViewHandler.sendEmptyMessage(3001);
                            } else {
                                showToast(getResourcesString(R.string.toast_net_error));
                            }
                        } catch (Exception e) {
                            Printlog.e(TAG, e.toString());
                            showToast(getResourcesString(R.string.toast_net_error));
                        }
                    }
                } else {
                    showToast(getResourcesString(R.string.toast_net_error));
                }
            }

            public void onError(Platform platform, int i, Throwable throwable) {
                Printlog.i(TAG + "onError:", "platform:" + platform + " throwable: " + throwable.toString());
                dismissProgressDialog();
                showToast(getResourcesString(R.string.toast_net_error));
            }

            public void onCancel(Platform platform, int i) {
                Printlog.i(TAG + "onCancel: ", "platform: " + platform);
                dismissProgressDialog();
            }
        });
        platform.authorize();
    }

    /**
     * SMS login with grant type "sms", the trimmed phone number and the code. Unlike getVerifySms,
     * the number is only checked for emptiness here, not for format.
     */
    private void requestSmsLogin() {
        String userName = this.accountEditText.getText().toString().trim();
        if (MMStringUtils.isEmpty(userName)) {
            showToast("请输入手机号");
            return;
        }
        String smsVerify = this.eVerify.getText().toString().trim();
        if (TextUtils.isEmpty(smsVerify)) {
            showToast("请输入短信验证码");
            return;
        }
        AuthLoginRequest authLoginRequest = new AuthLoginRequest();
        authLoginRequest.setGrant_type("sms");
        authLoginRequest.setVerify_code(smsVerify);
        authLoginRequest.setUsername(userName);
        showProgressDialog();
        Router.loginAuth.okHttpReuqest(authLoginRequest, AuthLoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();
                // The cast assumes the router built an AuthLoginResult, the class passed in the
                // request call.
                authLoginResult = (AuthLoginResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + baseResult.getMessage());
            }
        });
    }

    /**
     * Password login with grant type "password". If either argument is non-empty, the pair is sent
     * unchecked; example: ("a", null) sends username a with a null password. Only when both are
     * empty are the form fields read and checked.
     */
    public void requestLogin(String name, String passward) {
        if (!MMStringUtils.isEmpty(name) || !MMStringUtils.isEmpty(passward)) {
            AuthLoginRequest authLoginRequest = new AuthLoginRequest();
            authLoginRequest.setGrant_type("password");
            authLoginRequest.setPassword(passward);
            authLoginRequest.setUsername(name);
            showProgressDialog();
            Router.loginAuth.okHttpReuqest(authLoginRequest, AuthLoginResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String error) {
                    dismissProgressDialog();
                    showToast(error);
                    Printlog.i(error);
                }

                @Override
                public void onSuccess(BaseResult baseResult, String message) {
                    dismissProgressDialog();
                    authLoginResult = (AuthLoginResult) baseResult;
                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess" + baseResult.getMessage());
                }
            });
        } else {
            // Form path, used by the login button with (null, null). It stops with a toast on an
            // empty account or password, so no request is sent.
            String userName = this.accountEditText.getText().toString().trim();
            if (MMStringUtils.isEmpty(userName.trim())) {
                showToast("请输入账号");
                return;
            }
            String password = this.passwordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            AuthLoginRequest authLoginRequest = new AuthLoginRequest();
            authLoginRequest.setGrant_type("password");
            authLoginRequest.setPassword(password);
            authLoginRequest.setUsername(userName);
            showProgressDialog();
            Router.loginAuth.okHttpReuqest(authLoginRequest, AuthLoginResult.class, new CallBackInterface() {
                @Override
                public void onFailure(int code, String error) {
                    dismissProgressDialog();
                    showToast(error);
                    Printlog.i(error);
                }

                @Override
                public void onSuccess(BaseResult baseResult, String message) {
                    dismissProgressDialog();
                    authLoginResult = (AuthLoginResult) baseResult;
                    baseViewHandler.sendEmptyMessage(3000);
                    Printlog.i("onSuccess" + baseResult.getMessage());
                }
            });
        }


    }

    /**
     * Fetches the profile with an empty BaseRequest. It is only called right after the tokens have
     * been saved to MMAccountManager.
     */
    private void requestUserCenter() {
        BaseRequest baseRequest = new BaseRequest();
        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();
                userLoginResult = (LoginResult) baseResult;
                baseViewHandler.sendEmptyMessage(HANDLER_USER_CENTER_DATA);
            }
        });
    }

    /**
     * Finishes login only when the profile has an access token; otherwise it returns silently. In
     * this file it is only called with isLogin true.
     */
    private void loginSuccessAction(final LoginResult result, boolean isLogin) {
        if (MMStringUtils.isEmpty(result) || MMStringUtils.isEmpty(result.getAccess_token())) {
            return;
        }
        if (isLogin == false) {
            // When isLogin is false, an unbound profile goes to the binding screen, and a bound
            // one re-enters this method with isLogin true.
            if (result.isSharBind() == false) {
                this.gotoOtherFragment(AppFragmentManage.user_shareLogin);
            } else {
                loginSuccessAction(result, true);
            }
        } else {
            // The expiry passed along comes from authLoginResult, which is set on every path that
            // leads here. The phone number is saved and the fragment finishes only when
            // bindPushAction runs the block.
            bindPushAction(result, authLoginResult.getExpires_in(), new BlockInterface() {
                @Override
                public void onExecute(Object kObject) {
                    MMAccountManager.share().setUserPhoneNubmer(result.getMobile());
                    fragmentFinishAction();
                }
            });
        }
    }

    /**
     * Asks the server for tokens for a platform name and openid pair. The answer is stored in
     * authLoginResult and handled as HAND_SHARE_LOGIN_DATA.
     */
    private void requestShareLogin(final String platform, String openid) {
        ShareLoginRequest shareLoginRequestActivity = new ShareLoginRequest();
        shareLoginRequestActivity.setPlatform(platform);
        shareLoginRequestActivity.setOpenid(openid);
        showProgressDialog();
        Router.shareLogin.okHttpReuqest(shareLoginRequestActivity, AuthLoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                showToast(error);
                Printlog.i(error);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                dismissProgressDialog();
                authLoginResult = (AuthLoginResult) baseResult;
                baseViewHandler.sendEmptyMessage(HAND_SHARE_LOGIN_DATA);
                Printlog.i("onSuccess" + baseResult.getMessage());
            }
        });
    }

    /**
     * Tab switch between the password and SMS forms. The underline drawable moves to the checked
     * tab, and the account label and hint change to match.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.member_radio://账号密码登录
                vVerify.setVisibility(View.GONE);
                vPwd.setVisibility(View.VISIBLE);
                rbMemeber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rb_bottom_line);
                rbSms.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tAccountHint.setText(R.string.user_username_title);
                accountEditText.setHint(R.string.user_username_hint);
                break;
            case R.id.sms_radio://手机号登录
                vVerify.setVisibility(View.VISIBLE);
                vPwd.setVisibility(View.GONE);
                rbMemeber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rbSms.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_rb_bottom_line);
                tAccountHint.setText(R.string.user_phonenumber_title);
                accountEditText.setHint(R.string.user_phonenumber_title);
                break;
        }
    }

    /**
     * Stops the countdown so no further ticks post updates to the destroyed button.
     * mVerifyCodeTime is left at its current value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
