package com.dalrenix.shop.view.tabbar;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrenix.comm.dialog.AppUpdateDialog;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The start against the stand-in server: the home tab shows the server's data, and the update dialog opens because the
 * data file's version (2.0.0) is newer than the app's (1.0.0).
 */
@RunWith(RobolectricTestRunner.class)
public class StartWithServerTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeTabFilledFromTheServerAndUpdateDialogShown() throws Exception {
        server = ShopServerHarness.start();
        final MMAppCompatActivity activity = ShopServerHarness.launch();
        // The home tab is fragment 0. Its view is taken before the server has answered, so the
        // checks below poll it rather than read it once.
        final View home = activity.fragments.get(0).getView();

        // The product name appears only after the home data arrives asynchronously, so this waits
        // up to 10000 ms for it.
        assertTrue(ShopServerHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShopServerHarness.texts(home).contains("纯棉圆领T恤");
            }
        }, 10000));
        assertTrue(ShopServerHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The update dialog is found among the activity's support fragments, so it counts
                // as shown once it has been added there.
                for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AppUpdateDialog) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000));
    }
}
