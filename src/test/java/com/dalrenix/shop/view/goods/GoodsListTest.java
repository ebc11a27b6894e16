/*
 * Drives the goods list reached from the home tab's "服装" entry against a fresh ShopServer per
 * test. It checks the default, price and sales orders by where names appear in the page text,
 * using before. It then applies a price filter, adds an item to the cart, checks the tab bar badge
 * and opens the item. A second test shows that adding to the cart while logged out routes to login
 * and leaves the cart empty.
 */
package com.dalrenix.shop.view.goods;

import static com.dalrenix.shop.view.goods.GoodsDetailTest.shows;
import static com.dalrenix.shop.view.goods.GoodsDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalrenix.shop.R;
import com.readystatesoftware.viewbadger.BadgeView;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivityTest;
import com.dalrenix.shopserver.BuyState;
import com.dalrenix.shopserver.ShopServer;
import com.dalrenix.shopserver.ShopServerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The goods list of the home nav's "服装": sort, price filter, add to cart (the tab bar's badge), open an item. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * Assigned as each test's first step and stopped in the after-hook.
     */
    private ShopServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sortFilterAddToCartAndOpen() throws Exception {
        server = ShopServerHarness.start();
        ShopServerHarness.loginDemo(server);
        MMAppCompatActivityTest.serveAidlService();
        // The main screen is built through its own controller so it can be paused and resumed
        // later, which makes it redraw its cart badge.
        ActivityController<MMAppCompatActivity> launcher = Robolectric.buildActivity(MMAppCompatActivity.class).setup();
        MMAppCompatActivity main = launcher.get();
        View home = main.fragments.get(0).getView();
        assertTrue(shows(home, "服装"));
        assertTrue(ShopServerHarness.click(home, "服装"));
        Activity list = ShopServerHarness.next();
        final View root = list.getWindow().getDecorView();
        assertTrue(shows(root, "直筒牛仔裤"));
        assertTrue(before(root, "纯棉圆领T恤", "直筒牛仔裤"));
        assertTrue(ShopServerHarness.click(root, "价格"));
        // Sorted by price, the order becomes jeans, then shirt, then T-shirt.
        assertTrue(ShopServerHarness.waitFor(() -> before(root, "商务长袖衬衫", "纯棉圆领T恤") && before(root, "直筒牛仔裤", "商务长袖衬衫"), 10000));
        assertTrue(ShopServerHarness.click(root, "销量"));
        // Sorted by sales, the order becomes jeans, then T-shirt, then shirt.
        assertTrue(ShopServerHarness.waitFor(() -> before(root, "直筒牛仔裤", "纯棉圆领T恤") && before(root, "纯棉圆领T恤", "商务长袖衬衫"), 10000));

        tap(root, R.id.goodsFilterLinearLayout);
        ((EditText) root.findViewById(R.id.et_min_price)).setText("150");
        ((EditText) root.findViewById(R.id.et_max_price)).setText("99.5");
        // The bounds are entered with the minimum above the maximum; after applying them, the
        // shirt remains while the jeans and the T-shirt are gone.
        tap(root, R.id.filterRightButton);
        assertTrue(ShopServerHarness.waitFor(() -> !ShopServerHarness.texts(root).contains("直筒牛仔裤"), 10000));
        assertTrue(ShopServerHarness.texts(root).contains("商务长袖衬衫") && !ShopServerHarness.texts(root).contains("纯棉圆领T恤"));

        tap(root, R.id.addCartLinearLayout);
        assertTrue(ShopServerHarness.waitFor(() -> "已加入购物车".equals(ShopServerHarness.toast()), 10000));
        // The demo user's cart now starts with sku 201, the shirt.
        assertEquals(201, BuyState.cart(server, 1).get(0).getIntValue("sku_id"));
        // Pausing and resuming the main screen makes it refresh the badge, which now shows a count
        // of 1.
        launcher.pause().resume();
        assertTrue(ShopServerHarness.find(main.getWindow().getDecorView(), "1") instanceof BadgeView);

        assertTrue(ShopServerHarness.click(root, "商务长袖衬衫"));
        // Tapping the item asks for its screen with the sku id as the string extra GOTO_VALUE_KEY.
        assertEquals("201", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("GOTO_VALUE_KEY"));
    }

    @Test
    public void loggedOutAddToCartOpensLogin() throws Exception {
        server = ShopServerHarness.start();
        // Nobody is logged in, and the list is the one reached from the home tab's "家居" entry.
        final View root = GoodsDetailTest.openFromHome("家居").getWindow().getDecorView();
        assertTrue(shows(root, "不粘炒锅 32cm"));
        tap(root, R.id.addCartLinearLayout);
        assertTrue(GoodsDetailTest.opened("login"));
        assertTrue(BuyState.cart(server, 1).isEmpty());
    }

    /** Whether the first text is shown above the second. */
    static boolean before(View root, String first, String second) {
        String texts = ShopServerHarness.texts(root);
        // If the second text is missing, indexOf gives −1, so the result is false; for example,
        // with "ab", first "a" at 0 and second "b" at 1, the result is true.
        return texts.indexOf(first) >= 0 && texts.indexOf(first) < texts.indexOf(second);
    }
}
