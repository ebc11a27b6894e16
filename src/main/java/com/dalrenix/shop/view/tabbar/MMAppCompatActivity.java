/*
 * Hosts the app's main five-tab screen. setupView builds the tab fragments, wires them to the
 * radio group through MMFragmentTabAdapter, and adds a cart-count badge that is refreshed on each
 * tab change and on resume from the cached cart result of a logged-in user. Setup also binds
 * AIDLService and starts config, net-IP, launch-image and update requests; their callbacks log,
 * store a launch image URL, or post an update dialog onto the UI thread through a view. Scan
 * results arriving in onActivityResult lead to registration, binding a code, or a generic handler.
 * Back first lets the video player leave full screen, then needs two presses within two seconds to
 * quit.
 */
package com.dalrenix.shop.view.tabbar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dalrenix.comm.dialog.AppUpdateDialog;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.HttpRequestHandler;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.CheckUpdateRequest;
import com.dalrenix.shop.http.request.UserCodeBindRequest;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.CheckUpdateResult;
import com.dalrenix.shop.http.result.ConfigResult;
import com.dalrenix.shop.http.result.IndexImagesResult;
import com.dalrenix.shop.http.result.UserBindPcodeResult;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.view.location.CheckPermissionsActivity;
import com.dalrenix.shop.view.service.AIDLService;
import com.readystatesoftware.viewbadger.BadgeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class MMAppCompatActivity extends CheckPermissionsActivity {

    /**
     * Anchor view for the cart badge; its post() is also used to move network callback work onto
     * the UI thread.
     */
    @Bind(R.id.cartTempTextView)
    TextView cartTempTextView;
    public BadgeView badgeView;
    private MMFragmentTabAdapter tabAdapter;
    @Bind(R.id.tabs_rg)
    RadioGroup radioGroup;
    /**
     * Order matters: index 1 is the tab gotoCategoryFragment opens, and each index must match the
     * radio group child that checkedChangedFragment checks.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private BaseFragment homeBaseFragment;

    @Override
    public void setupView() {
        application = (HBMainApplication) getApplication();
        // Registers this activity with the application object so that other code can reach the tab
        // screen.
        application.setTabbarAppCompatActivity(this);
        // The home fragment is kept so that onRequestPermissionsResult can re-run its onResume.
        fragments.add(homeBaseFragment = AppFragmentManage.tabbar_home.getFragment());
        fragments.add(AppFragmentManage.tabbar_boutique.getFragment());
        fragments.add(AppFragmentManage.tab_the_tao.getFragment());
        fragments.add(AppFragmentManage.tabbar_cart.getFragment());
        fragments.add(AppFragmentManage.tabbar_zone.getFragment());
        //购物车数量角标
        badgeView = new BadgeView(this, cartTempTextView);
        // The badge starts hidden; upateBadgeView replaces its text before each show().
        badgeView.setBadgeMargin(0, 8);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.app_main_color));
        badgeView.setTextSize(MMCommConfigure.BADGEVIEW_TEXT_FONTSIZE + 1);
        badgeView.setText("2");
        badgeView.hide();
        tabAdapter = new MMFragmentTabAdapter(this, fragments, R.id.tab_content, radioGroup);
        tabAdapter.setOnRgsExtraCheckedChangedListener(new MMFragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                // A tab tap records the index, recomputes the badge from the cached cart, and
                // hides the soft keyboard.
                showTabIndex = index;
                int number = latestCartCommodityNumber();
                upateBadgeView(badgeView, number);
                hideSoftInput(badgeView);
            }
        });
        // Only a positive extra switches tabs; a missing extra or 0 keeps the default first tab.
        // For example, GOTO_TAB_INDEX 3 selects fragment 3 and radio child 3.
        if (getIntent().getIntExtra("GOTO_TAB_INDEX", 0) > 0) {
            checkedChangedFragment(getIntent().getIntExtra("GOTO_TAB_INDEX", 0));
        }
        //绑定服务
        bindService();
        //请求配置
        requestConfig();
        //请求申请外网ip
        HttpRequestHandler.requestNetIp();
        //获取首页启动图
        requestIndexImages();
        //检查是否有更新
        checkUpdate();
    }

    private void bindService() {
        Intent bindIntent = new Intent(this, AIDLService.class);
        // BIND_AUTO_CREATE creates the service if needed; onDestroy undoes the binding with
        // unbindService.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private AIDLService.MyBinder myBinder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when the service returns its MyBinder, which happens when it
            // runs in this process.
            myBinder = (AIDLService.MyBinder) service;
            myBinder.getService();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up cart changes made in other screens.
        upateBadgeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }


    @Override
    public Integer getFragmentLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    public void onBackPressed() {
        // If the video player used the back press to leave full screen, the activity stays open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Written both by user tab taps and by checkedChangedFragment, so it tracks the visible tab
     * either way.
     */
    private int showTabIndex = 0;

    public void upateBadgeView() {
        upateBadgeView(badgeView, latestCartCommodityNumber());
    }

    private void upateBadgeView(BadgeView badgeView, int badge) {
        // MMStringUtils.isEmpty serves here as a null check on the view.
        if (!MMStringUtils.isEmpty(badgeView)) {
            // A count of 0 or less hides the badge; a count of 5 sets its formatted text and shows
            // it.
            if (badge > 0) {
                badgeView.setText("" + MMStringUtils.badgeNumberFormat(badge));
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    /**
     * Reads only the cached cart result, with no request: it gives 0 when logged out or when no
     * cart result is stored.
     */
    private int latestCartCommodityNumber() {
        int number = 0;
        if (MMAccountManager.share().isLoginSuccess()) {
            CartListResult result = MMAccountManager.share().getCartListResult();
            if (!MMStringUtils.isEmpty(result)) {
                number = result.getNumber();
            }
        }
        return number;
    }

    public void gotoCategoryFragment() {
        // The adapter exists only after setupView, so earlier calls do nothing.
        if (!MMStringUtils.isEmpty(getTabAdapter())) {
            checkedChangedFragment(1);
        }
    }

    public void checkedChangedFragment(int index) {
        if (!MMStringUtils.isEmpty(tabAdapter)) {
            showTabIndex = index;
            // The adapter swaps the fragment, then the matching radio child is checked so the tab
            // bar agrees; index must be 0 to 4 and that child must be a RadioButton.
            getTabAdapter().showTab(index);
            ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for non-scan request codes, and those results go on to
        // super.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() != null) {
                final String scanResult = intentResult.getContents();
                // A registration link is handled here; any other scanned text goes to
                // HBMessageJumpManage.
                if (scanResult.contains("/register.html")) {//扫码注册新用户
                    if (!MMAccountManager.share().isLoginSuccess()) {
                        if (scanResult.contains("pCode")) {
                            // Takes everything after the first '=': "/register.html?pCode=AB12"
                            // gives "AB12".
                            final String pCode = scanResult.substring(scanResult.indexOf("=") + 1);
                            // A logged-out user is sent to registration with the scanned code.
                            gotoCompatActivity(AppFragmentManage.register, pCode);
                        }
                    } else {
                        if (scanResult.contains("pCode")) {
                            String pCode = scanResult.substring(scanResult.indexOf("=") + 1);
                            // A logged-in user instead binds the scanned code to the current
                            // account.
                            userBind(pCode);
                        }
                    }
                } else {
                    HBMessageJumpManage.sweepResultAction(this, scanResult);
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void userBind(String code) {
        UserCodeBindRequest userCodeBindRequest = new UserCodeBindRequest();
        userCodeBindRequest.setCode(code);
        Router.user_code_bind.okHttpReuqest(userCodeBindRequest, UserBindPcodeResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                final UserBindPcodeResult userBindPcodeResult = (UserBindPcodeResult) data;
                // Only a true status shows a toast; a false status leaves no message.
                if (userBindPcodeResult.isStatus()) {
                    showToast("绑定成功");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-runs the home fragment's onResume so that it can act on the permission result.
        if (!MMStringUtils.isEmpty(homeBaseFragment)) {
            homeBaseFragment.onResume();
        }
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写onKeyDown，当物理键盘按下的时候执行该方法
        if (!GSYVideoManager.backFromWindowFull(this)) {
            // A first back press goes to exit(); a repeated back event or any other key goes to
            // the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                exit();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // True consumes the event both after the player leaves full screen and after exit().
        return true;
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Instead of moving the task, this opens the home screen, and it always reports false.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        return false;
    }

    /**
     * 两次按返回键退出应用
     */
    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast; a second press within
        // 2000 ms, for example 1500 ms later, quits, while a later one shows the toast again and
        // resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish(), the whole process is also ended.
            System.exit(0);
        }
    }

    private void requestConfig() {
        BaseRequest request = new BaseRequest();
        Router.config.okHttpReuqest(request, ConfigResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                ConfigResult result = (ConfigResult) data;
                // The config result is only logged and is not stored.
                LogUtils.d("result:" + result.toString());
            }
        });
    }

    public MMFragmentTabAdapter getTabAdapter() {
        return tabAdapter;
    }

    public int getShowTabIndex() {
        return showTabIndex;
    }

    public void setShowTabIndex(int showTabIndex) {
        this.showTabIndex = showTabIndex;
    }


    @Bind(R.id.status)
    RelativeLayout status;
    private RadioGroup rgs;
    private HBMainApplication application;
    private String imageUrl = "";

    private void requestIndexImages() {
        BaseRequest request = new BaseRequest();
        Router.indexImages.okHttpReuqest(request, IndexImagesResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.i(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                IndexImagesResult result = (IndexImagesResult) data;
                // The data may hold several comma-separated paths; "a.jpg,b.jpg" keeps only
                // appCompleteUrl("a.jpg").
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getData())) {
                    String imageData = result.getData();
                    if (imageData.contains(",")) {
                        String[] array = imageData.split(",");
                        if (array.length > 0) {
                            imageUrl = HttpRequestHandler.appCompleteUrl(array[0]);
                        }
                    } else {
                        imageUrl = HttpRequestHandler.appCompleteUrl(result.getData());
                    }
                    // The URL is saved through the view's message queue, so the save runs on the
                    // UI thread after the callback has set imageUrl.
                    cartTempTextView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!MMStringUtils.isEmpty(imageUrl)) {
                                MMAccountManager.share().setLanuchImageUrl(imageUrl);
                            }
                        }
                    });
                }
            }
        });
    }

    private void checkUpdate() {
        CheckUpdateRequest request = new CheckUpdateRequest();
        // If the version lookup throws, the request is sent with an empty version.
        String ver = "";
        try {
            ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        request.setVer(ver);
        Router.checkUpdate.okHttpReuqest(request, CheckUpdateResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                Printlog.iError(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                final CheckUpdateResult result = (CheckUpdateResult) data;
                // The dialog needs the UI thread and the fragment manager, so it is posted through
                // the view.
                cartTempTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        showMissingPermissionDialog(result);
                    }
                });

            }
        });
    }

    private void showMissingPermissionDialog(CheckUpdateResult result) {
        // Any nonzero getIsUpGrade shows the dialog, and an isForce of "1" marks the update as
        // forced.
        if (result.getIsUpGrade() != 0) {//有更新版本
            AppUpdateDialog.getIntence(result.getUrl(), "1".equals(result.getIsForce()), result.getVersion(), result.getContent()).show(getSupportFragmentManager());
        }
    }

}
