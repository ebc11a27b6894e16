/*
 * A settings screen that sends clicks from every row and from the logout button to one shared
 * listener, which addOnClickListener dispatches by view id. Most rows first pass checkLoginSuccess
 * and then open another page through gotoCompatActivity, while feedback and about open with no
 * login check. cacheSize is shared between updateCacheTextView, which measures and shows the
 * cache, and the clear-cache row, which only offers to clear when that size is positive. Logging
 * out asks for confirmation, then unbinds the push account and possibly its tags, and clears the
 * login flag before opening the login page on every callback path.
 */
package com.dalrenix.shop.view.setting;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrenix.comm.dialog.MMDialogViewsUtil;
import com.dalrenix.comm.util.AppDataCleanManager;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.util.MMAccountManager;

public class HBSettingFragment extends AppBaseFragment {

    @Bind(R.id.loginPasswordLinearLayout)
    LinearLayout loginPasswordLinearLayout;
    @Bind(R.id.payPasswordLinearLayout)
    LinearLayout payPasswordLinearLayout;
    @Bind(R.id.individualLinearLayout)
    LinearLayout individualLinearLayout;
    @Bind(R.id.authenticationLinearLayout)
    LinearLayout authenticationLinearLayout;
    @Bind(R.id.mechanicApplyLinearLayout)
    LinearLayout mechanicApplyLinearLayout;
    @Bind(R.id.messageLinearLayout)
    LinearLayout messageLinearLayout;
    @Bind(R.id.cacheClearLinearLayout)
    LinearLayout cacheClearLinearLayout;
    @Bind(R.id.feedbackLinearLayout)
    LinearLayout feedbackLinearLayout;
    @Bind(R.id.aboutLinearLayout)
    LinearLayout aboutLinearLayout;
    @Bind(R.id.cacheTextView)
    TextView cacheTextView;
    @Bind(R.id.logoutButton)
    Button logoutButton;

    /**
     * Holds the last total measured by updateCacheTextView. A value of 0 makes the clear-cache
     * click do nothing, and if the measurement throws, the previous value stays.
     */
    private  long cacheSize = 0l;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void setupView(View view) {
        // These title fields are not declared in this class, so they are the ones inherited from
        // AppBaseFragment and are set here during view setup.
        windowTitleText = "设置";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        loginPasswordLinearLayout.setOnClickListener(getCommOnClickListener());
        payPasswordLinearLayout.setOnClickListener(getCommOnClickListener());
        cacheClearLinearLayout.setOnClickListener(getCommOnClickListener());
        feedbackLinearLayout.setOnClickListener(getCommOnClickListener());
        aboutLinearLayout.setOnClickListener(getCommOnClickListener());

        individualLinearLayout.setOnClickListener(getCommOnClickListener());
        authenticationLinearLayout.setOnClickListener(getCommOnClickListener());

        mechanicApplyLinearLayout.setOnClickListener(getCommOnClickListener());
        messageLinearLayout.setOnClickListener(getCommOnClickListener());

        logoutButton.setOnClickListener(getCommOnClickListener());

        // The mechanic-apply row keeps its listener but is hidden. Its case in addOnClickListener
        // therefore runs only if something makes the row visible again.
        mechanicApplyLinearLayout.setVisibility(View.GONE);
        updateCacheTextView();
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean isLogin = MMAccountManager.share().isLoginSuccess();
        // Runs on every resume, not only in setupView, so the button text follows a login or
        // logout that happened on another page. It picks one of two string resources from the
        // current login flag.
        logoutButton.setText(isLogin ? getString(R.string.setting_login_button_text):getString(R.string.setting_logout_button_text));
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        switch (v.getId()){
            case R.id.messageLinearLayout:
                // Each login-gated row navigates only when checkLoginSuccess returns true.
                // Otherwise the click opens nothing.
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.base_webview,MMConfigKey.kBaseWebUrlType.message_settings.subUrl());
                }
                break;
            case R.id.loginPasswordLinearLayout:
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.setting_login_password);
                }
                break;
            case R.id.payPasswordLinearLayout:
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.setting_pay_password);
                }
                break;
            case R.id.individualLinearLayout:
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.user_profile,true);
                }
                break;
            case R.id.authenticationLinearLayout:
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.base_webview,MMConfigKey.kBaseWebUrlType.user_authentication.subUrl());
                }
                break;
            case R.id.mechanicApplyLinearLayout:
                if (checkLoginSuccess()){
                    gotoCompatActivity(AppFragmentManage.base_webview,MMConfigKey.kBaseWebUrlType.personnel_create.subUrl());
                }
                break;
            case R.id.cacheClearLinearLayout:
                // The dialog is offered only when the last measured size is above zero. Its
                // confirm callback clears all cache and then calls updateCacheTextView, so
                // cacheSize and the label are measured again, normally back to 0 and an empty
                // label.
                if (cacheSize>0l){
                    MMDialogViewsUtil.share().showDialog(getContext(), "是否清除缓存？", null, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            AppDataCleanManager.clearAllCache(getContext());
                            updateCacheTextView();
                        }
                    });
                }
                break;
            case R.id.feedbackLinearLayout:
                gotoCompatActivity(AppFragmentManage.setting_feedback);
                break;
            case R.id.aboutLinearLayout:
                gotoCompatActivity(AppFragmentManage.setting_about);
                break;
            case R.id.logoutButton:
                // When no one is logged in, the button skips the confirm dialog and goes straight
                // to the login page. The break inside the if leaves the switch, so the dialog
                // below is not shown.
                if (!MMAccountManager.share().isLoginSuccess()){
                    gotoLoginFragment();
                    break;
                }
                MMDialogViewsUtil.share().showDialog(getContext(), "是否退出登录？", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        unbindAction();
                    }
                });
                break;
        }
    }

    /**
     * Shows a progress dialog and unbinds the account from the cloud push service. On success, it
     * also unbinds the configured tag array when that array is not empty. All four outcomes
     * (account failure, no tags, tag success, tag failure) dismiss the progress dialog and call
     * gotoLoginFragment, so logout completes even when the push calls fail.
     */
    private void unbindAction(){
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        showProgressDialog();
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                String[] tagArray = MMAccountManager.share().getConfigResult().unbindPushTagArray();
                if (!MMStringUtils.isEmpty(tagArray)){
                    pushService.unbindTag(1,tagArray,null,new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            dismissProgressDialog();
                            gotoLoginFragment();
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            dismissProgressDialog();
                            gotoLoginFragment();
                        }
                    });
                }
                else {
                    dismissProgressDialog();
                    gotoLoginFragment();
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                dismissProgressDialog();
                gotoLoginFragment();
            }
        });
    }

    private void gotoLoginFragment(){
        // The login flag is cleared before navigating, so the login page and this fragment's next
        // onResume both see the logged-out state.
        MMAccountManager.share().setLoginSuccess(false);
        gotoCompatActivity(AppFragmentManage.login);
    }

    public void updateCacheTextView(){
        // The label is blanked first, so a size of 0 or an exception leaves it empty rather than
        // showing an old size. For example, a total of 0 skips formatting, and the text stays "".
        cacheTextView.setText("");
        try {
            cacheSize = AppDataCleanManager.getTotalCacheSize(getContext());
            if (cacheSize>0l){
                String size = AppDataCleanManager.getFormatSize(cacheSize);
                cacheTextView.setText(size);
                Printlog.i(TAG,"size: "+ size);
            }
        }catch (Exception e){
            Printlog.iError(e.toString());
        }
    }
}
