/*
 * Abstract base for tab fragments that ties each tab to the application's tab bar and to location
 * and IM features. Setting up the view closes open compat activities and starts location updates.
 * Resuming switches the tab bar to its requested tab when that differs from the current one.
 * openMessageAndIM initializes the IM SDK, then posts a task that builds mIMKit and sends
 * HANDLER_IM_INDEX, which handlerUpdateOther turns into the conversation screen, so mIMKit must be
 * set before that message arrives.
 */
package com.dalrenix.shop.view.tabbar;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.wxlib.util.SysUtil;
import com.amap.api.location.AMapLocation;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.location.BaseLocationFragment;

/**
 * 基本的tabFragment
 */
public abstract class HBBaseTabFragment extends BaseLocationFragment {

    /**
     * Message code shared by the posted IM task and handlerUpdateOther.
     */
    private final int HANDLER_IM_INDEX = 1002000;

    private YWIMKit mIMKit;

    public void setupView(View row) {
        super.setupView(row);
        HBMainApplication application = (HBMainApplication) getActivity().getApplication();
        application.clearCompatActivityList();//关闭所有打开activity

        initLocation();
        startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        //处理切换tab
        HBMainApplication application = (HBMainApplication) getActivity().getApplication();

        // Tab syncing happens only when the application reports a tab bar activity.
        if (!MMStringUtils.isEmpty(application.getTabbarAppCompatActivity())) {
            int showtabIndex = application.getTabbarAppCompatActivity().getShowTabIndex();
            int currentIndex = application.getTabbarAppCompatActivity().getTabAdapter().getCurrentTab();
            // For example, a show index of 2 with current tab 0 switches to tab 2, while equal
            // indexes leave the tab bar unchanged.
            if (currentIndex != showtabIndex) {
                application.getTabbarAppCompatActivity().checkedChangedFragment(showtabIndex);
            }
        }

    }

    public void gotoCompatActivity(Class<?> desClazz, String keyword) {
        Intent intent = new Intent();
        intent.setClass(getContext(), desClazz);
        intent.putExtra("GOTO_GOODS_KEYWORD", keyword);
        startActivity(intent);
    }

    /**
     * Location results are ignored here, and subclasses may override this.
     */
    @Override
    public void doneLocationChanged(final boolean isDone, AMapLocation aMapLocation) {

    }

    public void openMessageAndIM() {
        showProgressDialog();

        //开启IM
        HBMainApplication application = (HBMainApplication) getActivity().getApplication();
        boolean isbool = false;
        boolean isMainProcess = SysUtil.isMainProcess();
        // IM starts only in the main process; other processes get an error toast and the dialog is
        // closed.
        if (!isMainProcess) {
            //非主进程
            showToast(getString(R.string.toast_net_error));
            dismissProgressDialog();
            return;
        }
        // isbool stays false if init throws, and that failure is logged and reported like the
        // process case.
        try {
            YWAPI.init(application, "YOUR_IM_APP_KEY");
            isbool = true;
        } catch (Exception e) {
            Printlog.e(TAG, "--onError--" + e.toString());
        }
        if (!isbool) {
            //初始化失败
            showToast(getString(R.string.toast_net_error));
            dismissProgressDialog();
            return;
        }
        // Fetching the kit inside the handler task and then messaging keeps both steps in order on
        // the handler's thread.
        baseViewHandler.post(new Runnable() {
            @Override
            public void run() {
                mIMKit = (YWIMKit) YWAPI.getIMKitInstance("YOUR_IM_ACCOUNT", "YOUR_IM_APP_KEY");
                baseViewHandler.sendEmptyMessage(HANDLER_IM_INDEX);
            }
        });
    }

    @Override
    public void handlerUpdateOther(Message msg) {
        super.handlerUpdateOther(msg);
        // Messages that arrive before mIMKit is set are ignored.
        if (msg.what == HANDLER_IM_INDEX && !MMStringUtils.isEmpty(mIMKit)) {
            Intent intent = mIMKit.getConversationActivityIntent();
            startActivity(intent);
        }
    }
}
