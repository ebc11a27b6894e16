/*
 * Checks, against a fresh ShopServer, that a coupon received on the goods detail page shows up on
 * the coupon screen opened from the main screen's fifth tab. The coupon is first received through
 * the detail page's coupon panel. Then the unused list and the expired list are checked in turn.
 * The server's bonus table is read last, so the check covers what the server stored as well as
 * what the screen shows.
 */
package com.dalrenix.shop.view.coupon;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.openFromHome;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrenix.shop.R;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shopserver.ServerReads;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coupon received on goods detail shows among the unused ones of the zone tab's coupons; the expired one apart. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Assigned as the test's first step and stopped by the after-hook, so every test starts from
     * the server's own seeded data.
     */
    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void receivedCouponListedByState() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        View detail = openFromHome("纯棉圆领T恤").getWindow().getDecorView();
        assertTrue(shows(detail, "满100减10"));
        // Opens the coupon panel; the 10 000 ms wait below polls the last toast until the receive
        // request has answered.
        tap(detail, R.id.couponsClickLinearLayout);
        assertTrue(ShopServerHarness.click(detail, "立即领取"));
        assertTrue(ShopServerHarness.waitFor(() -> "领取成功".equals(ShopServerHarness.toast()), 10000));

        MMAppCompatActivity main = ShopServerHarness.launch();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(4)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.fragments.get(4).getView(), R.id.rl_yhq);
        // Builds the activity that the tap asked for.
        FragmentActivity coupons = ShopServerHarness.next();
        final View root = coupons.getWindow().getDecorView();
        assertTrue(shows(root, "满100.00元可用"));
        assertTrue(ShopServerHarness.texts(root).contains("仅限达伦旗舰店使用"));
        // Switches the screen to its expired list; the amounts checked afterwards come only from
        // that list.
        assertTrue(ShopServerHarness.click(root, "已过期"));
        assertTrue(shows(root, "5.00"));
        assertTrue(ShopServerHarness.texts(root).contains("满50.00元可用"));
        // The second bonus row comes after the one that is already there, and its coupon_id of 1
        // ties it back to the coupon received on the detail page.
        assertEquals(1, ServerReads.list(server, "bonus").getJSONObject(1).getIntValue("coupon_id"));
    }
}
