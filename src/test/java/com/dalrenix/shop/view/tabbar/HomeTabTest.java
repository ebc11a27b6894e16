/*
 * Runs three flows on the tab activity's first tab. A logged-in user sees the server's blocks and
 * the message dot, picks a city in the started activity, and sees that city after a pause and
 * resume. A logged-out user fills the free-design form, whose checks show toasts before anything
 * is stored. A logged-out user is also offered the coupon dialog, which opens login. pick drives
 * the province and city list dialogs.
 */
package com.dalrenix.shop.view.tabbar;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.tap;
import static com.dalrenix.shop.view.tabbar.CategoryTabTest.clickItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.view.goods.GoodsDetailTest;
import com.dalrenix.shopserver.BrowseStoreReader;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home tab's blocks from the server, the user's block, the city choice and the free-design form. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void blocksUserBlockAndCityChoice() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        // The activity is built through an ActivityController so that it can be paused and resumed
        // later, and its AIDL binding is served first, as in MMAppCompatActivityTest.
        MMAppCompatActivityTest.serveAidlService();
        ActivityController<MMAppCompatActivity> launcher = Robolectric.buildActivity(MMAppCompatActivity.class).setup();
        final View home = launcher.get().fragments.get(0).getView();
        assertTrue(shows(home, "达伦旗舰店"));
        String texts = ShopServerHarness.texts(home);
        assertTrue(texts.contains("服装") && texts.contains("全部分类") && texts.contains("纯棉圆领T恤") && texts.contains("明前龙井 250g"));
        // The message dot is expected for the logged-in demo user.
        assertTrue(home.findViewById(R.id.messageDotImageView).getVisibility() == View.VISIBLE);

        tap(home, R.id.locationLinearLayout);
        View city = ShopServerHarness.next().getWindow().getDecorView();
        assertTrue(shows(city, "浙江省"));
        clickItem(city, "浙江省");
        // Pausing and resuming lets the home tab, on resume, show the city chosen in the city
        // screen.
        launcher.pause().resume();
        assertTrue(shows(home, "浙江省"));
    }

    /** The view tapped; in the list dialog it opens, the row of this text picked and confirmed. */
    static void pick(View root, int id, String text) throws Exception {
        // Kept so that the wait below ends only on a newly shown dialog, not on one left from an
        // earlier pick.
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(root, id);
        assertTrue(ShopServerHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idles so the dialog's list rows exist before clickItem searches them.
        shadowOf(Looper.getMainLooper()).idle();
        clickItem(dialog.getWindow().getDecorView(), text);
        ShopServerHarness.click(dialog.getWindow().getDecorView(), "确定");
    }

    @Test
    public void freeDesignFormAndItsChecks() throws Exception {
        server = ShopServerHarness.start();
        View home = ShopServerHarness.launch().fragments.get(0).getView();
        assertTrue(shows(home, "纯棉圆领T恤"));
        tap(home, R.id.designApplyButton);
        // With an empty form, only the 请完善内容 toast appears.
        assertEquals("请完善内容", ShopServerHarness.toast());
        ((EditText) home.findViewById(R.id.usernameEditText)).setText("李四");
        ((EditText) home.findViewById(R.id.phoneNumberEditText)).setText("1391234");
        // Province and city are picked so that the short phone number reaches the invalid-number
        // check, and nothing is stored.
        pick(home, R.id.provinceLinearLayout, "北京");
        pick(home, R.id.cityLinearLayout, "北京市");
        tap(home, R.id.designApplyButton);
        assertEquals("手机号是无效的", ShopServerHarness.toast());
        assertTrue(BrowseStoreReader.designs(server).isEmpty());

        ((EditText) home.findViewById(R.id.phoneNumberEditText)).setText("13912345678");
        tap(home, R.id.designApplyButton);
        assertTrue(ShopServerHarness.waitFor(() -> "提交成功，我们会尽快与您联系".equals(ShopServerHarness.toast()), 10000));
        // Picking 北京市 is stored as region_code 110100, together with the corrected phone number.
        assertEquals("110100", BrowseStoreReader.designs(server).get(0).getString("region_code"));
        assertEquals("13912345678", BrowseStoreReader.designs(server).get(0).getString("mobile"));
    }

    /** Logged out, the server's new-user coupon picture is offered two seconds after the start; tapping it opens login. */
    @Test
    public void couponPictureForNewUsers() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.launch();
        assertTrue(ShopServerHarness.waitFor(() -> {
            // Each poll advances the main looper by 500 ms, so the dialog's two-second delay is
            // passed within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.iv_yhq) != null;
        }, 10000));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.iv_yhq);
        assertTrue(GoodsDetailTest.opened("login"));
    }
}
