/*
 * Launches the tab activity with its AIDL service served, then checks the tab bar. The application
 * must hold a reference to this activity, and there must be five radio buttons and five fragments.
 * The home fragment must be current and show the search field. Checking the fourth button must
 * make tab 3 current and visible. serveAidlService is shared with HomeTabTest, which builds the
 * activity the same way.
 */
package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.service.AIDLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动 — 清单中的 HBMainApplication，标签页 MMAppCompatActivity 显示五个标签并打开首页。
 */
@RunWith(RobolectricTestRunner.class)
public class MMAppCompatActivityTest {

    /** 与系统一样：启动清单中的 AIDLService，绑定时交出它的 Binder */
    public static void serveAidlService() {
        Application application = RuntimeEnvironment.getApplication();
        // Starts the service as the system would and takes the binder its onBind returns.
        IBinder binder = Robolectric.setupService(AIDLService.class).onBind(new Intent(application, AIDLService.class));
        // Registers that binder, so a bindService call for AIDLService's component connects to it.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AIDLService.class), binder);
    }

    @Test
    public void launcherShowsTheTabBarWithFiveTabsAndTheHomeTab() {
        serveAidlService();
        MMAppCompatActivity activity = Robolectric.buildActivity(MMAppCompatActivity.class).setup().get();
        // Runs work the activity posted during setup before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();

        HBMainApplication application = (HBMainApplication) RuntimeEnvironment.getApplication();
        assertSame(activity, application.getTabbarAppCompatActivity());
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.tabs_rg);
        assertEquals(5, tabs.getChildCount());
        assertEquals(5, activity.fragments.size());
        assertEquals(0, activity.getTabAdapter().getCurrentTab());
        HBHomeTabFragment home = (HBHomeTabFragment) activity.fragments.get(0);
        assertTrue(home.isVisible());
        assertTrue(home.getView().findViewById(R.id.searchEditText).isShown());

        ((RadioButton) tabs.getChildAt(3)).setChecked(true);
        // Idles again so the tab switch's fragment transaction has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getTabAdapter().getCurrentTab());
        assertTrue(activity.fragments.get(3).isVisible());
    }
}
