/*
 * Tracks whether each tagged input field is non-empty, reports changes to
 * updateEnabledFromEditText, and limits password input to ASCII letters and digits. A caller
 * attaches a watcher to each EditText with one of the EDITTEXT_TAG values. After each edit the
 * matching flag is refreshed before the hook runs, so an override can read the getters there. The
 * class also masks phone numbers and checks password length. After login it stores the token, then
 * binds the account and a level tag with the cloud push service before calling back.
 */
package com.dalrenix.shop.appbase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrenix.comm.appinterface.BlockInterface;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.util.MMAccountManager;

public class AppEditTextBaseFragment extends AppBaseFragment {

    /**
     * Tags passed to addTextChangedListener choose which flag a field drives; the watcher's switch
     * compares them by value.
     */
    public final int EDITTEXT_TAG_USERNAME = 1000;
    public final int EDITTEXT_TAG_MOBLIE = 1001;
    public final int EDITTEXT_TAG_PASSWORD = 1002;
    public final int EDITTEXT_TAG_CONFIRM_PASSWORD = 1003;
    public final int EDITTEXT_TAG_CAPTCHA = 1004;
    public final int EDITTEXT_TAG_VERIFY = 1005;


    /**
     * One flag per tag, true while that field holds non-empty text. They start false and change
     * only through the watcher or the setters.
     */
    private boolean isUserName = false;
    private boolean isMobile = false;
    private boolean isPassword = false;
    private boolean isConfirmPassword = false;
    private boolean isCaptcha = false;
    private boolean isVerify = false;

    /**
     * Called after every flag refresh; it is empty here, and an override sees the new flag values
     * when it runs.
     */
    public void updateEnabledFromEditText() {

    }

    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public void setupView(View view) {

    }

    /**
     * Each call attaches another watcher, so attaching twice to the same field runs this logic
     * twice per edit.
     */
    public void addTextChangedListener(EditText editText, final int tag) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String value = s.toString();
                // 密码内容不写入日志
                if (tag != EDITTEXT_TAG_PASSWORD && tag != EDITTEXT_TAG_CONFIRM_PASSWORD) {
                    Printlog.i("addTextChangedListener: " + value);
                }
                // A tag outside the six constants leaves every flag unchanged but still triggers
                // the hook.
                switch (tag) {
                    case EDITTEXT_TAG_USERNAME:
                        isUserName = MMStringUtils.isEmpty(value) ? false : true;
                        break;
                    case EDITTEXT_TAG_MOBLIE:
                        isMobile = MMStringUtils.isEmpty(value) ? false : true;
                        break;
                    case EDITTEXT_TAG_PASSWORD:
                        value = s.toString();
                        isPassword = MMStringUtils.isEmpty(value) ? false : true;

                        // When the field is cleared, substring(-1, 0) throws and the catch only
                        // logs it, leaving the text empty and isPassword already false.
                        try {

                            // Only the last character is checked: codes 48-57 (digits), 65-90
                            // (uppercase) and 97-122 (lowercase) are kept, and anything else is
                            // deleted. For example, after typing "ab#", the '#' (35) fails all
                            // three ranges and the field returns to "ab".
                            String temp = s.toString();
                            String tem = temp.substring(temp.length() - 1, temp.length());
                            char[] temC = tem.toCharArray();
                            int mid = temC[0];
                            if (mid >= 48 && mid <= 57) { //数字
                            } else if (mid >= 65 && mid <= 90) { //大写字母
                            } else if (mid >= 97 && mid <= 122) { //小写字母
                            } else {
                                // Deleting from the Editable fires afterTextChanged again on the
                                // shortened text, so the new last character is checked and
                                // isPassword is refreshed in that pass.
                                s.delete(temp.length() - 1, temp.length());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Printlog.e(TAG, ex.toString());
                        }

                        break;
                    case EDITTEXT_TAG_CONFIRM_PASSWORD:
                        isConfirmPassword = MMStringUtils.isEmpty(value) ? false : true;
                        break;
                    case EDITTEXT_TAG_CAPTCHA:
                        isCaptcha = MMStringUtils.isEmpty(value) ? false : true;
                        break;
                    case EDITTEXT_TAG_VERIFY:
                        isVerify = MMStringUtils.isEmpty(value) ? false : true;
                        break;
                }

                updateEnabledFromEditText();

            }
        });
    }

    /**
     * Masks an 11-character number down to its first three and last four characters, so
     * "13812345678" becomes "138****5678". Any other length returns "", and userName must not be
     * null because length() is called on it.
     */
    public String phoneNumberShow(String userName) {
        String userNameShow = "";
        if (userName.length() != 11) {
            return userNameShow;
        }
        String first = userName.substring(0, 3);
        String last = userName.substring(userName.length() - 4, userName.length());
        userNameShow = first + "****" + last;
        return userNameShow;
    }

    /**
     * For input that is not 11 characters long, the sentence is built around an empty number.
     */
    public String phoneNumberText(String userName) {
        return "验证码将发送到您绑定的 " + phoneNumberShow(userName) + " 的手机上";
    }


    /**
     * Accepts lengths from 1 to 16 inclusive, so 0 and 17 both return false.
     */
    public boolean checkPassWordLength(int length) {
        int minLength = 1;
        int maxLength = 16;
        boolean result = false;
        if (length >= minLength && length <= maxLength) {
            result = true;
        }
        return result;
    }


    /**
     * 绑定
     **/
    public void bindPushAction(final LoginResult result, final int saveTime, final BlockInterface KBlock) {
        // The token and level id are stored before any push call, so they are kept even when
        // binding fails.
        MMAccountManager.share().setAccesstoken(result.getAccess_token(), saveTime);
        MMAccountManager.share().setLevelId("" + result.getLevel_id());

        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        Printlog.i(TAG, cloudPushService.getDeviceId());
        //绑定账号
        cloudPushService.bindAccount("" + result.getId(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Printlog.i(TAG, "绑定成功");
                //绑定标签
                String sendAliGroup = "";
                if (!MMStringUtils.isEmpty(MMAccountManager.share().getConfigResult())) {
                    sendAliGroup = MMAccountManager.share().getConfigResult().getSendAliGroup();
                }

                // The tag is the configured group prefix followed by the level id; for example,
                // prefix "g" and level 3 give "g3". With no config result the prefix is dropped
                // and the tag is the level id alone.
                String[] tags = {sendAliGroup + result.getLevel_id()};
                cloudPushService.bindTag(1, tags, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Printlog.i(TAG, "标签绑定成功");
                        KBlock.onExecute("");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Printlog.e(TAG, "标签绑定失败");
                        KBlock.onExecute("");
                    }
                });
            }

            @Override
            public void onFailed(String s, String s1) {
                Printlog.e(TAG, "绑定失败");
                KBlock.onExecute("");
            }
        });
    }

    public boolean isUserName() {
        return isUserName;
    }

    public void setUserName(boolean userName) {
        isUserName = userName;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public void setPassword(boolean password) {
        isPassword = password;
    }

    public boolean isConfirmPassword() {
        return isConfirmPassword;
    }

    public void setConfirmPassword(boolean confirmPassword) {
        isConfirmPassword = confirmPassword;
    }

    public boolean isCaptcha() {
        return isCaptcha;
    }

    public void setCaptcha(boolean captcha) {
        isCaptcha = captcha;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }
}
